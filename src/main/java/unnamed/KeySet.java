/*
 * Set view of a map's keys: iteration and size are read from the map on each call, so later map
 * changes show through.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class KeySet extends AbstractSet {
    public final Map map;

    public KeySet(MapBackedMultimap owner, Map map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
