/*
 * One reading of a meter, read by Gson and passed between Android components as a Parcelable; the
 * nested comparator orders readings by their creation time.
 */
package com.selmenia.sosedionline.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.utils.DateUtils;

import java.util.Comparator;

public class ClientMeterHistory implements Parcelable {
  @SerializedName("value") public String value;
  @SerializedName("created_time") public String createdTime;
  @SerializedName("who_set") public String whoSet;
  @SerializedName("meter") public long meter;
  @SerializedName("id") public long id;
  /**
   * Defaults to an empty string when the JSON leaves the key out.
   */
  @SerializedName("increase") public String increase = "";

  public ClientMeterHistory() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; changing one order without the
   * other shifts every later field.
   */
  public ClientMeterHistory(Parcel in) {
    value = in.readString();
    createdTime = in.readString();
    whoSet = in.readString();
    meter = in.readLong();
    id = in.readLong();
    increase = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(value);
    dest.writeString(createdTime);
    dest.writeString(whoSet);
    dest.writeLong(meter);
    dest.writeLong(id);
    dest.writeString(increase);
  }

  /**
   * Lets Android rebuild single instances and arrays when unparcelling, including through
   * readTypedList in CountingDevice.
   */
  public static final Creator CREATOR = new Creator() {
    public ClientMeterHistory createFromParcel(Parcel in) {
      return new ClientMeterHistory(in);
    }

    public ClientMeterHistory[] newArray(int size) {
      return new ClientMeterHistory[size];
    }
  };

  /**
   * Newest first: both creation times are parsed with the pattern dd.MM.yyyy - HH:mm and compared
   * right against left, so a reading at 10:00 sorts before one at 09:00 on the same day.
   */
  public static class ClientMeterHistoryComparator implements Comparator<ClientMeterHistory> {
    @Override public int compare(ClientMeterHistory lhs, ClientMeterHistory rhs) {
      long lhsDate = DateUtils.parseTimeMillis("dd.MM.yyyy - HH:mm", lhs.createdTime);
      long rhsDate = DateUtils.parseTimeMillis("dd.MM.yyyy - HH:mm", rhs.createdTime);

      return Long.compare(rhsDate, lhsDate);
    }
  }
}
