package com.selmenia.sosedionline.common;

import io.c.l_2;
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
    // Callers can keep the returned Disposable to stop the work early.
    return l_2.a(data)
              .b(io.c.h.a_2.b())
              .b(compute)
              .a(io.c.a.b.a_2.a())
              .c(action);
  }
}
