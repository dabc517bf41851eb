/*
 * Company profile read by Gson from JSON and passed between Android components as a Parcelable.
 * Only the id, name, about, address, both flags, logo, album count and selected camera id go
 * through the parcel; phone, category, services and workers come back as null or zero after
 * unparcelling.
 */
package com.selmenia.sosedionline.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Company extends BaseModel implements Parcelable {
  public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
    public Company createFromParcel(Parcel source) {
      return new Company(source);
    }

    public Company[] newArray(int size) {
      return new Company[size];
    }
  };

  @SerializedName(value = "id") public long id;
  @SerializedName(value = "name") public String name;
  @SerializedName(value = "about") public String about;
  @SerializedName(value = "address") public String address;
  /**
   * Has no JSON name; starts at -1 until set and is carried through the parcel as the last value.
   */
  public long selectedCameraID = -1;
  @SerializedName(value = "payment_required") public boolean needPaynment;
  @SerializedName(value = "reg_code_required") public boolean needCode;
  @SerializedName(value = "phone") public String phone;
  @SerializedName(value = "companycategory") public int companyCategory;
  @SerializedName(value = "logotype") public String logo;
  @SerializedName(value = "album_count") private int albomCount;
  @SerializedName(value = "companyservice_set") public ArrayList<CompanyService> services;
  @SerializedName(value = "worker_set") public ArrayList<Worker> workers;

  public Company() {}

  /**
   * Field order must match writeToParcel exactly; each boolean is read as one byte, where any
   * nonzero value means true.
   */
  protected Company(Parcel in) {
    this.id = in.readLong();
    this.name = in.readString();
    this.about = in.readString();
    this.address = in.readString();
    this.needPaynment = in.readByte() != 0;
    this.needCode = in.readByte() != 0;
    this.logo = in.readString();
    this.albomCount = in.readInt();
    this.selectedCameraID = in.readLong();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.name);
    dest.writeString(this.about);
    dest.writeString(this.address);
    // Booleans are written as 1 or 0 so the constructor can read them back with readByte.
    dest.writeByte(this.needPaynment ? (byte) 1 : (byte) 0);
    dest.writeByte(this.needCode ? (byte) 1 : (byte) 0);
    dest.writeString(this.logo);
    dest.writeInt(this.albomCount);
    dest.writeLong(this.selectedCameraID);
  }

  /**
   * Returns the count as text by string concatenation, so 12 becomes "12".
   */
  public String getAlbumCount() {
    return "" + albomCount;
  }
}
