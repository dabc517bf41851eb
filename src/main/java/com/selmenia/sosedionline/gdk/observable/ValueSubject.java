/*
 * Keeps a current value and pushes each published value to every subscribed observer. Subscribing
 * registers a callback in an indexed list under a lock, then replays the current value if it is
 * not null. Disposing the returned ActionDisposable removes that callback by its id. publish
 * updates the value under the same lock and calls the registered callbacks outside it; in distinct
 * mode a value equal to the current one is skipped.
 */
package com.selmenia.sosedionline.gdk.observable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ValueSubject<T> {
    private T value;
    private SafeObserver<T, Object> subscriber;

    /**
     * When true, publish compares values with Intrinsics.areEqual, which treats two nulls as equal
     * and otherwise uses equals.
     */
    private final boolean distinct;

    private Object lock = new Object();
    /**
     * Keys each callback by the id that add returns, so each subscription can be removed by its
     * own id.
     */
    private final IndexedList<Function1<T, Unit>> observers = new IndexedList<>();

    public ValueSubject(T value, boolean distinct) {
        super();
        this.value = value;
        this.distinct = distinct;
    }

    public Observable<T, Object> asObservable() {
        return new Observable<>(new Function1<SafeObserver<T, Object>, ActionDisposable>() {
            @Override
            public ActionDisposable invoke(final SafeObserver<T, Object> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");

                ValueSubject.this.subscriber = subscriber;

                final Ref.ObjectRef<T> current = new Ref.ObjectRef<>();
                current.element = null;

                final Ref.IntRef id = new Ref.IntRef();
                id.element = -1;

                synchronized (lock) {
                    // Snapshot taken under the lock and emitted below, outside it.
                    current.element = value;

                    id.element = observers.add(new Function1<T, Unit>() {
                        @Override
                        public Unit invoke(T t) {
                            subscriber.emitNext(t);
                            return Unit.INSTANCE;
                        }
                    });
                }

                // A null current value is not replayed, so a subject created with null emits
                // nothing until publish is called.
                if (current.element != null) {
                    subscriber.emitNext(current.element);
                }

                return new ActionDisposable(
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                removeObserver();
                                return Unit.INSTANCE;
                            }

                            private void removeObserver() {
                                synchronized (lock) {
                                    // id was set under the lock before this disposable was
                                    // returned.
                                    observers.removeById(id.element);
                                }
                            }
                        }
                );
            }
        });
    }


    public void publish(T nextValue) {
        final Ref.ObjectRef<ArrayList<Function1<T, Unit>>> list = new Ref.ObjectRef<>();

        synchronized (lock) {
            // Example: with distinct true and value "a", publish("a") notifies no one, while
            // publish("b") stores "b" and notifies every observer.
            if (distinct && Intrinsics.areEqual(value, nextValue)) {
                list.element = new ArrayList<Function1<T, Unit>>();
            } else {
                value = nextValue;
                list.element = observers.getItems();
            }
        }

        for (Function1<T, Unit> function : list.element) {
            // Callbacks run outside the lock, so observer code does not run while the lock is
            // held.
            function.invoke(nextValue);
        }
    }
}
