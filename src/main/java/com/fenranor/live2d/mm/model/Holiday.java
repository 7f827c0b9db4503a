/*
 * Gson target for one entry in LiveHoliday's list: an id, a date with separate day, month and year
 * strings, a stock string, a text under the key "reson", and created and updated strings. Values
 * are stored exactly as received, and nothing checks that day, month and year agree with the date
 * string.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Holiday {

    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("date")
    private String mDate;
    /**
     * Day, month and year are Strings, so Gson still accepts a payload that sends them as JSON
     * numbers and stores each number as its text, e.g. 7 becomes "7".
     */
    @SerializedName("day")
    private String mDay;
    /**
     * Boxed, so an entry without "id" leaves null here rather than 0.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("month")
    private String mMonth;
    @SerializedName("reson")
    private String mReson;
    @SerializedName("stock")
    private String mStock;
    @SerializedName("updated_at")
    private String mUpdatedAt;
    @SerializedName("year")
    private String mYear;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getDate() {
        return mDate;
    }

    public String getDay() {
        return mDay;
    }

    public Long getId() {
        return mId;
    }

    public String getMonth() {
        return mMonth;
    }

    public String getReson() {
        return mReson;
    }

    public String getStock() {
        return mStock;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getYear() {
        return mYear;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setDay(String day) {
        mDay = day;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public void setReson(String reson) {
        mReson = reson;
    }

    public void setStock(String stock) {
        mStock = stock;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public void setYear(String year) {
        mYear = year;
    }

}
