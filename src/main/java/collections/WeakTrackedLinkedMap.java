/*
 * Keeps key/value entries in a doubly linked list in insertion order, with linear search by key
 * and no replacement of existing values. getOrPut appends and remove unlinks, with size kept in a
 * counter. Every iterator handed out is registered in a WeakHashMap, and remove notifies each one
 * before unlinking a node so it can step past that node while its links are intact. The weak keys
 * let dropped iterators be reclaimed with no unregister call.
 */
package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakTrackedLinkedMap implements Iterable {

    Node head;
    private Node tail;
    private final WeakHashMap iterators = new WeakHashMap();
    private int size = 0;

    public Map.Entry getHead() {
        return head;
    }

    /**
     * Calls equals on the stored key, so stored keys must not be null, though x may be. Returns
     * the first match, or null once the loop runs past the tail.
     */
    protected Node findNode(Object x) {
        Node y;
        for (y = head; y != null; y = y.next) {
            if (y.key.equals(x)) {
                return y;
            }
        }
        return y;
    }

    public EntryIterator newEntryIterator() {
        EntryIterator it = new EntryIterator();
        iterators.put(it, false);
        return it;
    }

    public Map.Entry getTail() {
        return tail;
    }

    public Iterator descendingIterator() {
        BackwardIterator it = new BackwardIterator(tail, head);
        iterators.put(it, false);
        return it;
    }

    /**
     * Entries are compared pairwise in list order with Node.equals, so the same pairs in a
     * different order are unequal.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof WeakTrackedLinkedMap)) {
            return false;
        }
        WeakTrackedLinkedMap m = (WeakTrackedLinkedMap) object;
        if (size() != m.size()) {
            return false;
        }
        Iterator<?> iterator1 = iterator();
        Iterator<?> iterator2 = m.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<?, ?> entry1 = (Map.Entry<?, ?>) iterator1.next();
            Object entry2 = iterator2.next();
            if (entry1 == null && entry2 != null || entry1 != null && !entry1.equals(entry2)) {
                return false;
            }
        }
        return !(iterator1.hasNext() || iterator2.hasNext());
    }

    /**
     * An existing key keeps its old value, which is returned; otherwise the pair is appended and
     * null comes back, as it also does when the stored value is null.
     */
    public Object getOrPut(Object key, Object value) {
        Node node = findNode(key);
        if (node != null) {
            return node.value;
        }
        addLast(key, value);
        return null;
    }

    public Object remove(Object key) {
        Object nextNode = null;
        Node node = findNode(key);
        if (node == null) {
            return null;
        }
        size--;
        // Iterators are told before unlinking, so the node's prev and next still point at its
        // neighbours. The keySet cast holds because every key put into iterators extends
        // NodeRemovalListener.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener iterator : (Set<NodeRemovalListener>) iterators.keySet()) {
                iterator.onRemove(node);
            }
        }
        // Example: for A<->B<->C, removing B sets A.next to C and C.prev to A; removing the head
        // or tail moves head or tail instead.
        Node prev = node.prev;
        Node next = node.next;
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }
        nextNode = node.next;
        if (nextNode != null) {
            ((Node) nextNode).prev = prev;
        } else {
            tail = prev;
        }
        node.next = null;
        node.prev = null;
        return node.value;
    }

    public int hashCode() {
        int hashCode = 0;
        for (Map.Entry<?, ?> next : (Iterable<Map.Entry<?, ?>>) this) {
            hashCode += next.hashCode();
        }
        return hashCode;
    }

    public Iterator iterator() {
        ForwardIterator it = new ForwardIterator(head, tail);
        iterators.put(it, false);
        return it;
    }

    public int size() {
        return size;
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[");
        Iterator<?> iterator = iterator();
        while (iterator.hasNext()) {
            result.append(((Map.Entry<?, ?>) iterator.next()).toString());
            if (iterator.hasNext()) {
                result.append(", ");
            }
        }
        return result.append("]").toString();
    }

    /**
     * hashCode and equals call methods on both key and value, so entries used with them need
     * non-null keys and values.
     */
    static class Node implements Map.Entry {
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public Object setValue(Object value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return key + "=" + value;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Node)) {
                return false;
            }
            Node node = (Node) object;
            if (!key.equals(node.key) || !value.equals(node.value)) {
                return false;
            }
            return true;
        }

        public Object getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        final Object key;
        final Object value;
        Node next;
        Node prev;

        Node(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    public class EntryIterator extends NodeRemovalListener implements Iterator {
        /**
         * If the last returned node is removed, current steps back to its predecessor, whose next
         * after unlinking is the removed node's successor. Example: at B in A,B,C, removing B
         * leaves current at A, so next() returns C. Removing the head resets first, so next()
         * returns the new head.
         */
        void onRemove(Node node) {
            if (node == current) {
                current = current.prev;
                first = current == null;
            }
        }

        public Map.Entry next() {
            Node nextNode = null;
            if (!first) {
                if (current != null) {
                    nextNode = current.next;
                }
            } else {
                first = false;
                nextNode = head;
            }
            current = nextNode;
            return current;
        }

        public boolean hasNext() {
            if (first) {
                return WeakTrackedLinkedMap.this.head != null;
            }
            return current != null && current.next != null;
        }

        private Node current;
        private boolean first = true;

        EntryIterator() {}
    }

    /**
     * Visits start through end inclusive, both fixed at creation, so later appends are not seen.
     * nextNode is the node next() returns.
     */
    private abstract static class LinkedIterator extends NodeRemovalListener implements Iterator {

        LinkedIterator(Node start, Node end) {
            this.end = end;
            nextNode = start;
        }

        /**
         * Returns null once the node just returned is end, or when end has been cleared, which
         * ends iteration.
         */
        private Node advance() {
            if (nextNode != end && end != null) {
                return nextOf(nextNode);
            }
            return null;
        }

        /**
         * Runs before unlinking, so nextOf and previousOf still see old links. Removing the last
         * node left to visit ends iteration; a removed end moves one step back toward start; a
         * removed nextNode is skipped. Example: forward over A,B,C with nextNode B, removing B
         * makes nextNode C, while removing C makes end B, so iteration stops after B.
         */
        public void onRemove(Node node) {
            if (end == node && node == nextNode) {
                nextNode = end = null;
            }

            if (end == node) {
                end = previousOf(end);
            }

            if (nextNode == node) {
                nextNode = advance();
            }

        }

        abstract Node previousOf(Node node);

        abstract Node nextOf(Node node);

        public Map.Entry next() {
            Object current = nextNode;
            nextNode = advance();
            return (Map.Entry) current;
        }

        public boolean hasNext() {
            return nextNode != null;
        }

        Node end;
        Node nextNode;
    }

    static class ForwardIterator extends LinkedIterator {
        ForwardIterator(Node start, Node end) {
            super(start, end);
        }

        Node previousOf(Node node) {
            return node.prev;
        }

        Node nextOf(Node node) {
            return node.next;
        }
    }

    /**
     * Swapping prev and next walks from tail to head, so moving end back toward start follows
     * next.
     */
    private static class BackwardIterator extends LinkedIterator {
        BackwardIterator(Node start, Node end) {
            super(start, end);
        }

        Node previousOf(Node node) {
            return node.next;
        }

        Node nextOf(Node node) {
            return node.prev;
        }
    }


    public abstract static class NodeRemovalListener {
        abstract void onRemove(Node node);
    }


    /**
     * Appends without checking for the key, which getOrPut does first. Bounded iterators keep
     * their fixed end and miss the new node, while EntryIterator sees it.
     */
    Node addLast(Object key, Object value) {
        Node node = new Node(key, value);
        size += 1;
        Node l = tail;
        if (l == null) {
            head = node;
        } else {
            l.next = node;
            node.prev = l;
        }
        tail = node;
        return node;
    }
}
