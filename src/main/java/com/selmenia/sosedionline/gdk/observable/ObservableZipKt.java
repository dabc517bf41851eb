/*
 * Combines two observables into one that emits pairs. Each source is widened to Object and
 * subscribed in turn, and its latest value is stored by index in a state held in an AtomicValue.
 * Once every source has produced a value, each further value from any source emits a new
 * combination of the latest values. Only the first error is passed on, and completion is passed on
 * once every source has completed. An optional queue routes each source's events through observeOn
 * first.
 */
package com.selmenia.sosedionline.gdk.observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObservableZipKt {
    @NotNull
    public static final <T1, T2, E> Observable<Pair<T1, T2>, E> zip(@Nullable DispatchQueue queue, @NotNull Observable<T1, E> s1, @NotNull Observable<T2, E> s2) {
        Intrinsics.checkParameterIsNotNull(s1, "s1");
        Intrinsics.checkParameterIsNotNull(s2, "s2");

        // Order matters: index 0 is s1 and index 1 is s2, the order PairMaker reads when it builds
        // the pair.
        ArrayList list = new ArrayList();
        list.add(wrapSource(s1));
        list.add(wrapSource(s2));


        // The initial map is empty, so zipCore never emits a seed here; its size of 0 never equals
        // the two sources.
        return zipCore(list, PairMaker.instance, new HashMap<Integer, Object>(), queue);
    }

    /**
     * sources are indexed by list position, initial maps a source index to a starting value, and
     * combiner receives the latest values ordered by index.
     */
    private static final <E, R> Observable<R, E> zipCore(final List<Observable<Object, E>> sources, final Function1<? super List<? extends Object>, ? extends R> combiner, final HashMap<Integer, Object> initial, final DispatchQueue queue) {

        return new Observable<R, E>(new Function1<SafeObserver<R, E>, Disposable>() {
            @NotNull
            public CompositeDisposable invoke(@NotNull final SafeObserver<R, E> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");

                // A copy of the initial map becomes the values map of the state, and later
                // updates put into it in place, so values recorded by one subscription stay in
                // that copy.
                final AtomicValue state = new AtomicValue(new BatchState(new HashMap(initial), new ArrayList(), false));


                final CompositeDisposable subscription = new CompositeDisposable();

                // Seeding happens only when initial holds a value for every source, and its keys
                // must be exactly 0 to size-1; a missing key throws NullPointerException through
                // throwNpe. The seed is emitted before any source is subscribed. Because the state
                // copied initial, the first value from any source then emits at once.
                if (initial.size() == sources.size()) {
                    ArrayList<Object> list = new ArrayList<>();
                    for (int i = 0; i < initial.size(); i++) {
                        if (initial.get(i) == null) {
                            Intrinsics.throwNpe();
                        }
                        list.add(initial.get(i));
                    }
                    subscriber.emitNext(combiner.invoke(list));
                }

                final int size = sources.size();

                for (int sourceIndex = 0; sourceIndex < size; ++sourceIndex) {
                    Observable<Object, E> source = sources.get(sourceIndex);
                    // With a queue, each source's callbacks run from observeOn's tasks rather than
                    // directly, so the state updates come from those tasks.
                    Observable observable = queue != null ? ObservableOnKt.observeOn(source, queue) : source;


                    final int index = sourceIndex;

                    subscription.add(observable.subscribe(new Function1<Object, Unit>() {
                                                              public Unit invoke(final Object next) {
                                                                  Intrinsics.checkParameterIsNotNull(next, "next");
                                                                  BatchState ns = (BatchState) state.update(new Function1<BatchState, BatchState>() {
                                                                      public final BatchState invoke(BatchState current) {
                                                                          Intrinsics.checkParameterIsNotNull(current, "current");
                                                                          HashMap values = current.getValues();
                                                                          // This overwrites the previous value for this index,
                                                                          // so only the latest value per source is kept. The
                                                                          // map is shared with the old state and changed in
                                                                          // place.
                                                                          values.put(index, next);

                                                                          return new BatchState(values, current.getCompleted(), current.isFlagged());
                                                                      }
                                                                  });

                                                                  // The map size equals the source count only when
                                                                  // every index holds a value. Trace for two sources:
                                                                  // s1 emits a, giving size 1 and no emit. s2 emits x,
                                                                  // giving size 2 and emitting combiner([a, x]). s1
                                                                  // then emits b, which replaces index 0 and emits
                                                                  // combiner([b, x]).
                                                                  if (ns.getValues().size() == size) {
                                                                      List<Object> list = new ArrayList<>();
                                                                      for (int i = 0; i < size; i++) {
                                                                          if (ns.getValues().get(i) == null) {
                                                                              Intrinsics.throwNpe();
                                                                          }
                                                                          list.add(ns.getValues().get(i));
                                                                      }
                                                                      subscriber.emitNext(combiner.invoke(list));
                                                                  }
                                                                  return Unit.INSTANCE;
                                                              }
                                                          },
                            new Function1<E, Unit>() {
                                public Unit invoke(final E error) {
                                    // A BooleanRef carries the decision out of the update
                                    // function, because an anonymous inner class cannot assign a
                                    // plain local variable.
                                    final Ref.BooleanRef shouldEmit = new Ref.BooleanRef();
                                    shouldEmit.element = false;

                                    // Only the first error is passed on to the subscriber
                                    state.update(new Function1<BatchState, BatchState>() {
                                        public final BatchState invoke(BatchState current) {
                                            Intrinsics.checkParameterIsNotNull(current, "current");
                                            // isFlagged records that an error was already emitted.
                                            // No other update clears it, so once it is set, later
                                            // errors from any source are dropped.
                                            if (!current.isFlagged()) {
                                                shouldEmit.element = true;

                                                return new BatchState(current.getValues(), current.getCompleted(), true);
                                            } else {
                                                return current;
                                            }
                                        }
                                    });
                                    if (shouldEmit.element) {
                                        subscriber.emitError(error);
                                    }
                                    return Unit.INSTANCE;
                                }
                            }, new Function0<Unit>() {
                                public Unit invoke() {
                                    final Ref.BooleanRef isAllCompleted = new Ref.BooleanRef();
                                    isAllCompleted.element = false;

                                    state.update(new Function1<BatchState, BatchState>() {
                                        public final BatchState invoke(BatchState current) {
                                            Intrinsics.checkParameterIsNotNull(current, "current");
                                            // This contains check ignores a repeated completion
                                            // from the same index, so a repeat cannot push the
                                            // count to size early.
                                            if (!current.getCompleted().contains(index)) {
                                                ArrayList<Integer> completed = current.getCompleted();
                                                completed.add(index);

                                                // The subscriber completes only when the number of
                                                // distinct completed indexes reaches size. With two
                                                // sources, one completion leaves 1 of 2 and nothing
                                                // is sent.
                                                isAllCompleted.element = (completed.size() == size);
                                                return new BatchState(current.getValues(), completed, current.isFlagged());
                                            } else {
                                                return current;
                                            }
                                        }
                                    });

                                    if (isAllCompleted.element) {
                                        subscriber.complete();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }));
                }

                // This one handle holds every source subscription. The seed emit, if any, has
                // already happened before this point.
                return subscription;
            }
        });
    }

    /**
     * Widens a typed source to Object so sources with different value types fit in one list. A
     * null next value throws NullPointerException through throwNpe before it reaches the
     * subscriber. Errors and completion pass through unchanged.
     */
    private static final <T, E> Observable<Object, E> wrapSource(final Observable<T, E> source) {



        return new Observable<Object, E>(new Function1<SafeObserver<Object, E>, Disposable>() {
            @NotNull
            public final Disposable invoke(@NotNull final SafeObserver<Object, E> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
                return source.subscribe(new Function1<T, Unit>() {
                    public Unit invoke(T nxt) {
                        if (nxt == null) {
                            Intrinsics.throwNpe();
                        }

                        subscriber.emitNext(nxt);
                        return Unit.INSTANCE;
                    }
                }, new Function1<E, Unit>() {
                    public Unit invoke(E err) {
                        subscriber.emitError(err);
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    public Unit invoke() {
                        subscriber.complete();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }


}
