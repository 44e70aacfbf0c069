// Agent stand-in.
package valvadex.agent.trace;

import valvadex.agent.api.trace.HttpCallSpec;

public class HttpcContext {
    public HttpCallSpec spec;
    public Throwable error;
}
