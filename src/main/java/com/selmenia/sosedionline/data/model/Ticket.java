/*
 * Models a service ticket: customer, company, service, status, dates, rating, photos, paid
 * services and the last chat message. Status helpers read the TicketStatus enum. getMillis parses
 * createdTime once and caches it. TicketComparator puts tickets with the newest last message
 * first.
 */
package com.selmenia.sosedionline.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.data.model.socket.TicketStatus;
import com.selmenia.sosedionline.utils.DateUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class Ticket extends BaseModel implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("customer")
    public long customer;

    @SerializedName("master")
    public String master;

    @SerializedName("company")
    public long company;

    @SerializedName("companyservice")
    public long companyservice;

    @SerializedName("number")
    public long number;

    @SerializedName("address")
    public String address;

    @SerializedName("phone")
    public String phone;

    @SerializedName("logotype")
    public String icon;

    @SerializedName("comment")
    public String comment;

    @SerializedName("company_name")
    public String companyName;

    @SerializedName("companyservice_name")
    public String companyserviceName;

    @SerializedName("status")
    public TicketStatus status;

    @SerializedName("created_time")
    public String createdTime;

    @SerializedName("performed_time_str")
    public String performedTimeStr;

    @SerializedName("canceled_time_str")
    public String canceledTimeStr;

    @SerializedName("viewed_time_str")
    public String viewedTimeStr;

    @SerializedName("complete_time_str")
    public String completeTimeStr;

    @SerializedName("get_status_display")
    public String getStatusDisplay;

    @SerializedName("rating")
    public Integer rating;

    /**
     * Filled from the last_message key. getLastMessage, getFormattedDate, isLastMessageView and
     * TicketComparator all treat null as "no messages yet".
     */
    @SerializedName("last_message")
    public ShortMessage lastMassage;

    @SerializedName("show_notify")
    public boolean showNotify;

    @SerializedName("estimate")
    public EstimateModel estimate;

    @SerializedName("companyserviceticketphoto_set")
    public List<TicketPhoto> photos;

    @SerializedName("companypaidservice")
    public PaidServiceList serviceList;

    @SerializedName("new_message_count")
    public Integer newMessageCount;

    public Long messageID;

    /**
     * Any negative value means not parsed yet, so getMillis parses again while the stored value
     * stays negative.
     */
    public long millis = -1;

    public Ticket() {

    }

    /**
     * Builds a minimal ticket from a socket message, setting only id and, when a message is
     * present, master as "last name first name".
     */
    public Ticket(TicketMessage ticketMessage) {
        this.id = ticketMessage.ticketId;
        if (ticketMessage.message != null) {
            this.master = String.format("%s %s", ticketMessage.message.lastName, ticketMessage.message.firstName);
        }
    }

    /**
     * With no attachment, which TextUtils.isEmpty treats as null or "", it returns the text;
     * otherwise it returns the attachment's name. It is null when there is no last message.
     */
    public String getLastMessage() {
        return lastMassage != null
                ? TextUtils.isEmpty(lastMassage.attachment) ? lastMassage.message : lastMassage.attachmentName
                : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Ticket ticket = (Ticket) o;
        return id == ticket.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getFormattedDate() {
        return lastMassage != null ? lastMassage.getTime() : null;
    }

    public boolean isCompleted() {
        return status == TicketStatus.COMPLETED;
    }

    public boolean isArchived() {
        // Both checks fail when status is null, so a ticket without a status counts as neither
        // archived nor completed.
        return  status == TicketStatus.COMPLETED || status == TicketStatus.CANCELED;
    }

    public boolean isLastMessageView() {
        return lastMassage != null && lastMassage.isView;
    }

    /**
     * Parses createdTime in the "dd.MM.yyyy - HH:mm" pattern on the first call and reuses the
     * stored value afterwards.
     */
    public long getMillis() {
        if (millis < 0) {
            this.millis = DateUtils.parseTimeMillis("dd.MM.yyyy - HH:mm", createdTime);
        }
        return millis;
    }

    public String getIcon() {
        // Always prepends the string from ServerUrl.rest to the logotype path, whatever form the
        // path has.
        return icon != null ? ServerUrl.rest("https://api.example") + icon : null;
    }

    public String getCompanyAndDate() {
        // Formats the cached creation time back into the same pattern, so the output has the form
        // "<company>, <dd.MM.yyyy - HH:mm>"; a null companyName prints as "null".
        return companyName + ", " + DateUtils.formatTimestamp("dd.MM.yyyy - HH:mm", getMillis());
    }

    /**
     * Tickets that have a last message come first, ordered by that message's id in descending
     * order. Tickets without one go last and compare as equal among themselves.
     */
    public static class TicketComparator implements Comparator<Ticket> {

        @Override
        public int compare(Ticket a, Ticket b) {
            if (a.lastMassage != null && b.lastMassage != null) {
                return Long.compare(b.lastMassage.id, a.lastMassage.id);
            } else if (a.lastMassage == null && b.lastMassage == null) {
                return 0;
            } else if (a.lastMassage == null) {
                return 1;
            } else {
                return -1;
            }
        }
    }

}
