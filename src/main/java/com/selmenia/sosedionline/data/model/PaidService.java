/*
 * Paid service with a price fixed at construction and a count the user has chosen, which addNumber
 * adjusts.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaidService extends BaseModel implements Serializable {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "price")
    public final int price;

    /**
     * Not annotated. It starts at 0 unless the four-argument constructor sets it.
     */
    public int numChosen = 0;

    public PaidService(int price, String name) {
        this.price = price;
        this.name = name;
    }

    public PaidService(int id, int price, String name, int numChosen) {
        this.id = id;
        this.price = price;
        this.name = name;
        this.numChosen = numChosen;
    }

    public void addNumber(int amount) {
        numChosen += amount;
        // Clamps at zero: with 2 chosen, addNumber(-3) yields -1, which is reset to 0.
        if (numChosen < 0) numChosen = 0;
    }

    public void setName(String name) {
        this.name = name;
    }
}
