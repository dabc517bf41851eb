/*
 * Callbacks through which the new-reception screen receives the lists to pick from, the current
 * picks, the clearing of later picks, errors as string resource ids, and the finish and calendar
 * steps.
 */
package com.selmenia.sosedionline.ui.home.reception.add;

import com.selmenia.sosedionline.data.model.OfficeModel;
import com.selmenia.sosedionline.data.model.ReceptionThemeModel;
import com.selmenia.sosedionline.data.model.WorkDayModel;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;

/**
 * The new-reception screen as AddReceptionPresenter drives it: theme, then office, then date.
 */
public interface AddReceptionView extends BaseView {

    void showError(int messageRes);

    void showScreen();

    void showThemes(ArrayList<ReceptionThemeModel> themes);

    void showTheme(String name);

    void dismissThemesPopup();

    void showOffices(ArrayList<OfficeModel> offices);

    void showOffice(OfficeModel office);

    void dismissOfficesPopup();

    void clearOffice();

    void clearDate();

    void showFinish();

    /**
     * officeId is a boxed Integer, so unlike themeId it can be passed as null.
     */
    void showCalendar(ArrayList<WorkDayModel> workDays, Integer officeId, long themeId);
}
