/*
 * Drives the new-reception form. loadThemes fetches the theme list on an IO thread and delivers it
 * on the main thread, after which showThemeListIfLoaded can open the list. The user then picks a
 * theme, an office and an appointment in turn, and every earlier choice resets the later ones.
 * sendReception builds an AddReceptionModel from the chosen office, theme, note, current company
 * and appointment, and on success posts a ReceptionEvent on the default EventBus.
 */
package com.selmenia.sosedionline.ui.home.reception.add;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.ReceptionEvent;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.AddReceptionModel;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.OfficeModel;
import com.selmenia.sosedionline.data.model.ReceptionModel;
import com.selmenia.sosedionline.data.model.ReceptionThemeModel;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Presenter for the new-reception screen. It keeps the chosen theme, office and appointment, and the
 * theme list from the last load.
 */
public class AddReceptionPresenter extends BasePresenter<AddReceptionView>{
    private ReceptionThemeModel selectedTheme = null;
    private OfficeModel selectedOffice = null;
    private String appointment = null;
    public final AppRepository repository;
    private final MessagesProvider preferences;
    private Disposable disposable;
    /**
     * Replaced by the loaded list only while a view is attached, so showThemeListIfLoaded does
     * nothing until a load has finished with a view present.
     */
    private ArrayList<ReceptionThemeModel> themes = new ArrayList<>();

    AddReceptionPresenter(AppRepository repository, MessagesProvider provider) {
        this.repository = repository;
        preferences = provider;
    }

    @Override
    public void attachView(AddReceptionView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only loadThemes assigns disposable, so it stays null if loading never started.
        if (disposable != null)disposable.dispose();
    }

    public void selectOffice(OfficeModel model) {
        selectedOffice = model;
        // A new office drops the appointment entered for the previous choice.
        appointment = null;
        ifViewAttached(v -> renderOffice(model, v));
    }

    public void selectTheme(ReceptionThemeModel model) {
        selectedTheme = model;
        // The office list comes from the theme, so a new theme clears the office and the appointment.
        selectedOffice = null;
        appointment = null;
        ifViewAttached(v -> renderTheme(model, v));
        // A theme served by a single office selects that office right away
        if (selectedTheme.officeList != null && selectedTheme.officeList.size() == 1) {
            // Runs after renderTheme has cleared the office field, so the single office is then
            // shown in it and its date is cleared again.
            selectOffice(selectedTheme.officeList.get(0));
        }
    }

    public void showThemeListIfLoaded() {
        if (themes.size() > 0) {
            ifViewAttached(this::showThemeList);
        }
    }

    public void sendReception(String note) {
        // Precondition: a theme and an office must already be chosen, because their ids are read
        // directly; appointment is passed as it stands and may be null if no date was picked.
        getView().showProgress();
        AddReceptionModel reception = new AddReceptionModel(selectedOffice.id, selectedTheme.id,note, CompanyHolder.get.getSelectedCompanyId(), appointment);
        // Success goes to onReceptionAdded and failure to onSendError.
        subscribe(repository.addReception(reception), this::onReceptionAdded, this::onSendError, false);
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public void showCalendar() {
        // The calendar opens only once both a theme and an office are chosen, and it gets that
        // office's work days plus both ids for looking up times.
        if (selectedTheme != null && selectedOffice != null) {
            getView().showCalendar(selectedOffice.workDays, selectedOffice.id, selectedTheme.id);
        }
    }

    public void requestOfficeList() {
        if (selectedTheme != null) {
            ifViewAttached(this::showOfficeList);
        }
    }

    public void loadThemes() {
        ifViewAttached(AddReceptionView::showProgress);
        // Results are observed on the main thread, so the callbacks can update the view directly;
        // detachView disposes this subscription.
        disposable = repository.getReceptionThemes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onThemesLoaded, this::onLoadError);
    }

    private static void renderOffice(OfficeModel model, AddReceptionView view) {
        // The date is cleared first because selectOffice has already dropped the appointment.
        view.clearDate();
        view.showOffice(model);
        view.dismissOfficesPopup();
    }

    private void onReceptionAdded(ReceptionModel model) {
        ifViewAttached(AddReceptionPresenter::showSuccess);
        // The event is posted whether or not a view is still attached.
        EventBus.getDefault().post(new ReceptionEvent(model));
    }

    private static void renderTheme(ReceptionThemeModel model, AddReceptionView view) {
        view.clearOffice();
        view.clearDate();
        view.showTheme(model.name);
        view.dismissThemesPopup();
    }

    private void onThemesLoaded(ArrayList themes) throws Exception {
        // The list arrives untyped and is stored as the theme list without checks.
        ifViewAttached(v -> storeThemesAndShowScreen(themes, v));
    }

    private void storeThemesAndShowScreen(ArrayList themes, AddReceptionView v) {
        this.themes = themes;
        v.hideProgress();
        v.showScreen();
    }

    private static void showBadTimingError(AddReceptionView v) {
        v.hideProgress();
        v.showError(R.string.reception_bad_timing);
    }

    private void onSendError(Throwable throwable) {
        // Every send failure, whatever its cause, is shown as the bad-timing message; the
        // throwable itself is not inspected.
        ifViewAttached(AddReceptionPresenter::showBadTimingError);
    }

    private static void showSuccess(AddReceptionView view) {
        view.hideProgress();
        view.showFinish();
    }

    /**
     * A load failure hides progress, shows the error and shows the screen with an empty theme list.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        // handleError runs outside ifViewAttached, between hiding progress and showing the screen.
        handleError(throwable);
        ifViewAttached(AddReceptionView::showScreen);
        throwable.printStackTrace();
    }

    private void showOfficeList(AddReceptionView view) {
        view.showOffices(selectedTheme.officeList);
    }

    private void showThemeList(AddReceptionView view) {
        view.showThemes(themes);
    }
}
