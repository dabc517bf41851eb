package com.selmenia.sosedionline.gdk.observable

/** Subscribes to values only; errors and completion are not observed. */
fun <T, E> Observable<T, E>.subscribe(onNext: (T) -> Unit): Disposable = subscribeNext(onNext)

/** Subscribes with value and error handlers and, optionally, a completion handler. */
fun <T, E> Observable<T, E>.subscribe(
    onNext: (T) -> Unit,
    onError: ((E) -> Unit)?,
    onComplete: (() -> Unit)? = null
): Disposable = subscribe(onNext, onError, onComplete)

/** Same as [subscribe]; the name callers use when they pass the handlers by position. */
fun <T, E> Observable<T, E>.subscribeBy(
    onNext: (T) -> Unit,
    onError: ((E) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Disposable = subscribe(onNext, onError, onComplete)
