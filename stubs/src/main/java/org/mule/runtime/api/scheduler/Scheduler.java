// Mule stand-in.
package org.mule.runtime.api.scheduler;

public interface Scheduler {
}
