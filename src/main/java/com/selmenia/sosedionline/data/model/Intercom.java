/*
 * Gson-mapped door device whose numeric type picks the noun used in its button title.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class Intercom extends BaseModel {
    @SerializedName(value = "id")
    public long intercomId;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "companyitem")
    public int companyItem;

    private String getNameByType() {
        // Type 3 gives ворота (gate) and 2 gives шлагбаум (barrier). Every other value, including
        // 0 and 1, falls back to домофон (intercom).
        switch (type) {
            case 3:
                return "ворота";
            case 2:
                return "шлагбаум";
        }

        return "домофон";
    }

    public String getTitle() {
        return "Открыть " + getNameByType();
    }

    public String getTitle(Long deliveryId) {
        // Only a positive id is appended: type 2 with id 15 gives "Открыть шлагбаум 15", while 0
        // gives just the title.
        if (deliveryId > 0) {
            return getTitle() + " " + deliveryId.toString();
        }

        return getTitle();
    }
}
