/*
 * Gson target for one dated record with id, set, stock, time, twod and val fields plus created and
 * updated stamps. It is the element type of Won2DToday's list and of CloseStatus's "holiday" list.
 * Fields map one-to-one to JSON keys with no conversion or validation, so each string reaches
 * callers as received.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Its keys and types are the same as AllWon2DHistory's, yet the two classes are unrelated types,
 * so a list of one cannot be passed where a list of the other is expected.
 */
@Keep
public class Won2DHistory {

    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("date")
    private String mDate;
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

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setSet(String set) {
        mSet = set;
    }

    public void setStock(String stock) {
        mStock = stock;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setTwod(String twod) {
        mTwod = twod;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public void setVal(String val) {
        mVal = val;
    }

}
