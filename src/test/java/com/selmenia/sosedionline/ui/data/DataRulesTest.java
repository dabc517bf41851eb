/*
 * Checks, through the whole app run by AppRunner against its test server, the rules beneath the
 * data layer. These are the headers every request carries and the return to login when a stale
 * credential is stored, the spread of a newly selected company to the main screen, and the Russian
 * relative-date formats with the cell layout of CalendarView's month grid. Each test gets a new
 * AppRunner in setUp and stops it in tearDown. The date test uses only the application context.
 */
package com.selmenia.sosedionline.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.ui.login.LoginActivity;
import com.selmenia.sosedionline.utils.DateUtils;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.selmenia.sosedionline.view.CalendarView;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import okhttp3.Credentials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the data layer rests on: what every request carries, the selected company, dates and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    /**
     * Created anew before each test and stopped after it; the sign-in, launch and server checks
     * all go through it.
     */
    private AppRunner app;
    /**
     * The Robolectric application, used for the DI component, the resources and the date
     * formatter.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception { app = new AppRunner(); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void requestsCarryTheStoredTokenAndTheAppsHeadersAndA401EndsOnLogin() {
        // Signing in first stores a working credential, which the next line overwrites so the
        // launch goes out with one the server no longer accepts.
        app.signIn("79990000001", "secret1");
        PreferencesStore store = BoilerplateApplication.getInstance(context).getComponent().getLocalDataSource();
        store.setToken(Credentials.basic("79990000001", "old-password")); // the password was changed on another phone
        // Launching with the stale token must end on the login screen, not the main one.
        assertEquals(LoginActivity.class, app.launch().getClass());
        // lastHeader reads the most recent request the server got, so these checks cover the
        // rejected request, and the Authorization value is the overwritten token sent unchanged.
        assertEquals(Credentials.basic("79990000001", "old-password"), app.server.lastHeader("Authorization"));
        assertEquals("application/json", app.server.lastHeader("Accept"));
        assertEquals("Android", app.server.lastHeader("OS"));
        // Unique-Id must equal the id the preferences store keeps for this install.
        assertEquals(store.getUniqueId(), app.server.lastHeader("Unique-Id"));
    }

    @Test
    public void aSelectedCompanyIsAnnouncedToTheMainScreen() {
        app.signIn("79990000001", "secret1");
        app.launch();
        // A Gson round trip builds a separate Subscription with the same fields, so setting its
        // apartment leaves the instance already held by CompanyHolder unchanged.
        Subscription other = MiscUtils.createGson().fromJson(MiscUtils.createGson().toJson(CompanyHolder.get.getSelectedCompany()), Subscription.class);
        other.apartmentNumber = "14";
        // The test never navigates, so the header below can only change in answer to this setter.
        CompanyHolder.get.setSelectedCompany(other);
        app.settle();
        // The header shows the seeded street and house with the new apartment 14, which proves it
        // was re-read from the new selection.
        assertEquals("ул. садовая, д. 5, кв. 14", ((TextView) app.current().findViewById(R.id.text_view_company_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ru")
    public void relativeDatesAndTheCalendarsCells() {
        Calendar day = Calendar.getInstance();
        assertEquals("Сегодня", DateUtils.formatRelativeDate(context, day.getTime(), false));
        day.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("Вчера", DateUtils.formatRelativeDate(context, day.getTime(), false));
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Undoing the -1 day first keeps today's day of the month; a date a month back falls
        // outside the relative words and is printed as dd.MM.yyyy.
        day.add(Calendar.MONTH, -1); // the same day of the month, a month ago
        assertEquals(DateFormat.format("dd.MM.yyyy", day).toString(), DateUtils.formatRelativeDate(context, day.getTime(), false));
        // formatDayMonth pads the day to two digits and gives the month as a word: 9 September
        // 2024 becomes 09 сентября.
        assertEquals("09 сентября", DateUtils.formatDayMonth(new GregorianCalendar(2024, Calendar.SEPTEMBER, 9)));

        Calendar today = Calendar.getInstance();
        Calendar marked = (Calendar) today.clone();
        // The marked date is the 15th, or the 16th when today is the 15th, so the marked cell and
        // today's cell are never the same cell.
        marked.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15);
        CalendarView calendar = new CalendarView(context, null);
        calendar.setDates(Collections.singletonList(marked.getTime()));
        ViewPager pager = calendar.findViewById(R.id.viewpager);
        // Page 1 of the pager is taken as the current month; instantiating it directly builds its
        // grid without laying out the pager.
        GridView grid = ((View) pager.getAdapter().instantiateItem(pager, 1)).findViewById(R.id.calendar_grid);
        ListAdapter days = grid.getAdapter();
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Turns Calendar's Sunday=1 to Saturday=7 into the count of blank cells before day 1 in a
        // Monday-first grid: a month starting on Monday gives (2+5)%7=0, one starting on Sunday
        // gives (1+5)%7=6.
        int lead = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday is the first column

        // Index 41 is the last of 6×7 cells, and at most 6 blanks plus 31 days fill indices 0 to
        // 36, so this cell is never a day of the month and its text is hidden.
        View cell = days.getView(41, null, grid); // the last cell is always next month's
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.day).getVisibility());
        // Passing the hidden cell as convertView checks that getView makes a reused view visible
        // again when it shows a day of the month.
        TextView firstDay = days.getView(lead, cell, grid).findViewById(R.id.day); // the recycled cell shows again
        assertEquals("1", firstDay.getText().toString());
        assertEquals(View.VISIBLE, firstDay.getVisibility());
        TextView todayCell = days.getView(lead + today.get(Calendar.DAY_OF_MONTH) - 1, null, grid).findViewById(R.id.day);
        // Today's cell has a background; the marked cell reuses that cell's view, so getView must
        // clear the background and set black text.
        assertNotNull(todayCell.getBackground());
        TextView markedCell = days.getView(lead + marked.get(Calendar.DAY_OF_MONTH) - 1, (View) todayCell.getParent(), grid).findViewById(R.id.day);
        assertNull(markedCell.getBackground());
        assertEquals(context.getColor(R.color.black), markedCell.getCurrentTextColor());
    }
}
