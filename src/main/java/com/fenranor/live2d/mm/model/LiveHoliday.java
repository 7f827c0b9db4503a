/*
 * Gson target for a reply that pairs a Boolean status with a list of Holiday entries read from the
 * "holiday" key.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LiveHoliday {

    /**
     * Null, not an empty list, when the key is missing from the JSON.
     */
    @SerializedName("holiday")
    private List<Holiday> mHoliday;
    @SerializedName("status")
    private Boolean mStatus;

    public List<Holiday> getHoliday() {
        return mHoliday;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setHoliday(List<Holiday> holiday) {
        mHoliday = holiday;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
