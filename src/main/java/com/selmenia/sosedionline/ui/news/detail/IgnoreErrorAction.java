/*
 * Singleton error handler for the subscribeDefault call in PollsDetailFragment.like; invoke
 * forwards the Throwable to an empty onError and returns Unit.INSTANCE, so a failed like request
 * is simply dropped.
 */
package com.selmenia.sosedionline.ui.news.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Error callback that deliberately ignores the failure
final class IgnoreErrorAction
  implements Function1<Throwable, Unit>
{
  public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();
  
  IgnoreErrorAction() {}
  
  public final void onError(Throwable throwable) {}
  
  @Override
  public Unit invoke(Throwable throwable)
  {
    onError(throwable);
    return Unit.INSTANCE;
  }
}
