/*
 * Serializable Gson-mapped reception appointment request with its office, visitor details and
 * answer. getFormattedDate reformats the appointment string using two patterns read from string
 * resources. isOpened has no annotation and starts false.
 */
package com.selmenia.sosedionline.data.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReceptionModel extends BaseModel implements Serializable {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "clientitem")
    public long clientItem;
    @SerializedName(value = "theme")
    public String theme;
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "answer")
    public String answer;
    @SerializedName(value = "document")
    public String document;
    @SerializedName(value = "office")
    public OfficeModel officeModel;
    @SerializedName(value = "number")
    public long number;
    @SerializedName(value = "appointment")
    public String appointment;
    @SerializedName(value = "visitor_address")
    public String visitorAddress;
    @SerializedName(value = "visitor_name")
    public String visitorName;

    public boolean isOpened = false;

    /**
     * Needs a Context only to read the two patterns. Both parse and format use the Russian locale,
     * so month and day names come out in Russian.
     */
    public String getFormattedDate(Context context) throws ParseException {
        // A string that does not match the source pattern throws ParseException, which propagates
        // to the caller instead of yielding a fallback.
        Date date = new SimpleDateFormat(context.getString(R.string.date_format_from_reception), Locale.forLanguageTag("ru")).parse(appointment);

        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.date_format_reception), Locale.forLanguageTag("ru"));

        return sdf.format(date);
    }
}
