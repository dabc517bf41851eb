/*
 * Company group record read by Gson; two groups are equal when both their own id and their company
 * id match, and hashCode uses the same pair, so the name is ignored in sets and maps.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CompanyGroup extends BaseModel implements Serializable {
    @SerializedName("id") public long id;
    @SerializedName("name") public String name;
    @SerializedName("company") public long companyId;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompanyGroup that = (CompanyGroup) o;
        return id == that.id &&
                companyId == that.companyId;
    }

    @Override public int hashCode() {
        return Objects.hash(id, companyId);
    }
}
