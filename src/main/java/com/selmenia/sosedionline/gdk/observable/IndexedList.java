package com.selmenia.sosedionline.gdk.observable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps items in insertion order beside ids that are never reused, even after removal.
 */
public final class IndexedList<T> {
    private int nextId;
    private ArrayList<T> items = new ArrayList();
    private ArrayList<Integer> ids = new ArrayList();

    public final ArrayList<T> getItems() {
        return this.items;
    }

    public final int add(T value) {
        int id = this.nextId;
        this.nextId++;
        this.items.add(value);
        this.ids.add(Integer.valueOf(id));
        return id;
    }

    public final void removeById(int id) {
        int index = 0;
        Iterator iterator = this.ids.iterator();
        while (iterator.hasNext()) {
            Integer objId = (Integer) iterator.next();
            // Only the first match is removed; an unknown id is silently ignored.
            if (objId != null && objId.intValue() == id) {
                this.items.remove(index);
                this.ids.remove(index);
                return;
            }
            index++;
        }
    }
}
