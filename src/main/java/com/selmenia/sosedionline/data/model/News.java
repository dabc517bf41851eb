/*
 * Gson-mapped news post that is also Parcelable, so it can travel in Android Parcels. JSON fills
 * every annotated field, while writeToParcel and the Parcel constructor carry only a subset, in
 * one fixed order that both sides must share. getTime reformats created_time for display, and
 * toString prints a shorter summary.
 */
package com.selmenia.sosedionline.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.utils.DateUtils;

import java.util.List;

public class News extends BaseModel implements Parcelable {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "description")
    public String description;
    @SerializedName(value = "company")
    public String company;
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "html_text")
    public String htmlText;
    @SerializedName(value = "created_time")
    public String createdTime;
    @SerializedName(value = "author_full_name")
    public String authorFullName;
    /**
     * Photos and comments come from JSON only. Neither list is parceled, so a News rebuilt from a
     * Parcel has both lists null.
     */
    @SerializedName(value = "messagephoto_set")
    public List<MessagePhoto> messagePhotoSet;
    @SerializedName(value = "messagecomment_set")
    public List<NewsComment> messageCommentSet;
    @SerializedName(value = "messagecomment_count")
    public int messageCommentCount;
    @SerializedName(value = "cover")
    public String cover;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "published")
    public boolean published;
    @SerializedName(value = "comment")
    public boolean comment;
    @SerializedName(value = "messagequestion_set")
    public List<Answer> answers;
    @SerializedName(value = "messagequestion_id")
    public long answerId;
    /**
     * addressId, isView, status and companyId are also left out of the parcel, so they come back
     * as 0 or false after a round trip.
     */
    @SerializedName(value = "address_id")
    public long addressId;
    @SerializedName(value = "is_view")
    public boolean isView;
    @SerializedName(value = "messagequestion_complete")
    public boolean quizCompleted;
    @SerializedName(value = "is_like")
    public boolean isLike;
    @SerializedName(value = "status")
    public int status;
    @SerializedName(value = "answer_count")
    public int answerCount;
    @SerializedName(value = "like_count")
    public int likeCount;
    @SerializedName(value = "logotype")
    public String logotype;

    /**
     * Has no annotation, so Gson maps finalCommentsCount by its field name. It is parceled, unlike
     * opened, which resets to false in a recreated object.
     */
    public int finalCommentsCount;
    public boolean opened = false;
    @SerializedName(value = "company_id")
    public long companyId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * an insertion, removal or reordering on one side alone shifts every later value into the
     * wrong field.
     */
    public News(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        company = in.readString();
        text = in.readString();
        createdTime = in.readString();
        authorFullName = in.readString();
        messageCommentCount = in.readInt();
        cover = in.readString();
        type = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads back as true, matching the 1
        // or 0 written below.
        published = in.readByte() != 0;
        comment = in.readByte() != 0;
        quizCompleted = in.readByte() != 0;
        isLike = in.readByte() != 0;
        answerCount = in.readInt();
        likeCount = in.readInt();
        finalCommentsCount = in.readInt();
        logotype = in.readString();
        htmlText = in.readString();
        // Pairs with writeTypedList; Answer must supply CREATOR. A null list written there reads
        // back as null.
        answers = in.createTypedArrayList(Answer.CREATOR);
        answerId = in.readLong();
    }

    /**
     * Required static factory for Parcelable; Android looks it up by the name CREATOR when
     * unparceling News.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getTime() {
        // Turns the server pattern with a dash into the day, full month name and year, then в and
        // the time.
        return DateUtils.convertDateFormat("dd.MM.yyyy - HH:mm", "dd MMMM yyyy в HH:mm", createdTime);
    }

    @Override
    public String toString() {
        return "News{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", mRadioButton='" + company + '\'' +
                ", text='" + text + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", authorFullName='" + authorFullName + '\'' +
                ", messagePhotoSet=" + messagePhotoSet +
                ", messageCommentSet=" + messageCommentSet +
                ", messageCommentCount=" + messageCommentCount +
                ", cover='" + cover + '\'' +
                ", type=" + type +
                ", published=" + published +
                ", comment=" + comment +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(company);
        dest.writeString(text);
        dest.writeString(createdTime);
        dest.writeString(authorFullName);
        dest.writeInt(messageCommentCount);
        dest.writeString(cover);
        dest.writeInt(type);
        dest.writeByte((byte) (published ? 1 : 0));
        dest.writeByte((byte) (comment ? 1 : 0));
        dest.writeByte((byte) (quizCompleted ? 1 : 0));
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeInt(answerCount);
        dest.writeInt(likeCount);
        dest.writeInt(finalCommentsCount);
        dest.writeString(logotype);
        dest.writeString(htmlText);
        // Written after htmlText and before answerId, the same place the constructor reads it.
        dest.writeTypedList(answers);
        dest.writeLong(answerId);
    }

}
