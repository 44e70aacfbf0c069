// Mule stand-in, woven by the plugin.
package org.mule.extension.http.api;

import org.mule.runtime.api.util.MultiMap;

/**
 * Keeps only some of Mule's fields; scheme, version and local address are absent.
 */
public class HttpRequestAttributes extends BaseHttpRequestAttributes {
    String method, requestUri, queryString, remoteAddress;

    public HttpRequestAttributes(MultiMap headers, MultiMap queryParams,
            String requestPath, String method, String requestUri, String queryString, String remoteAddress) {
        super(headers, queryParams, null, requestPath);
        this.method = method;
        this.requestUri = requestUri;
        this.queryString = queryString;
        this.remoteAddress = remoteAddress;
    }

    public String getMethod() {
        return method;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }
}
