/*
 * Holds one element of the nested arrays in TwoHistory as Gson decodes it. Each JSON key is bound
 * to a private field through its serialized name, and plain getters and setters expose it. Its
 * keys and types match Won2DHistory field for field, so the same JSON object decodes into either
 * class.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The shrinker keep rule leaves the class and its fields in place, and Gson's reflective field
 * lookup depends on them being there.
 */
@Keep
public class AllWon2DHistory {

    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("date")
    private String mDate;
    /**
     * A boxed Long, so a missing "id" key stays null instead of 0, and callers that unbox it must
     * check it first.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("set")
    private String mSet;
    @SerializedName("stock")
    private String mStock;
    @SerializedName("time")
    private String mTime;
    @SerializedName("twod")
    private String mTwod;
    @SerializedName("updated_at")
    private String mUpdatedAt;
    @SerializedName("val")
    private String mVal;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getDate() {
        return mDate;
    }

    public Long getId() {
        return mId;
    }

    public String getSet() {
        return mSet;
    }

    public String getStock() {
        return mStock;
    }

    public String getTime() {
        return mTime;
    }

    public String getTwod() {
        return mTwod;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getVal() {
        return mVal;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public void setSet(String mSet) {
        this.mSet = mSet;
    }

    public void setStock(String mStock) {
        this.mStock = mStock;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public void setTwod(String mTwod) {
        this.mTwod = mTwod;
    }

    public void setUpdatedAt(String mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    public void setVal(String mVal) {
        this.mVal = mVal;
    }

}
