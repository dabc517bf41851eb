/*
 * Checks the Date and Calendar adapters of the Gson built by GsonModule.
 */
package com.selmenia.sosedionline.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GsonDatesTest {

    private final Gson gson = GsonModule.create(new ApplicationModule(null)).get();

    @Test
    public void datesAreEpochSeconds() {
        // Writing drops the milliseconds: 1700000000999 ms becomes 1700000000 s, and reading the
        // seconds back gives 1700000000000 ms.
        assertEquals("1700000000", gson.toJson(new Date(1700000000999L)));
        assertEquals(new Date(1700000000000L), gson.fromJson("1700000000", Date.class));
        // JSON null reads back as a null Date.
        assertNull(gson.fromJson("null", Date.class));
    }

    @Test
    public void calendarsAreLocalTimeStrings() {
        Calendar calendar = new GregorianCalendar(2024, Calendar.JANUARY, 31, 13, 45, 0);

        // The string carries no zone offset, so writing and reading use the same default zone;
        // comparing getTimeInMillis checks the round trip.
        assertEquals("\"2024-01-31T13:45:00.000\"", gson.toJson(calendar));
        assertEquals(calendar.getTimeInMillis(), gson.fromJson("\"2024-01-31T13:45:00.000\"", Calendar.class).getTimeInMillis());
    }
}
