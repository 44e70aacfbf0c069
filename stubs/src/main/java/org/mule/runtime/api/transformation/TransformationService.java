// Mule stand-in.
package org.mule.runtime.api.transformation;

public interface TransformationService {
}
