// Mule stand-in.
package org.mule.runtime.api.util;

import java.util.LinkedHashMap;

/**
 * A key holds one value in this stub, while Mule's MultiMap can hold several.
 */
public class MultiMap<K, V> extends LinkedHashMap<K, V> {
}
