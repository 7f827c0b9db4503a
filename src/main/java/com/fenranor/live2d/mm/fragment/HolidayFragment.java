/*
 * Shows the holiday list for the "TH" stock code in a RecyclerView. onCreateView inflates the
 * layout, and onActivityCreated sets the title and attaches an adapter over an empty list.
 * onResume then starts an asynchronous request whose callback swaps the fetched list into that
 * adapter. Because onActivityCreated runs before onResume, the adapter exists when the request
 * starts. The request repeats on every resume, so returning to the screen refetches the data.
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
import com.fenranor.live2d.mm.adapter.HolidayAdapter;
import com.fenranor.live2d.mm.model.Holiday;
import com.fenranor.live2d.mm.model.LiveHoliday;
import com.fenranor.live2d.mm.network.ApiClient;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HolidayFragment extends Fragment {
    RecyclerView recyclerView;
    List<Holiday> holidays;
    HolidayAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Html.fromHtml turns the font tag into a colored span, so the title shows in black.
        getActivity().setTitle(Html.fromHtml("<font color=\"black\">SET Holidays"));
        View view = getView();
        // Without an inflated view there is nothing to set up, because the rest of this method
        // looks up views in it.
        if(view == null){
            return;
        }
        recyclerView = view.findViewById(R.id.rvTHHoliday);
        // Starts empty so the list shows no rows until the request returns.
        holidays = new ArrayList<>(0);

        adapter = new HolidayAdapter(holidays, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fixed size tells RecyclerView that content changes do not alter its own dimensions, so
        // it can skip relayouting itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_t_h_holiday, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHolidays("TH");
    }

    private void loadHolidays(String stock){
        Call<LiveHoliday> call = ApiClient.getApiService().getLiveHoliday(stock);
        call.enqueue(new Callback<LiveHoliday>() {
            @Override
            public void onResponse(Call<LiveHoliday> call, Response<LiveHoliday> response) {
                // The reply may arrive after the fragment has detached; a null context means it
                // has, and the result is dropped.
                if(getContext() == null){
                    return;
                }
                if(response.isSuccessful()){
                    if(response.body() == null){
                        return;
                    }
                    // A successful HTTP reply can still carry a false status flag. Only a true
                    // status replaces the list; a false one shows a message.
                    if(response.body().getStatus()){
                        holidays = response.body().getHoliday();
                        adapter.updateData(holidays);
                    }else{
                        Toast.makeText(getContext(), "Something wrong!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Non-2xx HTTP codes end up here, while network errors go to onFailure
                    // instead.
                    Toast.makeText(getContext(), "Error!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LiveHoliday> call, Throwable t) {
                if(getContext() == null){
                    return;
                }
                Toast.makeText(getContext(), "No internet!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
