/*
 * Woven into the Mule HTTP requester so each outgoing HTTP call is recorded as part of the current
 * trace. doRequest first re-attaches the TraceContext stored under the request's correlation id,
 * then builds an HttpCallSpec from the URI. It injects trace headers through sendMuleHeader, which
 * also yields the step id, and opens the call with TxHttpC.startHttpCall. It then swaps in a
 * callback that closes the call when a result or error arrives. Finally it runs
 * OriginMethod.call() and detaches the context. The attach must happen before sendMuleHeader,
 * because that method reads the thread-local context.
 */
package org.mule.extension.http.internal.request;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.mule.extension.http.api.HttpResponseAttributes;
import org.mule.extension.http.api.request.HttpSendBodyMode;
import org.mule.extension.http.api.request.authentication.HttpRequestAuthentication;
import org.mule.extension.http.api.request.builder.HttpRequesterRequestBuilder;
import org.mule.extension.http.api.request.validator.ResponseValidator;
import org.mule.extension.http.api.streaming.HttpStreamingType;
import org.mule.extension.http.internal.request.client.HttpExtensionClient;
import org.mule.runtime.api.scheduler.Scheduler;
import org.mule.runtime.api.transformation.TransformationService;
import org.mule.runtime.core.api.MuleContext;
import org.mule.runtime.extension.api.notification.NotificationEmitter;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;
import org.mule.runtime.extension.api.runtime.streaming.StreamingHelper;

import valvadex.agent.Logger;
import valvadex.agent.api.Ref;
import valvadex.agent.api.trace.HttpCallSpec;
import valvadex.agent.api.trace.TxHttpC;
import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.api.weaving.Weaving;
import valvadex.agent.conf.ConfMTrace;
import valvadex.agent.trace.HttpcContext;
import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;
import valvadex.util.StringKeyLinkedMap;

@Weaving
public class HttpRequester {

    public void doRequest(
            HttpExtensionClient client,
            HttpRequesterConfig requestConfig,
            final String uri,
            String method,
            HttpStreamingType responseStreamingMode,
            HttpSendBodyMode sendBodyMode,
            boolean followRedirects,
            HttpRequestAuthentication requestAuthentication,
            int responseTimeout,
            ResponseValidator responseValidator,
            TransformationService transformationService,
            HttpRequesterRequestBuilder requestBuilder
            ,
            boolean checkRetry,
            MuleContext context,
            Scheduler scheduler,
            NotificationEmitter notificationEmitter,
            StreamingHelper streamingHelper,
            CompletionCallback<InputStream, HttpResponseAttributes> callback,
            Map<String, List<String>> someMap,
            String correlationId
    ) {
        // re-attach the trace context registered under this correlation id to the current thread
        try {
            // Ref.o is read as a correlation-id-to-context map; a missing map or entry leaves the
            // thread without a context, and any failure here is swallowed so the request still
            // proceeds.
            StringKeyLinkedMap<TraceContext> map = (StringKeyLinkedMap<TraceContext>) Ref.o;
            if (map != null) {
                TraceContext ctx =map.get(correlationId);
                TraceContextManager.attach(ctx);
                if(ctx!=null)
                    ctx.thread = Thread.currentThread();
            }
        } catch (Throwable e) {
        }
        HttpCallSpec spec = new HttpCallSpec();
        // With a parsed URI, spec.url holds only the path without the query string, and the port
        // is -1 when the URI names none, as java.net.URL reports.
        try {
            URL url = new URL(uri);
            spec.host = url.getHost();
            spec.port = url.getPort();
            spec.driver = "Mule";
            spec.url = url.getPath();
        } catch (MalformedURLException e) {
            // An unparseable URI is still traced, with the raw string recorded as the URL.
            spec.host = "";
            spec.port = 0;
            spec.driver = "Mule";
            spec.url = uri;
        }


        // Headers must be added before the request is sent, and the returned step id links this
        // call to the callee's trace.
        spec.stepId = sendMuleHeader(requestBuilder.getHeaders());

        HttpcContext httpCtx = TxHttpC.startHttpCall(spec);

        // wrap the callback so the http call is closed when the response or error arrives
        CompletionCallback<InputStream, HttpResponseAttributes> origin = callback;
        // The wrapper first notifies the original callback, then ends the HTTP call, passing the
        // throwable on error so failures are recorded against httpCtx.
        callback = new CompletionCallback<InputStream, HttpResponseAttributes>() {
            @Override
            public void error(Throwable throwable) {
                origin.error(throwable);
                TxHttpC.endHttpCall(httpCtx, 200, null, throwable);
            }

            @Override
            public void success(Result<InputStream, HttpResponseAttributes> result) {
                origin.success(result);
                TxHttpC.endHttpCall(httpCtx, 200, null, null);
            }
        };
        // The finally block detaches the context even if the call throws, so the thread does not
        // keep this trace.
        try {
            OriginMethod.call();
        } finally {
            TraceContextManager.detach();
        }
    }


    /**
     * Adds trace propagation headers to the outgoing request when mtrace is enabled and a local
     * context exists. The poid header is always added in that case; the spec and caller headers
     * depend on their own flags. It returns the caller step id, or 0 when no caller header was
     * sent. Errors are logged and 0 is returned.
     */
    public static long sendMuleHeader(Map<String, String> headers) {
        long stepId = 0;
        try {
            if (ConfMTrace.mtrace_enabled) {
                TraceContext ctx = TraceContextManager.getLocalContext();
                if (ctx != null) {
                    headers.put(ConfMTrace._trace_mtrace_poid_key, TraceContext.transferPOID());

                    if (ConfMTrace.stat_mtrace_enabled) {
                        headers.put(ConfMTrace._trace_mtrace_spec_key1, ctx.transferSPEC_URL1());
                    }
                    // A step id is allocated only when the context carries a nonzero mtid, e.g.
                    // mtid 0 leaves stepId at 0.
                    if (ConfMTrace.mtid_mtrace_enabled && ctx.mtid != 0) {
                        stepId = TraceContext.getNextCallerStepId();
                        headers.put(ConfMTrace._trace_mtrace_caller_key, ctx.transferMTID_CALLERTX(stepId));
                    }
                }
            }
        } catch (Throwable t) {
            Logger.println("Mule-Http", 10, t);
        }
        return stepId;
    }

}
