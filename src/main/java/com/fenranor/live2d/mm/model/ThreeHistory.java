/*
 * Gson target that pairs a Boolean status with a list of Won3DHistory records, each a dated
 * number.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ThreeHistory {

    @SerializedName("status")
    private Boolean mStatus;
    /**
     * Gson reads the element type from the field's generic signature, so each array item becomes a
     * Won3DHistory, and a missing key leaves the field null.
     */
    @SerializedName("won_2d_history")
    private List<Won3DHistory> mWon3DHistory;

    public Boolean getStatus() {
        return mStatus;
    }

    public List<Won3DHistory> getWon3DHistory() {
        return mWon3DHistory;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

    public void setWon3DHistory(List<Won3DHistory> won3DHistory) {
        mWon3DHistory = won3DHistory;
    }

}
