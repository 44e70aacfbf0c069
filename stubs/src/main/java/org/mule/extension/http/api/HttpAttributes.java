// Mule stand-in.
package org.mule.extension.http.api;

import org.mule.runtime.api.util.MultiMap;

public class HttpAttributes {
    protected MultiMap<String, String> headers;

    public HttpAttributes(MultiMap headers) {
        this.headers = headers;
    }

    public MultiMap getHeaders() {
        return headers;
    }
}
