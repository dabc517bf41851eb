/*
 * A poll answer that Gson fills from JSON and that moves between screens in a Parcel. Each JSON
 * key maps onto one public field. The Parcel constructor and writeToParcel move the same five
 * fields in the same order, and CREATOR passes Parcel reads to that constructor.
 */
package com.selmenia.sosedionline.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer of a poll (an entry of News.answers) with its vote count, share and voters.
 */
public class Answer implements Parcelable {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "answer_count")
    public int answerCount;
    @SerializedName(value = "answer_percent")
    public double answerPercent;
    /**
     * Starts as an empty list rather than null, so readList in the Parcel constructor has a list
     * to fill. Gson builds through the no-argument constructor, so the list stays empty when the
     * JSON has no users key.
     */
    @SerializedName(value = "users")
    public List<User> users = new ArrayList<>();

    public Answer() {
    }

    /**
     * Read order must match writeToParcel; the voters travel as Serializable list entries.
     */
    protected Answer(Parcel in) {
        id = in.readLong();
        name = in.readString();
        answerCount = in.readInt();
        answerPercent = in.readDouble();
        in.readList(users, User.class.getClassLoader());
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(answerCount);
        dest.writeDouble(answerPercent);
        dest.writeList(users);
    }
}
