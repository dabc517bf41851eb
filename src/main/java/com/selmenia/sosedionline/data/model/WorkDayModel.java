/*
 * Holds one working day's date, start and end exactly as the JSON gives them, as strings with no
 * parsing or checks.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkDayModel implements Serializable {

	@SerializedName("date")
	public String date;
	@SerializedName("end")
	public String end;
	@SerializedName("start")
	public String start;
}
