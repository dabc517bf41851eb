/*
 * Books a reception. The fragment subscribes to the default EventBus from onAttach until onDetach.
 * onCreateView injects the presenter and wires every control to it. onViewCreated attaches the
 * view, hides the form, resets office and date, and asks for the themes. From then on the
 * presenter drives the screen through the AddReceptionView callbacks: it reveals the form, opens
 * the theme and office popups, sets the chosen values and opens the calendar dialog. The dialog
 * reports the chosen date and hour back over the event bus.
 */
package com.selmenia.sosedionline.ui.home.reception.add;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.StringHolder;
import com.selmenia.sosedionline.data.model.OfficeModel;
import com.selmenia.sosedionline.data.model.ReceptionThemeModel;
import com.selmenia.sosedionline.data.model.WorkDayModel;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.reception.calendar.CalendarDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Books a reception: pick a theme, then an office of that theme, then a day and hour in the
 * calendar dialog, add a note and send.
 */
public class AddReceptionFragment extends BaseFragment implements AddReceptionView {

    /**
     * The presenter is set by the component inject call in onCreateView and must be non-private
     * for it.
     */
    AddReceptionPresenter presenter;

    private View contentContainer;
    private TextView themeTextView;
    private TextView officeTextView;
    private TextView dateTextView;
    private EditText noteEditText;
    private View sendView;
    /**
     * These popups are rebuilt every time a list is shown. The fields let the presenter close the
     * current one through the dismiss callbacks.
     */
    private ListPopupWindow themesPopup;
    private ListPopupWindow officesPopup;

    public static AddReceptionFragment newInstance() {
        AddReceptionFragment fragment = new AddReceptionFragment();
        // No arguments are read back, so the bundle stays empty.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The calendar dialog posts the chosen date and hour as a StringHolder.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After inflating, the view casts the host to BaseActivity and has its component inject
        // the presenter, before any listener that uses it can fire.
        View view = inflater.inflate(R.layout.fragment_reception_add, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        contentContainer = view.findViewById(R.id.content_container);
        themeTextView = view.findViewById(R.id.theme_text_view);
        officeTextView = view.findViewById(R.id.office_text_view);
        dateTextView = view.findViewById(R.id.date_text_view);
        noteEditText = view.findViewById(R.id.note_edit_text);
        sendView = view.findViewById(R.id.send_reception);
        view.findViewById(R.id.back_image_view).setOnClickListener(v -> {
            if (getActivity() != null) getActivity().onBackPressed();
        });
        // The theme list opens only if the presenter already holds it. The office tap asks the
        // presenter, which decides whether to fetch or show the offices.
        themeTextView.setOnClickListener(v -> presenter.showThemeListIfLoaded());
        officeTextView.setOnClickListener(v -> presenter.requestOfficeList());
        dateTextView.setOnClickListener(v -> presenter.showCalendar());
        // The note is read when Send is tapped, so edits up to that moment are included.
        sendView.setOnClickListener(v -> presenter.sendReception(noteEditText.getText().toString()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // The form stays hidden until the themes are in.
        contentContainer.setVisibility(View.GONE);
        // clearOffice also disables the date field and the Send button, so no booking can be sent
        // until showOffice enables them again.
        clearOffice();
        clearDate();
        presenter.loadThemes();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Because the bus registration lasts from onAttach to onDetach, an event can arrive while no
     * view exists. dateTextView is null only before the first onCreateView, but the presenter
     * still records the value.
     */
    @Subscribe
    public void onDateChosen(StringHolder holder) {
        presenter.setAppointment(holder.getValue());
        if (dateTextView != null) dateTextView.setText(holder.getValue());
    }

    @Override
    public void showError(int messageRes) {
        super.showError(messageRes);
    }

    @Override
    public void showScreen() {
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showThemes(ArrayList<ReceptionThemeModel> themes) {
        List<String> names = new ArrayList<>();
        // Names are added in list order, so a popup position indexes the same theme in the
        // captured list.
        for (ReceptionThemeModel theme : themes) names.add(theme.name);
        themesPopup = createPopup(themeTextView, names, position -> presenter.selectTheme(themes.get(position)));
        themesPopup.show();
    }

    @Override
    public void showTheme(String name) {
        themeTextView.setText(name);
    }

    @Override
    public void dismissThemesPopup() {
        if (themesPopup != null) themesPopup.dismiss();
    }

    @Override
    public void showOffices(ArrayList<OfficeModel> offices) {
        // A null list leaves any earlier popup untouched.
        if (offices == null) return;
        List<String> names = new ArrayList<>();
        for (OfficeModel office : offices) names.add(office.name);
        officesPopup = createPopup(officeTextView, names, position -> presenter.selectOffice(offices.get(position)));
        officesPopup.show();
    }

    @Override
    public void showOffice(OfficeModel office) {
        officeTextView.setText(office.name);
        // Choosing an office is the step that allows picking a date and sending the booking.
        dateTextView.setEnabled(true);
        sendView.setEnabled(true);
    }

    @Override
    public void dismissOfficesPopup() {
        if (officesPopup != null) officesPopup.dismiss();
    }

    /**
     * Without an office there is neither a calendar nor a booking to send.
     */
    @Override
    public void clearOffice() {
        officeTextView.setText(R.string.reception_choose_office);
        dateTextView.setEnabled(false);
        sendView.setEnabled(false);
    }

    @Override
    public void clearDate() {
        dateTextView.setText(R.string.reception_choose_date);
    }

    @Override
    public void showFinish() {
        makeCenteredToast(R.string.reception_created);
        // After the success toast the screen closes as if Back were pressed.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void showCalendar(ArrayList<WorkDayModel> workDays, Integer officeId, long themeId) {
        // Without a context or work days the dialog is not opened.
        if (getContext() == null || workDays == null) return;
        // The dialog gets this fragment, the presenter's repository, the office's working days and
        // both ids.
        new CalendarDialog(getContext(), this, presenter.repository, workDays, officeId, themeId).show();
    }

    /**
     * The popup is modal, so it takes the taps while it is open. A tap on an item passes its index
     * to onPick.
     */
    private ListPopupWindow createPopup(View anchor, List<String> names, rx.functions.Action1<Integer> onPick) {
        ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(anchor.getContext(), R.layout.item_popup_simple, R.id.name_text_view, names));
        popup.setOnItemClickListener((parent, view, position, id) -> onPick.call(position));
        return popup;
    }
}
