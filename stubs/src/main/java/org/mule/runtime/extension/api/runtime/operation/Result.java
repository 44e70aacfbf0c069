// Mule stand-in.
package org.mule.runtime.extension.api.runtime.operation;

/**
 * Mule's Result uses a builder and gives Optional attributes; this record does neither.
 */
public record Result<T, A>(T output, A attributes) {
}
