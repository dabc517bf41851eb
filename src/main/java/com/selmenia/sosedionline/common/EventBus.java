package com.selmenia.sosedionline.common;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class EventBus {

    // Subject
    private final io.reactivex.subjects.PublishSubject<Object> subject;

    // Backpressure buffer strategy to store stream events
    private final BackpressureStrategy backpressureStrategy;

    public EventBus() {
        subject = io.reactivex.subjects.PublishSubject.create();
        // BUFFER holds every event for a slow subscriber, so memory grows as long as one lags
        // behind.
        backpressureStrategy = BackpressureStrategy.BUFFER;
    }

    public <T> Flowable<T> ofType(Class<T> eventType) {
        // Filter stream data by input eventType and apply backpressure strategy
        return subject.ofType(eventType).toFlowable(backpressureStrategy);
    }

    public <T> Flowable<T> observe(Class<T> eventType) {
        return ofType(eventType);
    }

    public void emit(Object o) {
        subject.onNext(o);
    }

    public void post(Object o) {
        emit(o);
    }
}
