package com.selmenia.sosedionline.gdk.observable

/** Kotlin forms of the Java operators beside this file, as extensions and as two-argument calls. */

fun <T, E> Observable<T, E>.doOnSubscribe(f: () -> Unit): Observable<T, E> =
    ObservableDoOnKt.doOnSubscribe(this, f)

fun <T, E> Observable<T, E>.doOnDispose(f: () -> Unit): Observable<T, E> =
    ObservableDoOnKt.doOnDispose(this, f)

fun <T, E> Observable<T, E>.doAfterTerminate(f: () -> Unit): Observable<T, E> =
    ObservableDoOnKt.doAfterTerminate(this, f)

/** Delivers every event on the main thread. */
fun <T, E> Observable<T, E>.wrap(): Observable<T, E> = ObservableOnKt.wrap(this)

/** On error, continues with the observable that [f] makes from the error. */
fun <T, E, R> Observable<T, E>.flatMap(f: (E) -> Observable<T, R>): Observable<T, R> =
    ObservableOps.flatMapError(this, f)

/**
 * The JvmName keeps the two-argument forms from clashing with the extensions, which compile to
 * static methods of the same signature.
 */
@JvmName("doOnSubscribeOf")
fun <T, E> doOnSubscribe(source: Observable<T, E>, f: () -> Unit): Observable<T, E> = source.doOnSubscribe(f)

@JvmName("doOnDisposeOf")
fun <T, E> doOnDispose(source: Observable<T, E>, f: () -> Unit): Observable<T, E> = source.doOnDispose(f)

@JvmName("wrapOf")
fun <T, E> wrap(source: Observable<T, E>): Observable<T, E> = source.wrap()
