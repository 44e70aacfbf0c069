// Mule stand-in.
package org.mule.extension.http.api;

import org.mule.runtime.api.util.MultiMap;

public class BaseHttpRequestAttributes extends HttpAttributes {
    MultiMap queryParams;
    protected String requestPath;

    /**
     * uriParams is dropped here, while Mule keeps it for getUriParams.
     */
    public BaseHttpRequestAttributes(MultiMap headers, MultiMap queryParams,
            MultiMap uriParams, String requestPath) {
        super(headers);
        this.queryParams = queryParams;
        this.requestPath = requestPath;
    }

    public MultiMap getQueryParams() {
        return queryParams;
    }
}
