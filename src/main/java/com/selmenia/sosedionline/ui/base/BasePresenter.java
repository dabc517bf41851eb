/*
 * Base for presenters. It holds the attached view, runs Single requests on the io scheduler with
 * results on the main thread, and tracks them in compositeDisposable so detachView can drop them.
 * subscribe can show progress, hides it again on success or error, and passes each result through
 * deliverResult, which turns a BaseModel with isError true into an ApiException for onError.
 * execute and executeWithProgress use handleError, which shows the parsed message or the default
 * error on the attached view.
 */
package com.selmenia.sosedionline.ui.base;

import android.text.TextUtils;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.utils.ErrorMessageParser;

import io.reactivex.Single;
import rx.functions.Action1;

public class BasePresenter<T extends BaseView> {

  /**
   * Set by the injector; showToast depends on it.
   */
  protected AppRepository dataManager;

  /**
   * Null while detached; the view calls made in this class go through ifViewAttached and are
   * dropped then.
   */
  private T view;

  protected io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
  private com.google.gson.Gson gson = new com.google.gson.Gson();

  /**
   * Any non-BaseModel result counts as success. A BaseModel with isError true reaches onError as
   * an ApiException carrying its error details, never onSuccess.
   */
  private <M> void deliverResult(M result, Action1<M> onSuccess, Action1<Throwable> onError) {
    if (result instanceof BaseModel) {
      BaseModel response = (BaseModel) result;
      if (response.isError()) {
        onError.call(new ApiException(response.getErrorDetails()));
      } else {
        onSuccess.call(result);
      }
    } else {
      onSuccess.call(result);
    }
  }

  /**
   * A null or empty parsed message falls back to showDefaultError.
   */
  private static void showError(Throwable throwable, BaseView view) {
    String error = ErrorMessageParser.getErrorMessage(throwable);
    if (!TextUtils.isEmpty(error)) {
      view.showError(error);
    } else {
      view.showDefaultError();
    }
  }

  private void handleSuccess(Action1 onSuccess, Action1 onError, Object response)
      throws Exception {
    deliverResult(response, onSuccess, onError);
  }

  private void hideProgressIf(boolean flag) {
    if (flag) {
      ifViewAttached(BaseView::hideProgress);
    }
  }

  /**
   * Runs in doOnSuccess, before handleSuccess, so progress is also hidden when deliverResult
   * routes a BaseModel error to onError.
   */
  private void onNextHideProgress(boolean flag, Object o) throws Exception {
    hideProgressIf(flag);
  }

  /**
   * Hides progress before onError runs, matching the success path.
   */
  private void onErrorWithProgress(boolean flag, Action1 onError, Throwable e)
      throws Exception {
    e.printStackTrace();
    hideProgressIf(flag);
    onError.call(e);
  }

  /**
   * Drops every subscription still in flight. clear(), not dispose(): activity presenters are
   * scoped to the injector that outlives a rotation, and a disposed composite would at once
   * dispose everything the re-attached view starts.
   */
  private void disposeSubscriptions() {
    compositeDisposable.clear();
  }

  /**
   * After this, requests started earlier deliver nothing, since their subscriptions are cleared.
   */
  public void detachView() {
    view = null;
    disposeSubscriptions();
  }

  public void attachView(T view) {
    this.view = view;
  }

  /**
   * Shorthand for a request with progress shown and errors handled by handleError.
   */
  protected <M> void execute(Single<M> observable, Action1<M> onSuccess) {
    executeWithProgress(observable, onSuccess, true);
  }

  // Runs the source off the main thread and turns error responses of BaseModel into failures
  protected <M> void subscribe(
      Single<M> source, Action1<M> onSuccess, Action1<Throwable> onError, boolean flag) {
    if (flag) ifViewAttached(BaseView::showProgress);

    compositeDisposable.add(
        source
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess(r -> onNextHideProgress(flag, r))
            .subscribe(r -> handleSuccess(onSuccess, onError, r), r -> onErrorWithProgress(flag, onError, r)));
  }

  protected <M> void executeWithProgress(Single<M> observable, Action1<M> onSuccess, boolean flag) {
    subscribe(observable, onSuccess, this::handleError, flag);
  }

  /**
   * Goes through the repository's textSubject rather than the view, so no attached view is needed.
   */
  public void showToast(String message) {
    dataManager.textSubject.onNext(message);
  }

  protected void handleError(Throwable throwable) {
    ifViewAttached(v -> showError(throwable, v));
  }

  protected void ifViewAttached(Action1<T> call) {
    if (view != null) call.call(view);
  }

  public boolean isViewAttached() {
    return view != null;
  }

  public T getView() {
    return view;
  }

  /**
   * Extends Throwable so it fits onError; its message is the server's error details.
   */
  public static class ApiException extends Throwable {

    ApiException(String message) {
      super(message);
    }
  }
}
