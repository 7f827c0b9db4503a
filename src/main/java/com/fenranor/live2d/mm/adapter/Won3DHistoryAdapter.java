/*
 * Shows result history in a RecyclerView, one row per Won3DHistory, giving its date and number.
 * ThreeHistoryFragment creates it with an empty list and hands it the fetched list through
 * updateData, which rebinds every row.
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
import com.fenranor.live2d.mm.model.Won3DHistory;

import java.util.List;

public class Won3DHistoryAdapter extends RecyclerView.Adapter<Won3DHistoryAdapter.Won3DViewHolder> {

    private List<Won3DHistory> numbers;
    private Context context;

    public Won3DHistoryAdapter(List<Won3DHistory> numbers, Context context) {
        this.numbers = numbers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Won3DHistoryAdapter.Won3DViewHolder won3DViewHolder, int i) {
        // Both fields are overwritten on each bind, so a recycled row carries nothing over from
        // its previous item.
        won3DViewHolder.dateView.setText(numbers.get(i).getDate());
        won3DViewHolder.numberView.setText(numbers.get(i).getNumber());
    }

    @Override
    public Won3DHistoryAdapter.Won3DViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.three_history_view, viewGroup, false);
        return new Won3DHistoryAdapter.Won3DViewHolder(view);
    }

    /**
     * Caches the two text views, found once when the row is inflated.
     */
    public class Won3DViewHolder extends RecyclerView.ViewHolder{
        TextView dateView;
        TextView numberView;

        public Won3DViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date3D);
            numberView = itemView.findViewById(R.id.result3D);
        }
    }

    public void updateData(List<Won3DHistory> numbers){
        this.numbers = numbers;
        notifyDataSetChanged();
    }
}
