/*
 * Abstract woven stub over Mule's response attributes that adds an attr map and a resp() adapter
 * presenting the instance as a trace Response.
 */
package org.mule.extension.http.api;

import java.util.Map;

import valvadex.agent.api.trace.Response;
import valvadex.agent.api.weaving.Weaving;

@Weaving
public abstract class HttpResponseAttributes extends HttpAttributes {
    private HttpResponseAttributes() {
        super(null);
    }

    /**
     * Stays null until MyResponseAttributeWrapper.setAttribute creates it on first use.
     */
    public Map attr = null;

    public Response resp() {
        return new MyResponseAttributeWrapper(this);
    }

    abstract public int getStatusCode();

    abstract public String getReasonPhrase();
}
