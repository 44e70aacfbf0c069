/*
 * Checks that request and response attributes hand out Request and Response views through req and
 * resp. Also checks that a call made through HttpRequester is recorded in TxHttpC.ended and leaves
 * trace headers on its builder. The second test serves a local JDK HttpServer and publishes a
 * TraceContext under "event" in Ref.o. It then sends one good URI and one unparseable URI through
 * a single builder.
 */
package org.mule.extension.http.internal.request;

import static org.junit.Assert.*;
import static valvadex.agent.conf.ConfMTrace.*;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.Test;
import org.mule.extension.http.api.*;
import org.mule.extension.http.api.request.builder.HttpRequesterRequestBuilder;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;
import valvadex.agent.api.Ref;
import valvadex.agent.api.trace.*;
import valvadex.agent.trace.*;
import valvadex.util.StringKeyLinkedMap;

public class MuleHttpTest implements CompletionCallback<InputStream, HttpResponseAttributes> {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    List<Object> outcomes = new ArrayList<>();

    public void success(Result<InputStream, HttpResponseAttributes> result) {
        outcomes.add(result.attributes());
    }

    public void error(Throwable e) {
        outcomes.add(e);
    }

    @Test
    public void attributeViews() throws Exception {
        var headers = new MultiMap<String, String>();
        headers.put("Content-Type", "text/plain");
        headers.put("id", "");
        // getConstructors()[0] needs a single public constructor, since the array has no set
        // order. Here headers double as query parameters.
        var received = (HttpRequestAttributes) HttpRequestAttributes.class.getConstructors()[0]
                .newInstance(headers, headers, "/orders", null, null, null, null);
        // Setting through one req() view and reading through a second checks that attributes
        // outlive the view.
        received.req().setAttribute("key", "value");
        var request = received.req();
        // The empty "id" value is expected back as null from both getHeader and getParameter.
        assertEquals("[Content-Type, id] text/plain null null /orders value", Collections.list(request.getHeaderNames())
                + " " + request.getContentType() + " " + request.getHeader("id") + " " + request.getParameter("id") + " "
                + request.getRequestURL() + " " + request.getAttribute("key"));
        var sent = (HttpResponseAttributes) HttpResponseAttributes.class.getConstructors()[0]
                .newInstance(201, headers);
        sent.resp().setAttribute("key", "value");
        var response = sent.resp();
        assertEquals("201 text/plain value", response.getStatus() + " " + response.getHeader("Content-Type") + " "
                + response.getAttribute("key"));
    }

    @Test
    public void outgoingCallIsTraced() throws Exception {
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 makes the JDK server send the 200 with no body.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(200, -1));
        server.start();
        var trace = new TraceContext();
        trace.mtid = 1;
        trace.serviceUrl = "/";
        var events = new StringKeyLinkedMap<TraceContext>();
        events.put("event", trace);
        Ref.o = events;
        var url = "http://127.0.0.1:" + server.getAddress().getPort() + "/orders";
        var builder = new HttpRequesterRequestBuilder();
        // Because one builder is shared, its final headers are the ones left by the later, failing
        // call.
        for (String uri : List.of(url + "?id=7", "not a url"))
            new HttpRequester().doRequest(null, null, uri, "GET", null, null, true, null, 0, null, null, builder,
                    false, null, null, null, null, this, null, "event");
        server.stop(0);
        // Indexes 0 and 1 assume nothing earlier in this JVM added to the static ended list.
        HttpcContext call = TxHttpC.ended.get(0), failed = TxHttpC.ended.get(1);
        // The good call's spec is expected to drop the ?id=7 query. The bad one is expected to
        // hold an empty host, with the whole string as url.
        assertEquals(url + " null :not a url", "http://" + call.spec.host + ":" + call.spec.port + call.spec.url + " "
                + call.error + " " + failed.spec.host + ":" + failed.spec.url);
        // Map.equals ignores the map class, so any extra or missing header fails this check.
        assertEquals(Map.of(_trace_mtrace_poid_key, TraceContext.transferPOID(), _trace_mtrace_spec_key1, "/",
                _trace_mtrace_caller_key, trace.transferMTID_CALLERTX(failed.spec.stepId)), builder.getHeaders());
        // Throwable keeps identity equals, so the recorded error must be the very instance passed
        // to error.
        assertEquals(List.of(outcomes.get(0), failed.error), outcomes);
        assertNull(TraceContextManager.getLocalContext());
    }
}
