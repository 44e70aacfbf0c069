// Mule stand-in.
package org.mule.extension.http.api.request.builder;

import org.mule.runtime.api.util.MultiMap;

/**
 * Holds only headers; Mule's builder also has a body and query parameters.
 */
public class HttpRequesterRequestBuilder {
    MultiMap<String, String> headers = new MultiMap<>();

    public MultiMap<String, String> getHeaders() {
        return headers;
    }
}
