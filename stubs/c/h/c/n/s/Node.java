// Part of the Realtime Database stand-in (firebase-database is not served); no caller names this
// type, so it has a plain name. One location's data: a JSON value, or named children in key order.
package c.h.c.n.s;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public final class Node implements Iterable<Node> {
    public final String name;
    private final Object value;
    /**
     * Keys sort as plain strings, so "10" comes before "2". The Realtime Database puts integer
     * keys first, in numeric order.
     */
    private final Map<String, Node> children = new TreeMap<>();

    private Node(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** The tree of a JSON value read with org.json (JSONObject, String, Number, Boolean or NULL). */
    public static Node from(String name, Object json) {
        if (!(json instanceof JSONObject)) {
            return new Node(name, json == JSONObject.NULL ? null : json);
        }
        JSONObject object = (JSONObject) json;
        Node node = new Node(name, null);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            node.children.put(key, from(key, object.opt(key)));
        }
        return node;
    }

    /** The value: a leaf's JSON value, or a map of the children's values; null where empty. */
    public Object getValue() {
        if (children.isEmpty()) {
            return value;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (Node child : children.values()) {
            values.put(child.name, child.getValue());
        }
        return values;
    }

    /** The node at a path below this one, or an empty node. */
    public Node child(String path) {
        Node node = this;
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                Node next = node.children.get(segment);
                node = next != null ? next : new Node(segment, null);
            }
        }
        return node;
    }

    @Override
    public Iterator<Node> iterator() {
        return children.values().iterator();
    }
}
