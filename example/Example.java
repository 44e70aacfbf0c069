/*
 * Prints the Request view of a request built from args[0], a path with an optional query. It then
 * GETs each later argument through HttpRequester, under a TraceContext filed as "event" in Ref.o;
 * that same key is the last argument to doRequest. Each result is printed with the ended call it
 * recorded.
 */
import java.io.InputStream;
import org.mule.extension.http.api.*;
import org.mule.extension.http.api.request.builder.HttpRequesterRequestBuilder;
import org.mule.extension.http.internal.request.HttpRequester;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;
import valvadex.agent.api.Ref;
import valvadex.agent.api.trace.*;
import valvadex.agent.trace.TraceContext;
import valvadex.util.StringKeyLinkedMap;

// Plays Mule's and the agent's part.
public class Example implements CompletionCallback<InputStream, HttpResponseAttributes> {
    /**
     * Set by either callback. It is static because each request gets a new Example.
     */
    static Object outcome;

    public static void main(String[] args) throws Exception {
        // "/a?x=1&y=2" splits to [/a, x, 1, y, 2]: the path comes first, then name and value
        // pairs. "/a?flag" gives [/a, flag], and the loop below drops the unpaired name.
        String[] path = args[0].split("[?&=]");
        var params = new MultiMap<String, String>();
        for (int i = 2; i < path.length; i += 2)
            params.put(path[i - 1], path[i]);
        // HttpRequestAttributes declares no req method in source, so req is reached by reflection.
        // getMethod throws NoSuchMethodException if no such method exists at run time.
        var request = (Request) HttpRequestAttributes.class.getMethod("req")
                .invoke(new HttpRequestAttributes(new MultiMap<>(), params, path[0], "GET", args[0], null, null));
        // Each parameter is read back through request.getParameter, so the line shows the view's
        // answers rather than the map's values.
        System.out.println(request.getMethod() + " " + request.getRequestURI() + ": URL " + request.getRequestURL()
                + ", content type " + request.getContentType() + ", parameters "
                + params.keySet().stream().map(name -> name + "=" + request.getParameter(name)).toList());
        var trace = new TraceContext();
        trace.mtid = 1;
        trace.serviceUrl = path[0];
        var events = new StringKeyLinkedMap<TraceContext>();
        events.put("event", trace);
        Ref.o = events;
        for (int i = 1; i < args.length; i++) {
            // A fresh builder per URL keeps each printed header map to that one call.
            var builder = new HttpRequesterRequestBuilder();
            new HttpRequester().doRequest(null, null, args[i], "GET", null, null, true, null, 0, null, null, builder,
                    false, null, null, null, null, new Example(), null, "event");
            // Entry i - 1 is the right one only if each earlier doRequest added exactly one ended
            // call before returning.
            var call = TxHttpC.ended.get(i - 1);
            // On success, outcome holds response attributes, and their Response view comes from
            // resp by reflection, like req above.
            System.out.println(args[i] + ": " + (outcome instanceof Throwable ? outcome : "status "
                    + ((Response) outcome.getClass().getMethod("resp").invoke(outcome)).getStatus()) + "\n  sent "
                    + builder.getHeaders() + "\n  ended: " + call.spec.host + ":" + call.spec.port + " "
                    + call.spec.url + " step " + call.spec.stepId + " error " + call.error);
        }
    }

    public void success(Result<InputStream, HttpResponseAttributes> result) {
        outcome = result.attributes();
    }

    public void error(Throwable e) {
        outcome = e;
    }
}
