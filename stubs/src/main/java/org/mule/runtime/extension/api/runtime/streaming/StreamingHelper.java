// Mule stand-in.
package org.mule.runtime.extension.api.runtime.streaming;

/**
 * Declares nothing here, unlike Mule's interface.
 */
public interface StreamingHelper {
}
