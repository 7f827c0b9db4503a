/*
 * Gson target for a status reply: a Boolean flag, a reason string, and a list read from the
 * "holiday" key whose elements decode as Won2DHistory records.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CloseStatus {

    @SerializedName("holiday")
    private List<Won2DHistory> mHistory;
    @SerializedName("reason")
    private String mReason;
    /**
     * Boxed, so an absent "status" key leaves null, and unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Boolean mStatus;

    public List<Won2DHistory> getHistory() {
        return mHistory;
    }

    public String getReason() {
        return mReason;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setHistory(List<Won2DHistory> history) {
        mHistory = history;
    }

    public void setReason(String mReason) {
        this.mReason = mReason;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
