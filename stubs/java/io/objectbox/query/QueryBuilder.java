// Stand-in for ObjectBox (io.objectbox 2.x): an in-memory store, because ObjectBox's native library is not served for Arm.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final Map<Property<T>, Long> conditions = new LinkedHashMap<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /**
     * Equal on a property that already has a condition replaces its value here, while ObjectBox
     * keeps both conditions and requires both to match.
     */
    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.put(property, value);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new LinkedHashMap<>(conditions));
    }
}
