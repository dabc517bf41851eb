/*
 * Describes a service category, whose id and name can come from JSON or from one of the two
 * constructors. It also carries a category code and an optional service id.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ServiceCategory extends BaseModel {


    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    public int category;

    /**
     * Stays -1 when the three-argument constructor is used; only the four-argument constructor
     * sets a real service id.
     */
    public long serviceID = -1;

    public ServiceCategory(long id, String name, int category) {
        this.id = id;
        this.name = name;
        this.category = category;
    }

    public ServiceCategory(long id, String name, int category, long serviceID) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.serviceID = serviceID;
    }

    /**
     * Int codes 1, 2 and 3, of the same type as the category field that the constructors set.
     */
    public static final int SERVICES = 1;
    public static final int APPEALS = 2;
    public static final int EMERGENCY = 3;

}
