// Agent stand-in: keeps the ended calls.
package valvadex.agent.api.trace;

import java.util.*;
import valvadex.agent.trace.HttpcContext;

public class TxHttpC {
    public static final List<HttpcContext> ended = new Vector<>();

    public static HttpcContext startHttpCall(HttpCallSpec spec) {
        var call = new HttpcContext();
        call.spec = spec;
        return call;
    }

    public static void endHttpCall(HttpcContext call, int status, String message, Throwable error) {
        call.error = error;
        ended.add(call);
    }
}
