// Mule stand-in.
package org.mule.runtime.extension.api.notification;

/**
 * Declares nothing here, unlike Mule's interface.
 */
public interface NotificationEmitter {
}
