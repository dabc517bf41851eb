// Stand-in for ObjectBox (io.objectbox 2.x): an in-memory store, because ObjectBox's native library is not served for Arm.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The objects of one entity class, by id, with the property values their cursor collected. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Map<Long, T> objects = new LinkedHashMap<>();
    private final Map<Long, Map<Integer, Long>> values = new LinkedHashMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    long nextId() {
        return ++lastId;
    }

    /**
     * Put runs with no write transaction and nothing reaches disk, unlike ObjectBox, which commits
     * each put to its database file.
     */
    public synchronized long put(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), 0, store);
        cursor.box = this;
        long id = cursor.put(entity);
        lastId = Math.max(lastId, id);
        objects.put(id, entity);
        values.put(id, cursor.collected);
        return id;
    }

    public synchronized void remove(T entity) {
        long id = entityInfo.getIdGetter().getId(entity);
        objects.remove(id);
        values.remove(id);
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) remove(entity);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The objects whose properties hold the given values (property id -> value; the id property matches the object id). */
    public synchronized List<T> find(Map<Property<T>, Long> conditions) {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, T> entry : objects.entrySet()) {
            Map<Integer, Long> stored = values.get(entry.getKey());
            boolean matches = true;
            for (Map.Entry<Property<T>, Long> condition : conditions.entrySet()) {
                Property<T> property = condition.getKey();
                Long value = property.isId ? entry.getKey() : stored.get(property.id);
                if (!condition.getValue().equals(value)) {
                    matches = false;
                    break;
                }
            }
            if (matches) result.add(entry.getValue());
        }
        return result;
    }
}
