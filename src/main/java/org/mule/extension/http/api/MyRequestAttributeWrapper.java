/*
 * Adapts an HttpRequestAttributes instance to the agent's Request interface so tracing code can
 * read method, URI, headers, query parameters and remote address. Query parameters and headers are
 * fetched from the wrapped instance on first use and cached in this wrapper. Attributes are stored
 * in the wrapped instance's attr map, not in the wrapper. So values set through one wrapper are
 * visible to any later wrapper made by req() on the same instance.
 */
package org.mule.extension.http.api;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;

import org.mule.runtime.api.util.MultiMap;

import valvadex.agent.api.trace.Request;
import valvadex.agent.api.util.IteratorEnumeration;

public class MyRequestAttributeWrapper implements Request {
    HttpRequestAttributes req;

    /**
     * Cached on first use by prepareParameter and never refreshed, so later changes to the wrapped
     * query params are not seen.
     */
    protected MultiMap<String, String> params;
    MultiMap<String, String> headers;

    MyRequestAttributeWrapper(HttpRequestAttributes httpRequestAttributes) {
        this.req = httpRequestAttributes;
    }

    @Override
    public Enumeration getHeaderNames() {
        Set<String> names = req.headers.keySet();
        return new IteratorEnumeration(names.iterator());
    }

    @Override
    public Enumeration getParameterNames() {
        prepareParameter();
        return new IteratorEnumeration(params.keySet().iterator());
    }

    protected void prepareParameter() {
        // Falls back to an empty MultiMap when getQueryParams returns null, so getParameter and
        // getParameterNames never dereference null.
        if (params == null) {
            params = req.getQueryParams();
            if (params == null)
                params = new MultiMap<>();
        }
    }

    @Override
    public String getHeader(String key) {
        if (headers == null) {
            headers = req.getHeaders();
        }
        String h = headers.get(key);
        // Both a missing header and an empty value yield null, e.g. a header sent as "" reads back
        // as null.
        if (h == null || h.length() == 0)
            return null;
        return h;
    }

    @Override
    public String getParameter(String key) {
        prepareParameter();
        String h = params.get(key);
        if (h == null || h.length() == 0)
            return null;
        return h;
    }


    @Override
    public String getRequestURI() {
        return req.getRequestUri();
    }

    @Override
    public StringBuffer getRequestURL() {
        return new StringBuffer(req.requestPath);
    }

    @Override
    public String getMethod() {
        return req.getMethod();
    }

    @Override
    public String getQueryString() {
        return req.getQueryString();
    }

    @Override
    public String getContentType() {
        return getHeader("Content-Type");
    }

    @Override
    public String getRemoteAddr() {
        return req.getRemoteAddress();

    }

    /**
     * Intentionally a no-op; this adapter does not change request decoding.
     */
    @Override
    public void setCharacterEncoding(String enc) {
    }

    @Override
    public boolean isSupportAttr() {
        return false;
    }

    @Override
    public Object getAttribute(String key) {
        if (req.attr == null)
            return null;
        return req.attr.get(key);
    }

    @Override
    public void setAttribute(String key, Object value) {
        // The map is created lazily, so a request that never stores attributes keeps attr null.
        if (req.attr == null)
            req.attr = new HashMap();
        req.attr.put(key, value);
    }
}
