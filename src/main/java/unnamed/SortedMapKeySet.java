/*
 * A SortedSet view over the keys of a SortedMap. Ordering queries go straight to that map, and
 * each range view wraps the matching sub-map in a new view with the same owner, so ranges stay
 * backed by the original map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapKeySet extends KeySet implements SortedSet {
    public final MapBackedMultimap owner;

    public SortedMapKeySet(MapBackedMultimap owner, SortedMap sortedMap) {
        super(owner, sortedMap);
        this.owner = owner;
    }

    public SortedMap backingMap() {
        // The cast holds because the constructor only accepts a SortedMap.
        return (SortedMap) map;
    }

    @Override
    public final Comparator comparator() {
        return backingMap().comparator();
    }

    @Override
    public final Object first() {
        // On an empty map, firstKey throws NoSuchElementException, and lastKey below does the
        // same.
        return backingMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new SortedMapKeySet(this.owner, backingMap().headMap(toElement));
    }

    @Override
    public final Object last() {
        return backingMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedMapKeySet(this.owner, backingMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedMapKeySet(this.owner, backingMap().tailMap(fromElement));
    }
}
