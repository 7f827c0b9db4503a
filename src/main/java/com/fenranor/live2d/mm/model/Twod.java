/*
 * Gson model of the live reply, read-only: a Boolean status, left null when "status" is absent,
 * and the Data payload under "data".
 */
package com.fenranor.live2d.mm.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the live 2D response.
 */
@Keep
public class Twod {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

}
