// Mule stand-in.
package org.mule.extension.http.api.request.authentication;

/**
 * Declares nothing here, unlike Mule's interface.
 */
public interface HttpRequestAuthentication {
}
