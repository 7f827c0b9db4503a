/*
 * Shows individual results as a flat RecyclerView list, one row per Won2DHistory, with its time,
 * set, value and result. The row layout reuses the first-slot view ids (tvTime1, tvSet1 and so
 * on), and setData replaces the list and redraws all rows.
 */
package com.fenranor.live2d.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.live2d.mm.R;
import com.fenranor.live2d.mm.model.Won2DHistory;

import java.util.List;

public class Won2DHistoryAdapter extends RecyclerView.Adapter<Won2DHistoryAdapter.Won2DViewHolder> {
    private List<Won2DHistory> results;
    private Context context;

    public Won2DHistoryAdapter(List<Won2DHistory> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Won2DHistoryAdapter.Won2DViewHolder won2DViewHolder, int i) {
        // Every field is overwritten on each bind, so unlike the grouped adapter this one needs no
        // clearing step for recycled rows.
        won2DViewHolder.setView.setText(results.get(i).getSet());
        won2DViewHolder.valueView.setText(results.get(i).getVal());
        won2DViewHolder.resultView.setText(results.get(i).getTwod());
        won2DViewHolder.timeView.setText(results.get(i).getTime());

    }

    @Override
    public Won2DHistoryAdapter.Won2DViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custum_list, viewGroup, false);
        return new Won2DHistoryAdapter.Won2DViewHolder(view);
    }

    public class Won2DViewHolder extends RecyclerView.ViewHolder{
        TextView timeView;
        TextView setView;
        TextView valueView;
        TextView resultView;

        public Won2DViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tvTime1);
            valueView = itemView.findViewById(R.id.tvValue1);
            setView = itemView.findViewById(R.id.tvSet1);
            resultView = itemView.findViewById(R.id.tvResult1);
        }
    }

    /**
     * Named setData rather than updateData but works the same way: it keeps the passed list and
     * calls notifyDataSetChanged.
     */
    public void setData(List<Won2DHistory> records){
        this.results = records;
        notifyDataSetChanged();
    }
}
