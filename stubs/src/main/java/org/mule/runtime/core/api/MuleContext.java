// Mule stand-in.
package org.mule.runtime.core.api;

public interface MuleContext {
}
