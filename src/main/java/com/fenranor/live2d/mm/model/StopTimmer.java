/*
 * Gson target for one hour-and-minute entry, with an integer id and created and updated strings,
 * read from a StopTimeModel list.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class StopTimmer {

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Integer rather than int, so a missing "hour" or "minute" leaves null, and arithmetic such as
     * hour * 60 + minute then throws NullPointerException on unboxing. With both present, hour 14
     * and minute 30 give 870.
     */
    @SerializedName("hour")
    @Expose
    private Integer hour;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("minute")
    @Expose
    private Integer minute;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
