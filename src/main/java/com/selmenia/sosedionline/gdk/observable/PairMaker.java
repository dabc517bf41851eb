/*
 * Supplies the combiner that zip uses to turn a list of latest values into a Pair, through one
 * shared instance.
 */
package com.selmenia.sosedionline.gdk.observable;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

// Turns the first two combined values into a pair
final class PairMaker implements Function1 {
    @NotNull
    public static final PairMaker instance = new PairMaker();
    @NotNull
    public final Pair toPair( List values) {


        Intrinsics.checkParameterIsNotNull(values, "values");
        // Reads only indexes 0 and 1 and ignores any extra elements. A list with fewer than two
        // elements fails in get.
        return new Pair(values.get(0), values.get(1));
    }

    @Override
    public Object invoke(Object o) {
        return toPair((List) o);
    }
}
