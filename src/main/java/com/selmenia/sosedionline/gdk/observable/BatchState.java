/*
 * Bundle, with final references, of a map from integer keys to values, a list of completed
 * integers and a boolean flag. The constructor rejects a null map or list, and the getters hand
 * back those same instances, so changes made through them are shared.
 */
package com.selmenia.sosedionline.gdk.observable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

final class BatchState {
    private final HashMap<Integer, Object> values;
    private final ArrayList<Integer> completed;
    private final boolean flag;

    public BatchState(HashMap<Integer, Object> values, ArrayList<Integer> completed, boolean flag) {
        Intrinsics.checkParameterIsNotNull(values, "values");
        Intrinsics.checkParameterIsNotNull(completed, "completed");
        this.values = values;
        this.completed = completed;
        this.flag = flag;
    }

    public final HashMap<Integer, Object> getValues() {
        return this.values;
    }

    public final ArrayList<Integer> getCompleted() {
        return this.completed;
    }

    public final boolean isFlagged() {
        return this.flag;
    }
}
