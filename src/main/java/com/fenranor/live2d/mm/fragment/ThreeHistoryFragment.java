/*
 * Shows a history of 3D results in a RecyclerView. onCreateView inflates the layout, and
 * onActivityCreated sets the title, attaches a Won3DHistoryAdapter over an empty list and starts
 * the request right away. The Retrofit callback replaces the adapter's list when the reply has a
 * true status and otherwise shows a short Toast. Unlike the holiday and 2D screens, the fetch
 * happens once per view creation rather than on every resume.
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
import com.fenranor.live2d.mm.adapter.Won3DHistoryAdapter;
import com.fenranor.live2d.mm.model.ThreeHistory;
import com.fenranor.live2d.mm.model.Won3DHistory;
import com.fenranor.live2d.mm.network.ApiClient;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreeHistoryFragment extends Fragment {
    RecyclerView recyclerView;
    List<Won3DHistory> results;
    Won3DHistoryAdapter adapter;
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(Html.fromHtml("<font color=\"black\">3D results"));
        View view = getView();
        if(view == null){
            return;
        }
        recyclerView = view.findViewById(R.id.rvThreeHistory);
        results = new ArrayList<>(0);
        adapter = new Won3DHistoryAdapter(results, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Called after setAdapter, so the adapter the callback updates is already assigned when
        // the request starts.
        loadThreeHistory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_three_history, container, false);
    }

    private void loadThreeHistory(){
        Call<ThreeHistory> call = ApiClient.getApiService().getThreeHistory();
        call.enqueue(new Callback<ThreeHistory>() {
            @Override
            public void onResponse(Call<ThreeHistory> call, Response<ThreeHistory> response) {
                // A null context means the fragment detached before the reply arrived, so nothing
                // is shown.
                if(getContext() == null){
                    return;
                }
                if(response.isSuccessful()){
                    // An empty body on a 2xx reply is dropped silently, leaving the previous rows
                    // in place.
                    if(response.body() == null){
                        return;
                    }
                    if(response.body().getStatus()){
                        // The field and the adapter end up sharing the fetched list.
                        results = response.body().getWon3DHistory();
                        adapter.updateData(results);
                    }else{
                        Toast.makeText(getContext(), "Something wrong!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Reached for non-2xx HTTP codes; transport failures go to onFailure.
                    Toast.makeText(getContext(), "Error!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ThreeHistory> call, Throwable t) {
                if(getContext() == null){
                    return;
                }
                // onFailure covers I/O problems such as no connectivity, hence the message.
                Toast.makeText(getContext(), "No internet!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
