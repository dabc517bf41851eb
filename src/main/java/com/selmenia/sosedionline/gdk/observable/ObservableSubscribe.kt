package com.selmenia.sosedionline.gdk.observable

/**
 * Subscribes with the given handlers; an omitted error or completion handler leaves that event
 * unobserved.
 */
fun <T, E> Observable<T, E>.subscribe(
    onNext: (T) -> Unit,
    onError: ((E) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Disposable = subscribe(onNext, onError, onComplete)

/** Same as [subscribe]; the name callers use when they pass the handlers by position. */
fun <T, E> Observable<T, E>.subscribeBy(
    onNext: (T) -> Unit,
    onError: ((E) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Disposable = subscribe(onNext, onError, onComplete)
