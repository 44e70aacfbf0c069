// Mule stand-in.
package org.mule.extension.http.api.request;

public enum HttpSendBodyMode {
}
