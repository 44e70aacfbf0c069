// Mule stand-in.
package org.mule.extension.http.internal.request;

public class HttpRequesterConfig {
}
