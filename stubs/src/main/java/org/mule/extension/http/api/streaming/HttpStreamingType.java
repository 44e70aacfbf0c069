// Mule stand-in.
package org.mule.extension.http.api.streaming;

public enum HttpStreamingType {
}
