/*
 * Checks WeakTrackedLinkedMap: insertion order, getOrPut, removal while iterators are open, and
 * equality. The map helper inserts one entry per letter, valued by its place in the alphabet, so
 * a=0 and b=1. The keys helper drains any iterator into a string of keys.
 */
package collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class WeakTrackedLinkedMapTest {

    private static WeakTrackedLinkedMap map(String keys) {
        WeakTrackedLinkedMap map = new WeakTrackedLinkedMap();
        for (char key : keys.toCharArray()) {
            map.getOrPut(String.valueOf(key), key - 'a');
        }
        return map;
    }

    private static String keys(Iterator it) {
        StringBuilder keys = new StringBuilder();
        while (it.hasNext()) {
            keys.append(((Map.Entry) it.next()).getKey());
        }
        return keys.toString();
    }

    @Test
    public void getOrPutKeepsAnExistingValue() {
        WeakTrackedLinkedMap map = map("ab");
        // getOrPut returns the existing value and keeps it, or inserts the new one and returns
        // null.
        assertEquals(1, map.getOrPut("b", 9));
        assertNull(map.getOrPut("c", 2));
        assertEquals("[a=0, b=1, c=2]", map.toString());
        assertEquals(3, map.size());
    }

    @Test
    public void removeMovesLiveIteratorsOn() {
        WeakTrackedLinkedMap map = map("abcde");
        Iterator forward = map.iterator();
        Iterator backward = map.descendingIterator();
        WeakTrackedLinkedMap.EntryIterator entries = map.newEntryIterator();
        // Before removal, the forward iterator rests on a, the descending one on e, and the entry
        // iterator on b.
        forward.next();
        backward.next();
        entries.next();
        entries.next();
        assertEquals(1, map.remove("b"));
        assertEquals(3, map.remove("d"));
        assertEquals(4, map.remove("e"));
        map.getOrPut("f", 5);
        // The forward iterator, left on a, skips the removed keys and gives c but not f, which was
        // added later. The descending one, left on e, gives c then a. The entry iterator, left on
        // b, gives c then f.
        assertEquals("c", keys(forward));
        assertEquals("ca", keys(backward));
        assertEquals("cf", keys(entries));
        assertEquals("[a=0, c=2, f=5]", map.toString());
        assertEquals("fca", keys(map.descendingIterator()));
        assertNull(map.remove("x"));

        map.remove("a");
        map.remove("c");
        map.remove("f");
        // Once every key is removed, the entry iterator has nothing left to give.
        assertFalse(entries.hasNext());
        assertEquals("", keys(map.iterator()));
    }

    @Test
    public void equalMapsHoldTheSameEntriesInOrder() {
        assertEquals(map("abc"), map("abc"));
        assertEquals(map("abc").hashCode(), map("abc").hashCode());
        assertNotEquals(map("abc"), map("ab"));
        WeakTrackedLinkedMap reordered = map("ab");
        // Removing a and adding it again moves it after b. The maps then differ by order only, yet
        // their hash codes still match.
        reordered.remove("a");
        reordered.getOrPut("a", 0);
        assertNotEquals(map("ab"), reordered);
        assertEquals(map("ab").hashCode(), reordered.hashCode());
    }
}
