// Stand-in for ObjectBox (io.objectbox 2.x): an in-memory store, because ObjectBox's native library is not served for Arm.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.List;
import java.util.Map;

public class Query<T> {
    private final Box<T> box;
    private final Map<Property<T>, Long> conditions;

    Query(Box<T> box, Map<Property<T>, Long> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        return box.find(conditions);
    }
}
