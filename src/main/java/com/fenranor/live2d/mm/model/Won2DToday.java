/*
 * Gson target that pairs a Boolean status with a list of Won2DHistory records.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Won2DToday {

    @SerializedName("status")
    private Boolean mStatus;
    /**
     * A missing key leaves null, while an empty JSON array gives an empty list, so the two cases
     * are distinct for callers.
     */
    @SerializedName("won_2d_history")
    private List<Won2DHistory> mWon2DHistory;

    public Boolean getStatus() {
        return mStatus;
    }

    public List<Won2DHistory> getWon2DHistory() {
        return mWon2DHistory;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

    public void setWon2DHistory(List<Won2DHistory> won2DHistory) {
        mWon2DHistory = won2DHistory;
    }

}
