// Mule stand-in, woven by the plugin.
package org.mule.extension.http.api;

import org.mule.runtime.api.util.MultiMap;

/**
 * Mule's class also carries a reason phrase, which is absent here.
 */
public class HttpResponseAttributes extends HttpAttributes {
    int statusCode;

    public HttpResponseAttributes(int statusCode, MultiMap headers) {
        super(headers);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
