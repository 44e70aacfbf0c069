// Mule stand-in.
package org.mule.extension.http.api.request.validator;

/**
 * Declares nothing here, unlike Mule's validator.
 */
public interface ResponseValidator {
}
