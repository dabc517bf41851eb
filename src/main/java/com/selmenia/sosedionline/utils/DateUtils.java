package com.selmenia.sosedionline.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Pair;

import com.selmenia.sosedionline.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Класс с полезными утилитами работы с датой
 */
public class DateUtils {

    /**
     * Later dates sort first, so after sorting the newest entries come first.
     */
    private static int compareByDateDescending(Pair<Date, String> e1, Pair<Date, String> e2) {
        // Long.compare instead of subtraction, which could overflow int for distant millis.
        return Long.compare(e2.first.getTime(), e1.first.getTime());
    }

    /**
     * Returns 0 when parsing fails for any reason, including a null input.
     */
    public static long parseTimeMillis(String pattern, String time) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. It parses with the
        // default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (Exception ex) {
            // 0 is also the epoch instant, so a real epoch time cannot be told from a failure.
            return 0;
        }
    }

    /**
     * Sorts the given list in place, newest first. Returns the text of the newest entry in the
     * current month and of the newest entry outside it. An empty string means no such entry.
     */
    public static Pair<String, String> splitByCurrentMonth(List<Pair<Date, String>> dates) {
        String current = "";
        String archive = "";
        if (!dates.isEmpty()) {
            // Sorts the caller's list. An entry with a null date throws here.
            Collections.sort(dates, (e1, e2) -> compareByDateDescending(e1, e2));
            Calendar c1 = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            today.setTime(new Date());
            // After the descending sort, the first match is the newest entry of this month.
            for (Pair<Date, String> entry : dates) {
                c1.setTime(entry.first);
                // Both year and month are compared, so the same month of another year counts as
                // archive.
                if (c1.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                        c1.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                    current = entry.second;
                    break;
                }
            }
            // Any other month counts, including later months, so a future entry can become the
            // archive.
            for (Pair<Date, String> entry : dates) {
                c1.setTime(entry.first);
                if (c1.get(Calendar.YEAR) != today.get(Calendar.YEAR) ||
                        c1.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
                    archive = entry.second;
                    break;
                }
            }
        }
        return new Pair<>(current, archive);
    }

    /**
     * Twelve names in Calendar.MONTH order, index 0 being January.
     */
    public static DateFormatSymbols monthSymbols = new DateFormatSymbols() {
        @Override
        public String[] getMonths() {
            // Only the full month names are replaced. Short names and other symbols stay those of
            // the default locale.
            return new String[]{"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август",
                    "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};
        }
    };

    /**
     * @param context      Контекст для получения строк сообщений
     * @param date         Дата сообщения
     * @param showOnlyTime Если true, для сегодняшней даты вернёт время сообщения вместо "Сегодня"
     * @return "Сегодня" (или время), "Вчера", название дня недели или дата в формате dd.MM.yyyy
     */
    public static String formatRelativeDate(Context context, Date date, boolean showOnlyTime) {
        // A null date gives null, not text.
        if (date == null) return null;
        Calendar messageDay = Calendar.getInstance();
        messageDay.setTime(date);
        Calendar today = Calendar.getInstance();
        if (isSameDay(today, messageDay)) {
            return showOnlyTime ? (String) DateFormat.format("HH:mm", messageDay) : context.getString(R.string.today);
        } else {
            // Cloned so today itself is not shifted.
            Calendar yesterday = (Calendar) today.clone();
            // Crosses year ends: January 1 gives December 31 of the previous year.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (isSameDay(yesterday, messageDay)) {
                return context.getString(R.string.yesterday);
            } else {
                // Only the week number is compared, so the same week of another year also gives a
                // weekday name.
                if (today.get(Calendar.WEEK_OF_YEAR) == messageDay.get(Calendar.WEEK_OF_YEAR)) {
                    // A later date in the same week also gets a weekday name. Where a week starts
                    // depends on the locale.
                    return DateFormat.format("EEEE", messageDay).toString();
                } else return DateFormat.format("dd.MM.yyyy", messageDay).toString();
            }
        }
    }

    /**
     * Formats in the device's default time zone and locale.
     */
    public static String formatTimestamp(String pattern, long timestamp) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timestamp);
        Date date = calendar.getTime();
        // Day and month names follow the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * Returns an empty string when the input does not match inputPattern.
     */
    public static String convertDateFormat(String inputPattern, String outputPattern, String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);
        String result = "";
        Date date;
        try {
            date = sdf.parse(inputDate);
            // Parse and format both use the default time zone, so clock time is unchanged unless
            // the input pattern carries its own zone.
            result = formatTimestamp(outputPattern, date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param calendar Дата
     * @return Строка, представляющая переданную дату в формате день месяца (09 сентября)
     */
    public static String formatDayMonth(Calendar calendar) {
        if (calendar == null) return null;
        return (String) DateFormat.format("dd MMMM", calendar);
    }

    /**
     * @param date Дата
     * @return Строка, представляющая переданное время в формате часы:минуты (11:04)
     */
    public static String formatTime(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return formatTime(calendar);
    }

    /**
     * Парсинг календаря из строки
     *
     * @param value Дата в формате dd.MM.yyyy - HH:mm
     * @return Календарь
     */
    public static Calendar parseCalendar(String value) {
        // If parsing fails, the calendar keeps the current moment.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        try {
            // SimpleDateFormat is lenient by default, so a day 32 rolls into the next month
            // instead of failing.
            calendar.setTime(new SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault()).parse(value));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * @param a Дата 1
     * @param b Дата 2
     * @return Приходятся ли даты на один день
     * @throws IllegalArgumentException если одна из дат null
     */
    public static boolean isSameDay(Calendar a, Calendar b) {
        if (a != null && b != null) {
            // Fields 0, 1 and 6 are Calendar.ERA, YEAR and DAY_OF_YEAR.
            return a.get(0) == b.get(0) && a.get(1) == b.get(1) && a.get(6) == b.get(6);
        } else {
            throw new IllegalArgumentException("The dates must not be null");
        }
    }

    /**
     * Проверяет, находятся ли переданные даты в одном дне
     *
     * @param a Дата 1
     * @param b Дата 2
     * @return true, если дни совпадают
     * @throws IllegalArgumentException если одна из дат null
     */
    public static boolean isSameDay(Date a, Date b) {
        if (a != null && b != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(a);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(b);
            return isSameDay(cal1, cal2);
        } else {
            throw new IllegalArgumentException("The dates must not be null");
        }
    }

    /**
     * @param date Значение даты в формате dd.MM.yyyy - HH:mm
     * @return Год переданной даты
     */
    public static int parseYear(String date) {
        // A failed parse gives the current year, not an error.
        return parseCalendar(date).get(Calendar.YEAR);
    }

    /**
     * @param date Значение даты в формате dd.MM.yyyy - HH:mm
     * @return Месяц переданной даты
     */
    public static int parseMonth(String date) {
        // Calendar.MONTH counts from 0, so January is 0.
        return parseCalendar(date).get(Calendar.MONTH);
    }

    /**
     * @param calendar Дата
     * @return Строка времени в формате часы:минуты (11:04)
     */
    public static String formatTime(Calendar calendar) {
        if (calendar == null) return null;
        return (String) DateFormat.format("HH:mm", calendar);
    }

    /**
     * @param date Дата
     * @return Является ли переданная дата сегодняшним днём
     */
    public static boolean isToday(Date date) {
        // Throws IllegalArgumentException for a null date.
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    /**
     * @param date Дата
     * @return Долю дня переданной даты (от 0 до 1)
     */
    public static float getDayFraction(Date date) {
        // Example: 06:00:00 gives 21600 / 86400 = 0.25. With a null date the exception is caught
        // and 0 is returned.
        float frac = 0;
        try {
            frac = 0;
            // getHours, getMinutes and getSeconds read the default time zone. Milliseconds are
            // ignored, so the largest result is 86399 / 86400, below 1.
            frac += 3600 * date.getHours();
            frac += 60 * date.getMinutes();
            frac += date.getSeconds();
            // 24 * 60 * 60 = 86400, and dividing the float keeps the fraction.
            frac /= (24 * 60 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frac;
    }
}
