package com.selmenia.sosedionline.gdk.observable;

/**
 * It's disposable implementation
 * that wraps both a {@link SafeObserver} and a {@link Disposable}.
 * <p>
 * Use it when you need to dispose values that has assigned.
 * For example, {@link SafeObserver#setDisposable(Disposable)}.
 */
final class SubscriberDisposable<T, E> extends Disposable {
    private final SafeObserver<T, E> subscriber;
    private final Disposable disposable;

    public SubscriberDisposable(SafeObserver<T, E> subscriber, Disposable disposable) {
        super();
        this.subscriber = subscriber;
        this.disposable = disposable;
    }

    /**
     * Clears the observer first, so no value from the wrapped source reaches the actions while it
     * is being disposed.
     */
    @Override
    public void dispose() {
        subscriber.clear();
        disposable.dispose();
    }
}
