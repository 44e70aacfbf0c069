/*
 * Abstract woven stub over Mule's request attributes that gives the agent a lazily created attr
 * map and a req() adapter presenting the instance as a trace Request.
 */
package org.mule.extension.http.api;

import java.util.Map;

import valvadex.agent.api.trace.Request;
import valvadex.agent.api.weaving.Weaving;

@Weaving
public abstract class HttpRequestAttributes extends BaseHttpRequestAttributes {
    private HttpRequestAttributes() {
        super(null, null, null, null);
    }

    /**
     * Attribute store shared with MyRequestAttributeWrapper; it stays null until that wrapper's
     * setAttribute first creates it.
     */
    public Map attr = null;

    public Request req() {
        return new MyRequestAttributeWrapper(this);
    }

    abstract public String getMethod();

    abstract public String getRequestUri();

    abstract public String getQueryString();

    abstract public String getRemoteAddress();

}
