// Mule stand-in, woven by the plugin: sends requests.
package org.mule.extension.http.internal.request;

import java.io.*;
import java.net.*;
import java.util.*;
import org.mule.extension.http.api.HttpResponseAttributes;
import org.mule.extension.http.api.request.HttpSendBodyMode;
import org.mule.extension.http.api.request.authentication.HttpRequestAuthentication;
import org.mule.extension.http.api.request.builder.HttpRequesterRequestBuilder;
import org.mule.extension.http.api.request.validator.ResponseValidator;
import org.mule.extension.http.api.streaming.HttpStreamingType;
import org.mule.extension.http.internal.request.client.HttpExtensionClient;
import org.mule.runtime.api.scheduler.Scheduler;
import org.mule.runtime.api.transformation.TransformationService;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.core.api.MuleContext;
import org.mule.runtime.extension.api.notification.NotificationEmitter;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;
import org.mule.runtime.extension.api.runtime.streaming.StreamingHelper;

public class HttpRequester {
    /**
     * This stub ignores the client, config and every option, and sends through HttpURLConnection
     * on the calling thread. The callback therefore runs before doRequest returns.
     */
    public void doRequest(HttpExtensionClient client, HttpRequesterConfig config, String uri, String method,
            HttpStreamingType streaming, HttpSendBodyMode bodyMode, boolean followRedirects,
            HttpRequestAuthentication authentication, int timeout, ResponseValidator validator,
            TransformationService transformation, HttpRequesterRequestBuilder builder, boolean checkRetry,
            MuleContext context, Scheduler scheduler, NotificationEmitter emitter, StreamingHelper streamingHelper,
            CompletionCallback<InputStream, HttpResponseAttributes> callback, Map<String, List<String>> someMap,
            String correlationId) {
        try {
            var connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setRequestMethod(method);
            builder.getHeaders().forEach(connection::setRequestProperty);
            // Response headers stay empty here, unlike Mule, which fills them.
            callback.success(new Result<>(connection.getInputStream(),
                    new HttpResponseAttributes(connection.getResponseCode(), new MultiMap<>())));
        } catch (IOException e) {
            callback.error(e);
        }
    }
}
