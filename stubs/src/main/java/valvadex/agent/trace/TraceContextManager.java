// Agent stand-in.
package valvadex.agent.trace;

public class TraceContextManager {
    static final ThreadLocal<TraceContext> local = new ThreadLocal<>();

    public static void attach(TraceContext context) {
        local.set(context);
    }

    public static void detach() {
        local.remove();
    }

    public static TraceContext getLocalContext() {
        return local.get();
    }
}
