// Agent stand-in.
package valvadex.agent.api.util;

import java.util.*;

public record IteratorEnumeration(Iterator iterator) implements Enumeration {
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }

    public Object nextElement() {
        return iterator.next();
    }
}
