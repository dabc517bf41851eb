/*
 * Meter record read by Gson from the meter list response and moved between Android components as a
 * Parcelable, together with its reading history. The raw type code stays private and is exposed
 * through getType as a CountingDeviceType. Equality and hashing use only the id, so two copies of
 * one meter with different readings or opened state are equal.
 */
package com.selmenia.sosedionline.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * DTO прибора учета.
 */

public class CountingDevice extends BaseModel implements Parcelable {
  @SerializedName("id") public long id;
  /**
   * Raw server code; read it through getType, which maps unknown codes to UNDEFINED.
   */
  @SerializedName("type") private int type;
  @SerializedName("get_type_display") public String getTypeDisplay;
  @SerializedName("number") public String number;
  @SerializedName("comment") public String comment;
  @SerializedName("blocked") public boolean blocked;
  @SerializedName("calibration_date") public String calibrationDate;
  @SerializedName("current_data") public boolean currentData;
  /**
   * Has no JSON name and starts false.
   */
  public boolean opened = false;
  @SerializedName("clientmeterhistory_set") public List<ClientMeterHistory> clientmeterhistorySet;

  public CountingDevice() {
  }

  /**
   * Order must match writeToParcel; opened is not parcelled and comes back false.
   */
  public CountingDevice(Parcel in) {
    id = in.readLong();
    number = in.readString();
    comment = in.readString();
    calibrationDate = in.readString();
    currentData = in.readByte() != 0;
    blocked = in.readByte() != 0;
    type = in.readInt();
    getTypeDisplay = in.readString();
    // The list must exist before readTypedList fills it; each element is rebuilt through
    // ClientMeterHistory.CREATOR.
    clientmeterhistorySet = new ArrayList<>();
    in.readTypedList(clientmeterhistorySet, ClientMeterHistory.CREATOR);
  }

  /**
   * Builds a device that holds only a history list; the id stays 0 and every other field keeps its
   * default.
   */
  public CountingDevice(List<ClientMeterHistory> clientmeterhistorySet) {
    this.clientmeterhistorySet = clientmeterhistorySet;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(number);
    dest.writeString(comment);
    dest.writeString(calibrationDate);
    dest.writeByte((byte) (currentData ? 1 : 0));
    dest.writeByte((byte) (blocked ? 1 : 0));
    dest.writeInt(type);
    dest.writeString(getTypeDisplay);
    // Written last, so the constructor reads it after all the scalar fields.
    dest.writeTypedList(clientmeterhistorySet);
  }

  public static final Creator CREATOR = new Creator() {
    public CountingDevice createFromParcel(Parcel in) {
      return new CountingDevice(in);
    }

    public CountingDevice[] newArray(int size) {
      return new CountingDevice[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    CountingDevice that = (CountingDevice) o;
    return id == that.id;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  /**
   * A code of 5 gives ELECTRICITY, while a code of 2 matches no constant and gives UNDEFINED.
   */
  public CountingDeviceType getType() {
    return CountingDeviceType.get(type);
  }
}
