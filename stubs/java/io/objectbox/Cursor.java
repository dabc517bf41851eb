// Stand-in for ObjectBox (io.objectbox 2.x): an in-memory store, because ObjectBox's native library is not served for Arm.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/** Writes one entity: put() hands the entity's values to collect004000, which keeps them for the box. */
public abstract class Cursor<T> {
    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    Box<T> box;
    Map<Integer, Long> collected;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /** Keeps up to four long properties (property id 0 = unused slot); returns the id, a new one for id 0. */
    protected long collect004000(long cursor, long id, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Map<Integer, Long> values = new HashMap<>();
        int[] ids = {idLong1, idLong2, idLong3, idLong4};
        long[] longs = {valueLong1, valueLong2, valueLong3, valueLong4};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != 0) values.put(ids[i], longs[i]);
        }
        collected = values;
        return id != 0 ? id : box.nextId();
    }
}
