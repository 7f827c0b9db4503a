/*
 * Lists holidays in a RecyclerView, one row per Holiday, with its date and year in parentheses and
 * its description beside it. The fragment builds it with an empty list and calls updateData once
 * its request returns.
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
import com.fenranor.live2d.mm.model.Holiday;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder>{
    private List<Holiday> holidays;
    private Context context;

    public HolidayAdapter(List<Holiday> holidays, Context context) {
        this.holidays = holidays;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return holidays.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HolidayViewHolder holidayViewHolder, int i) {
        // Date and year are joined with a space and wrapped in parentheses with a trailing space,
        // so date D and year Y show as "(D Y) ".
        holidayViewHolder.dateView.setText("(" + holidays.get(i).getDate() + " " + holidays.get(i).getYear() + ") ");
        holidayViewHolder.descriptionView.setText(holidays.get(i).getReson());
    }

    @NotNull
    @Override
    public HolidayViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holiday_view, viewGroup, false);
        return new HolidayViewHolder(view);
    }

    public class HolidayViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView descriptionView;

        public HolidayViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvHolidayDate);
            descriptionView = itemView.findViewById(R.id.tvHolidayDescription);
        }
    }

    /**
     * Swaps in the new list by reference and rebinds all rows; there is no diffing, so the whole
     * list redraws.
     */
    public void updateData(List<Holiday> records){
        this.holidays = records;
        notifyDataSetChanged();
    }
}
