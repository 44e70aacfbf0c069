// Agent stand-in.
package valvadex.agent.api.trace;

public class HttpCallSpec {
    public String host, driver, url;
    public int port;
    public long stepId;
}
