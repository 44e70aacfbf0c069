// Agent stand-in.
package valvadex.util;

import java.util.LinkedHashMap;

public class StringKeyLinkedMap<V> extends LinkedHashMap<String, V> {
}
