/*
 * Camera record from JSON: name, stream link, cover, blocked and online flags, and an archive of
 * recorded days and recording files. Archive turns its "dd.MM.yyyy" day strings into Dates;
 * ArchiveFile parses "dd.MM.yyyy - HH:mm:ss" start and end times to place each recording on a
 * 24-hour timeline, as a fraction of the day or as seconds since midnight, and turns a timeline
 * fraction into a seek offset within the file. Parse failures fall back to 0 or the current date
 * instead of throwing.
 */
package com.selmenia.sosedionline.data.model;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.utils.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Camera extends BaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("link")
    public String link;

    @SerializedName("message")
    public String message;

    /**
     * Equality uses id alone, matching hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Camera camera = (Camera) o;
        return id == camera.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same result as
        // Long.hashCode(id).
        return (int) (id ^ (id >>> 32));
    }


    @SerializedName("cover")
    public String image;

    @SerializedName("blocked")
    public boolean blocked;

    @SerializedName("online")
    public boolean isOnline;

    /**
     * Non-static inner class, so each instance is tied to an enclosing Camera instance.
     */
    public class Archive implements Serializable {

        @Override
        public String toString() {
            return "Archive{" +
                    "days=" + days +
                    ", files=" + files +
                    '}';
        }

        @SerializedName("days")
        public List<String> days;

        @SerializedName("files")
        public List<ArchiveFile> files;

        /**
         * Strings that fail to parse are skipped, so the list can be shorter than days; a null
         * days gives an empty list.
         */
        public ArrayList<Date> getDates() {
            SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
            ArrayList<Date> result = new ArrayList<Date>();
            if (days == null) return result;
            for (String d : days) {
                try {
                    result.add(f.parse(d));
                } catch (Exception e) {
                }
            }
            return result;
        }

        /**
         * Latest of the parsed days; with nothing parsed it returns the current moment instead of
         * null.
         */
        public Date getMaxDate() {
            Date result = null;
            for (Date d : getDates()) {
                if (result == null) {
                    result = d;
                } else if (d.getTime() > result.getTime()) {
                    result = d;
                }
            }
            if (result == null) {
                return new Date();
            }
            return result;
        }
    }

    @SerializedName("archive")
    public Archive archive;

    public class ArchiveFile implements Serializable {
        @SerializedName("record_url")
        public String recordURL;

        @SerializedName("cover_url")
        public String coverURL;

        @SerializedName("size")
        public long size;

        @SerializedName("duration")
        public long duration;

        @SerializedName("start_time")
        public String startTime;

        @SerializedName("end_time")
        public String endTime;

        /**
         * 0 when startTime is null or malformed; otherwise the fraction comes from
         * DateUtils.getDayFraction.
         */
        public float startPercentage() {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
                Date date = format.parse(startTime);
                return DateUtils.getDayFraction(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Same as startPercentage but for endTime.
         */
        public float endPercentage() {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
                Date date = format.parse(endTime);
                return DateUtils.getDayFraction(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Falls back to the current moment when startTime is null or malformed.
         */
        public Date getStartDate() {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
                Date date = format.parse(startTime);
                return date;
            } catch (Exception e) {
                return new Date();
            }
        }

        public Date getEndDate() {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
                Date date = format.parse(endTime);
                return date;
            } catch (Exception e) {
                return new Date();
            }
        }

        /**
         * Seconds since local midnight of the start time, e.g. 01:02:03 gives 3600 + 120 + 3 =
         * 3723; 0 when startTime is null or malformed.
         */
        public float getStartSeconds() {
            SimpleDateFormat format = null;
            try {
                format = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
                Date date = format.parse(startTime);
                float seconds = 0;
                seconds = seconds + 60 * 60 * date.getHours();
                seconds = seconds + 60 * date.getMinutes();
                seconds = seconds + date.getSeconds();
                Log.e("START_TIME", startTime + " " + seconds + " " + date);
                return seconds;
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public String toString() {
            // Parses startTime twice, so each call also writes a START_TIME log line.
            return "ArchiveFile{" +
                    startPercentage() + ", " + startTime + ", " + getStartSeconds() +
                    '}' + "\n";
        }

        /**
         * Divides by 86400 seconds per day, e.g. 43200 gives 0.5.
         */
        public float secondToPercentage(float seconds) {
            return seconds / (24 * 60 * 60);
        }

        /**
         * Converts a timeline fraction into seconds within this file: for a file starting at
         * 11:00:00 (39600 s), 0.5 gives 43200 − 39600 = 3600. A fraction before the start gives a
         * negative value, and the cast drops the fractional part.
         */
        public long getSeekPosition(float percentage) {
            float result = 24 * 60 * 60 * percentage;
            result = result - getStartSeconds();
            return (long) (result);
        }

        /**
         * HH:mm:ss of the start time; since getStartDate falls back to now, a malformed startTime
         * shows the current time.
         */
        @SuppressLint("SimpleDateFormat")
        public String getStartTimeString() {
            Date date = getStartDate();
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                return format.format(date);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    public String toString() {
        return "Camera{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", link='" + link + '\'' +
                ", message='" + message + '\'' +
                ", image='" + image + '\'' +
                ", blocked=" + blocked +
                ", isOnline=" + isOnline +
                ", archive=" + archive +
                '}';
    }
}
