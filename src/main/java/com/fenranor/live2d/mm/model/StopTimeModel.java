/*
 * Gson target for a Boolean status plus a list of StopTimmer hour-and-minute entries.
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StopTimeModel {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The explicit null only restates the default, and a reply without "stop_timmer" leaves it
     * null, so callers must check it before iterating.
     */
    @SerializedName("stop_timmer")
    @Expose
    private List<StopTimmer> stopTimmer = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<StopTimmer> getStopTimmer() {
        return stopTimmer;
    }

    public void setStopTimmer(List<StopTimmer> stopTimmer) {
        this.stopTimmer = stopTimmer;
    }

}
