/*
 * Helper for a one-value background computation whose result is delivered back on the Android main
 * thread.
 */
package com.selmenia.sosedionline.common;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RxUtils {

  // Runs data through compute and passes the result to action
  public static <T, R> Disposable observeAndSubscribe(
      final T data,
      final Function<T, R> compute,
      final Consumer<R> action
  ) {
    // compute runs on the io scheduler and action on the main thread; with no error consumer
    // given, a thrown exception goes to RxJava's global error handler.
    return Single.just(data)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .map(compute)
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(action);
  }
}
