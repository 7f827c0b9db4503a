/*
 * Gson target for one record: a Long id, a date string, a number kept as a String, and created and
 * updated stamps. It is the element type of ThreeHistory's list.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Won3DHistory {

    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("date")
    private String mDate;
    @SerializedName("id")
    private Long mId;
    /**
     * A String keeps any leading zeros, e.g. "042" stays three characters where an integer field
     * would hold 42. A JSON number sent here is stored as its text.
     */
    @SerializedName("number")
    private String mNumber;
    @SerializedName("updated_at")
    private String mUpdatedAt;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getDate() {
        return mDate;
    }

    public Long getId() {
        return mId;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

}
