/*
 * Declares the Retrofit endpoints as relative paths resolved against the base URL from ApiClient.
 * Each method returns a Call that the caller runs with enqueue or execute, and Gson maps the JSON
 * reply into the named model.
 */
package com.fenranor.live2d.mm.network;

import com.fenranor.live2d.mm.model.CloseStatus;
import com.fenranor.live2d.mm.model.LiveHoliday;
import com.fenranor.live2d.mm.model.StopTimeModel;
import com.fenranor.live2d.mm.model.ThreeHistory;
import com.fenranor.live2d.mm.model.TwoHistory;
import com.fenranor.live2d.mm.model.Twod;
import com.fenranor.live2d.mm.model.Won2DToday;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Shares the twod/history path with getTwoHistory; this method also sends a date field and
     * parses the reply as Won2DToday.
     */
    @POST("twod/history")
    @FormUrlEncoded
    Call<Won2DToday> getWon2DToday(
            @Field("stock") String stock,
            @Field("date") String date
    );
    @GET("timer")
    Call<StopTimeModel> getStopTimes();

    @GET("close-day")
    Call<CloseStatus> getCloseStatus();

    @GET("threed/history")
    Call<ThreeHistory> getThreeHistory();

    @POST("holiday")
    @FormUrlEncoded
    Call<LiveHoliday> getLiveHoliday(
            @Field("stock") String stock
    );

    @GET("twod")
    Call<Twod> getTwod();

    @POST("twod/history")
    @FormUrlEncoded
    Call<TwoHistory> getTwoHistory(
            @Field("stock") String stock
    );
}
