/*
 * Holds a region mapped by Gson: its id, its name, its country id and the cities under city_set.
 * It is Serializable, so it can be passed whole between components.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class Region implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("country")
    public int country;
    @SerializedName("city_set")
    public List<City> citySet;

    @Override
    public String toString() {
        // Prints only name and citySet, with each City shown through its own toString; id and
        // country are left out.
        return "Region{" +
                "name='" + name + '\'' +
                ", citySet=" + citySet +
                '}';
    }

}
