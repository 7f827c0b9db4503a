/*
 * Shows 2D results grouped by day, fetched for the "TH" stock code. onActivityCreated attaches an
 * AllWon2DHistoryAdapter over an empty list, and onResume sends the request each time the screen
 * comes back. On a reply with a true status, the callback rewrites every result's time from
 * 24-hour form into 12-hour form with an AM or PM suffix. Only then does it hand the groups to the
 * adapter, so the adapter receives converted times.
 */
package com.fenranor.live2d.mm.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.live2d.mm.R;
import com.fenranor.live2d.mm.adapter.AllWon2DHistoryAdapter;
import com.fenranor.live2d.mm.model.AllWon2DHistory;
import com.fenranor.live2d.mm.model.TwoHistory;
import com.fenranor.live2d.mm.network.ApiClient;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoHistoryFragment extends Fragment {
    RecyclerView recyclerView;
    List<List<AllWon2DHistory>> groups;
    AllWon2DHistoryAdapter adapter;
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(Html.fromHtml("<font color=\"black\">2D results"));
        View view = getView();
        if(view == null){
            return;
        }
        recyclerView = view.findViewById(R.id.rvTh2D);
        groups = new ArrayList<>(0);

        adapter = new AllWon2DHistoryAdapter(groups, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_t_h_history, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTwoHistory("TH");
    }

    private void loadTwoHistory(String stock){
        Call<TwoHistory> twoHistoryCall = ApiClient.getApiService().getTwoHistory(stock);
        twoHistoryCall.enqueue(new Callback<TwoHistory>() {
            @Override
            public void onResponse(Call<TwoHistory> call, Response<TwoHistory> response) {
                // A detached fragment has no context, so the reply is ignored.
                if(getContext() == null){
                    return;
                }
                if(response.isSuccessful()){
                    if(response.body() == null){
                        return;
                    }
                    if(response.body().getStatus()){
                        groups = response.body().getAllWonHistory();
                        // change AM PM
                        for(int  i = 0; i < groups.size(); i++){
                            List<AllWon2DHistory> list = groups.get(i);
                            for(int j = 0; j < groups.get(i).size(); j++){
                                AllWon2DHistory won2DHistory = list.get(j);
                                // Only the first two colon-separated parts are used. The hour is
                                // parsed as a number and any text after a second colon is dropped;
                                // a non-numeric hour throws NumberFormatException here.
                                String [] timeStr = won2DHistory.getTime().split(":");
                                int hour = Integer.parseInt(timeStr[0]);
                                // Strips an existing AM or PM suffix so it is not doubled; for
                                // "09:30 AM" the minute becomes "30".
                                String minute = timeStr[1].replace(" AM","").replace(" PM","");
                                // Hours 0 to 11 are AM, with 0 shown as 12: "00:15" gives "12:15
                                // AM", and "07:40" gives "7:40 AM" because the parsed int drops
                                // the leading zero.
                                if(hour < 12){
                                    won2DHistory.setTime((hour == 0 ? 12 : hour)+":"+minute+" AM");
                                }else{
                                    // Hours above 12 drop by 12, and 12 itself stays, so "13:05"
                                    // gives "1:05 PM" and "12:00" gives "12:00 PM".
                                    if(hour > 12){
                                        hour -= 12;
                                    }
                                    won2DHistory.setTime(hour+":"+minute+" PM");
                                }
                                list.set(j, won2DHistory);
                            }
                            groups.set(i, list);
                        }

                        // Runs after the loop so that the adapter binds times that are already
                        // converted.
                        adapter.updateData(groups);
                    } else{
                        Toast.makeText(getContext(), "Something wrong!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Non-2xx codes end up here; network failures go to onFailure.
                    Toast.makeText(getContext(), "Error!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TwoHistory> call, Throwable t) {
                if(getContext() == null){
                    return;
                }
                Toast.makeText(getContext(), "No internet!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
