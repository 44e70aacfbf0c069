// Mule stand-in.
package org.mule.extension.http.internal.request.client;

/**
 * Has no members here, while Mule's client sends requests.
 */
public class HttpExtensionClient {
}
