/*
 * Gson target for a flat JSON object of six fields, all strings except a Boolean read from
 * "blink_stop". The getters and setters pass each value through unchanged.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Data {

    @SerializedName("blink_stop")
    @Expose
    private Boolean blinkStop;
    @SerializedName("current_break_time")
    @Expose
    private String currentBreakTime;
    @SerializedName("d")
    @Expose
    private String d;
    /**
     * Gson matches keys case-sensitively, so this field fills only from "Set" with a capital S,
     * and the value field below likewise fills only from "Value".
     */
    @SerializedName("Set")
    @Expose
    private String set;
    @SerializedName("twod")
    @Expose
    private String twod;
    @SerializedName("Value")
    @Expose
    private String value;

    public Boolean getBlinkStop() {
        return blinkStop;
    }

    public void setBlinkStop(Boolean blinkStop) {
        this.blinkStop = blinkStop;
    }

    public String getCurrentBreakTime() {
        return currentBreakTime;
    }

    public void setCurrentBreakTime(String currentBreakTime) {
        this.currentBreakTime = currentBreakTime;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public String getTwod() {
        return twod;
    }

    public void setTwod(String twod) {
        this.twod = twod;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
