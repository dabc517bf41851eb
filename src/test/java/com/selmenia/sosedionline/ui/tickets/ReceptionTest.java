/*
 * Tests booking and cancelling office appointments against the fake server. setUp signs in and
 * computes workDay, the next weekday after today, in dd.MM.yyyy form. chooseThemeDayAndHour walks
 * the UI to a theme, that day and an hour. bookEarlier books straight through the repository,
 * standing for a booking made elsewhere. tapDay is a static search of the view tree for a shown
 * calendar cell holding a given date; VideoTest reuses it together with DAY.
 */
package com.selmenia.sosedionline.ui.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.AddReceptionModel;
import com.selmenia.sosedionline.ui.home.reception.ReceptionFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Appointments at the company's office: the list, booking one, cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class ReceptionTest {
    /**
     * Shared with VideoTest, so both tests format dates the same way tapDay compares them.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("dd.MM.yyyy");
    private AppRunner app;
    /** The office's first working day (the seed's: the next weekday). */
    private String workDay;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        Calendar day = Calendar.getInstance();
        // The do/while always steps at least one day, so today is never chosen. From a Friday it
        // steps over Saturday and Sunday to Monday.
        do day.add(Calendar.DAY_OF_MONTH, 1);
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        workDay = DAY.format(day.getTime());
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /** Books through the app's API, as if done earlier (theme 950 at office 960). */
    private void bookEarlier(String time) {
        // blockingGet waits for the request to finish, so the reception already exists on the
        // server before the test goes on.
        BoilerplateApplication.getInstance(RuntimeEnvironment.getApplication()).getComponent().getRepository()
                .addReception(new AddReceptionModel(960, 950, "Вопрос о перерасчёте", 100, workDay + " " + time)).blockingGet();
    }

    /** Home's row, the add button, a theme (its one office is chosen with it), a day and an hour. */
    private void chooseThemeDayAndHour(String hour) {
        app.launch();
        app.clickText("Запись на приём");
        app.click(R.id.add_button);
        app.click(R.id.theme_text_view);
        app.clickText("Перерасчёт платы");
        // Picking the theme fills in its single office, which is checked by the office's name
        // appearing.
        assertTrue(app.texts().toString(), app.texts().contains("Офис УК"));
        app.click(R.id.date_text_view);
        tapDay(app, app.root(), workDay);
        app.clickText(hour);
        app.clickText("Выбрать");
    }

    /** Taps the calendar cell of the day (dd.MM.yyyy; the month grids also hold other months' days). */
    static boolean tapDay(AppRunner app, View view, String day) {
        // Only a shown AdapterView is searched as a grid, so hidden calendar pages are skipped;
        // any other ViewGroup is searched depth-first.
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> grid = (AdapterView<?>) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Child i sits at adapter position firstVisible + i, so this reads the item behind
                // the visible cell.
                Object item = grid.getItemAtPosition(grid.getFirstVisiblePosition() + i);
                View cell = grid.getChildAt(i).findViewById(R.id.day);
                // Matching on the Date item rather than the cell's label tells apart same-numbered
                // days of neighbouring months in one grid. The cell must itself be shown.
                if (item instanceof Date && DAY.format((Date) item).equals(day) && cell != null && cell.isShown()) {
                    cell.performClick();
                    app.settle();
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            // Stops at the first grid that took the tap; the whole call returns false if no shown
            // cell holds the day.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tapDay(app, ((ViewGroup) view).getChildAt(i), day)) return true;
        }
        return false;
    }

    @Test
    public void anAppointmentIsBookedForAFreeHourAndListed() {
        chooseThemeDayAndHour("10:00");
        // The chosen day and hour must appear together before sending.
        assertTrue(app.texts().toString(), app.texts().contains(workDay + " 10:00"));
        app.type(R.id.note_edit_text, "Пересчитать воду за март");
        app.click(R.id.send_reception);

        List<JsonObject> receptions = app.server.rows("receptions");
        // The new booking is taken to be the last row of receptions.
        JsonObject booked = receptions.get(receptions.size() - 1);
        assertEquals("Перерасчёт платы", booked.get("theme").getAsString());
        assertEquals("Пересчитать воду за март", booked.get("text").getAsString());
        // Rebuilds the stored ISO form from dd.MM.yyyy: characters 6 onward give the year, 3 to 5
        // the month and 0 to 2 the day, followed by T10:00:00.
        assertEquals(workDay.substring(6) + "-" + workDay.substring(3, 5) + "-" + workDay.substring(0, 2) + "T10:00:00",
                booked.get("appointment").getAsString());
        assertTrue(app.fragment(R.id.fragment_container) instanceof ReceptionFragment);
        // Back on the list, the new booking's pending status shows next to the seeded completed
        // one.
        assertTrue(app.texts().toString(), app.texts().contains("На согласовании") && app.texts().contains("Завершено"));
    }

    @Test
    public void anHourTakenMeanwhileIsRefused() {
        chooseThemeDayAndHour("09:00");
        // The hour is taken after it was picked in the form but before sending, so the server
        // refuses the send.
        bookEarlier("09:00");
        app.click(R.id.send_reception);
        assertEquals("Это время уже занято, выберите другое", ShadowToast.getTextOfLatestToast());
        // Two rows remain, the existing one and the earlier booking; the refused send added none.
        assertEquals(2, app.server.rows("receptions").size());
    }

    @Test
    public void anAppointmentAwaitingApprovalIsCancelled() {
        bookEarlier("11:00");
        app.launch();
        app.clickText("Запись на приём");
        // The booking made by bookEarlier is listed as number 2.
        app.clickText("Запись №2");
        app.clickText("Отменить запись");
        List<JsonObject> receptions = app.server.rows("receptions");
        // Cancelling sets the status of the newest row to cancel.
        assertEquals("cancel", receptions.get(receptions.size() - 1).get("status").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains("Отменено"));
    }
}
