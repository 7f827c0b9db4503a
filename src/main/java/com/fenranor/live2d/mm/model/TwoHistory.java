/*
 * Gson target for a Boolean status and a two-level list of AllWon2DHistory records.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TwoHistory {

    /**
     * The JSON value must be an array of arrays. For example, [[a,b],[c]] gives an outer list of
     * size 2 whose first inner list holds two records, while a flat array of objects makes Gson
     * throw.
     */
    @SerializedName("all_won_history")
    private List<List<AllWon2DHistory>> mAllWonHistory;
    @SerializedName("status")
    private Boolean mStatus;

    public List<List<AllWon2DHistory>> getAllWonHistory() {
        return mAllWonHistory;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setAllWonHistory(List<List<AllWon2DHistory>> allWonHistory) {
        mAllWonHistory = allWonHistory;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
