/*
 * Adapts an HttpResponseAttributes instance to the agent's Response interface. It exposes the
 * status code and headers and keeps attributes in the wrapped instance's attr map. It refuses
 * every action that would change the response (cookie, redirect, message, html) by returning
 * false.
 */
package org.mule.extension.http.api;

import java.util.HashMap;

import valvadex.agent.api.trace.Response;

public class MyResponseAttributeWrapper implements Response {
    HttpResponseAttributes resp;

    MyResponseAttributeWrapper(HttpResponseAttributes httpResponseAttributes) {
        this.resp = httpResponseAttributes;
    }

    @Override
    public int getStatus() {
        // Any failure while reading the status code is swallowed and reported as status 0.
        try {
            return resp.getStatusCode();
        } catch (Throwable e) {
        }
        return 0;
    }

    @Override
    public String getHeader(String key) {
        return resp.headers.get(key);
    }

    @Override
    public boolean setNewClientCookie(long wclientid) {
        return false;
    }

    @Override
    public boolean sendRedirect(String url) {
        return false;
    }

    @Override
    public boolean sendMessage(String message) {
        return false;
    }

    @Override
    public boolean sendHtml(String html) {
        return false;
    }

    @Override
    public Object getAttribute(String key) {
        if (resp.attr == null)
            return null;
        return resp.attr.get(key);
    }

    @Override
    public void setAttribute(String key, Object value) {
        // Creates the shared map on the first write so later wrappers of the same instance see the
        // value.
        if (resp.attr == null)
            resp.attr = new HashMap();
        resp.attr.put(key,value);

    }
}
