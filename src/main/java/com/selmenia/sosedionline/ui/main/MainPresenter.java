/*
 * Drives the main screen. When a MainView attaches, the presenter polls AppReviewScheduler for a
 * due rating prompt, registers the Firebase push token, and relays repository values to the view
 * on the main thread. All subscriptions share one CompositeDisposable. The rating-prompt buttons
 * reset, postpone or close the schedule, and each choice is sent as an AppReviewStatistic.
 */
package com.selmenia.sosedionline.ui.main;

import com.google.firebase.iid.FirebaseInstanceId;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.AppReviewStatistic;
import com.selmenia.sosedionline.data.model.AttachmentPhoto;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.ChangeStatusModel;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainView> {

    private final AppRepository dataManager;
    /**
     * Collects every subscription made here so that detachView can end them all at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final AppReviewScheduler reviewScheduler;
    private final UsageTimer usageTimer;

    public MainPresenter(
            AppRepository dataManager,
            AppReviewScheduler reviewScheduler,
            UsageTimer usageTimer
    ) {
        this.dataManager = dataManager;
        this.reviewScheduler = reviewScheduler;
        this.usageTimer = usageTimer;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Метод вызывается при подключении view, по результату
     * регистрирует push-токен
     */
    @Override
    public void attachView(MainView mvpView) {
        super.attachView(mvpView);

        // Polling runs on io and results are delivered on the main thread. The stream ticks every
        // minute but passes a tick only while isReviewDue is true. If the app is already marked
        // reviewed, the stream is empty and the prompt never appears.
        disposables.add(reviewScheduler.observeReviewDue()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, Throwable::printStackTrace));

        // Only a successful token request is handled; its token goes to registerPushToken.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(
                (com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.iid.InstanceIdResult>) result -> registerPushToken(result));
    }

    /**
     * Передаёт полученный push-токен в репозиторий
     */
    private void registerPushToken(com.google.firebase.iid.InstanceIdResult result) {
        // The token string is sent to registerPushToken; the result is ignored and errors are only
        // printed.
        String token = result.getToken();
        disposables.add(
                dataManager.registerPushToken(token)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(MainPresenter::onModelSaved, Throwable::printStackTrace));
    }

    public void startUsageTimer() {
        usageTimer.start();
    }

    public void notifyCompanyChanged() {
        // Pushes 1 onto the repository's shared countSubject for its subscribers.
        dataManager.countSubject.onNext(1);
    }

    /**
     * Подписывается на textSubject и передаёт
     * имя компании во view (showCompanyName)
     */
    public void loadCompanyName() {
        disposables.add(dataManager.textSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(name -> onCompanyNameLoaded(name)));
    }
    /**
     * Подписывается на flagSubject и передаёт
     * значение во view (setRatingPromptVisible)
     */
    public void loadRatingState() {
        disposables.add(dataManager.flagSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(visible -> onPromptVisibility(visible)));
    }

    public void enableNewsNotifications() {
        // Emits true on the repository's stateSubject.
        dataManager.stateSubject.onNext(true);
    }

    /**
     * Загружает счётчик, результат попадает в onNewsCountLoaded
     * и передаётся во view -> setNewsCount
     */
    public void loadNewsCount() {
        // observeOn comes before subscribeOn here, but the count still arrives on the main thread,
        // because subscribeOn moves the upstream work to io wherever it appears in the chain.
        disposables
                .add(dataManager
                        .getNewsCount()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(i -> onNewsCountLoaded(i),
                                Throwable::printStackTrace));
    }

    /**
     * Отправляет changeStatus с переданными фото и флагом
     * для выбранной компании
     */
    public void submitChangeStatus(ArrayList<AttachmentPhoto> photos, Boolean flag) throws JSONException {
        ChangeStatusModel model = new ChangeStatusModel(flag, photos);
        // The company id is read from CompanyHolder when this runs. Success calls
        // setReviewSubmitted(true) and any error calls setReviewSubmitted(false).
        disposables.add(dataManager
                .changeStatus(model, CompanyHolder.get.getSelectedCompany().id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((JSONObject object) -> onChangeStatusSaved(object),
                        error -> onChangeStatusError(error))
        );
    }

    public Tenant getSelectedTenant() {
        Subscription subscription = CompanyHolder.get.getSelectedCompany();
        // Returns the first tenant whose id equals the selected subscription's own id, or null
        // when none matches.
        for (Tenant tenant : subscription.tenants) {
            if (tenant.id == subscription.id)
                return tenant;
        }

        return null;
    }

    @Override
    public void detachView() {
        super.detachView();
        // A disposed CompositeDisposable disposes anything added to it later right away, so
        // subscriptions made through this presenter after detach never run.
        disposables.dispose();
    }

    private static void onModelSaved(BaseModel baseModel) throws Exception {

    }

    private static void handleModelSaved(BaseModel baseModel) throws Exception {

    }

    private void onCompanyNameLoaded(String name) throws Exception {
        getView().showCompanyName(name);
    }

    private void onPromptVisibility(Boolean visible) throws Exception {
        getView().setRatingPromptVisible(visible);
    }

    private void onChangeStatusSaved(org.json.JSONObject jsonObject) throws Exception {
        getView().setReviewSubmitted(true);
    }

    private void onChangeStatusError(Throwable error) throws Exception {
        getView().setReviewSubmitted(false);
    }

    private void onNewsCountLoaded(Integer i) throws Exception {
        getView().setNewsCount(i);
    }

    /**
     * Вызывается, когда пора показать запрос оценки приложения
     */
    private void onTimerTick(Long tick) throws Exception {
        MainPresenter p = this;
        ifViewAttached(v -> {
            p.showReviewPrompt(v);
        });
    }

    /**
     * Сбрасывает расписание и показывает запрос оценки
     */
    private void showReviewPrompt(MainView v) {
        // The reset must come first. It raises the attempt count and sets the next timestamp to 0,
        // so isReviewDue stays false until a later choice sets a new timestamp. Without it, the
        // prompt would reappear every minute.
        reviewScheduler.resetSchedule();
        v.showAppReviewPrompt();
    }

    public void onRateLaterClicked() {
        // Example: at the first prompt the count goes from 0 to 1, so the next prompt is set at
        // current total usage plus 1800000 ms. At the second prompt the count is 2, and the gap
        // becomes 5400000 ms.
        reviewScheduler.postponeReview();
        sendStatistic(AppReviewStatistic.ASK_LATER);
    }

    public void onDoNotAskClicked() {
        // Marks the app as reviewed, so the next call to observeReviewDue returns an empty stream.
        reviewScheduler.recordReviewDone();
        sendStatistic(AppReviewStatistic.DO_NOT_ASK);
    }

    public void onRatingSelected(int rating) {
        // Only a rating of 5 opens the store and ends prompting. Ratings 1 to 4 open the text
        // dialog and leave the scheduler unchanged, so with the timestamp still at 0 the prompt
        // stays off.
        if (rating == 5) {
            getView().openPlayStore();
            reviewScheduler.recordReviewDone();
            sendStatistic(AppReviewStatistic.rating(5));
        } else {
            getView().showReviewTextDialog(rating);
        }
    }

    public void submitReview(int rating, String reviewText) {
        // Sends only the statistic; the schedule stays as resetSchedule left it.
        sendStatistic(AppReviewStatistic.review(rating, reviewText));
    }

    public void onAskLaterClicked() {
        // Same effect as onRateLaterClicked.
        reviewScheduler.postponeReview();
        sendStatistic(AppReviewStatistic.ASK_LATER);
    }

    private void sendStatistic(AppReviewStatistic statistic) {
        // Results are discarded and errors are only printed.
        disposables.add(dataManager.sendReviewStatistic(statistic)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MainPresenter::handleModelSaved, Throwable::printStackTrace));
    }

    public void stopUsageTimer() {
        // Adds the time since startUsageTimer to the stored total that the scheduler reads.
        usageTimer.stop();
    }
}
