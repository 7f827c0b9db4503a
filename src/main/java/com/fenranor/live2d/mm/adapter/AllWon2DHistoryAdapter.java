/*
 * Shows results grouped by day in a RecyclerView. Each outer list entry becomes one row, and the
 * results in its inner list fill up to four slots of time, set, value and result text. The owning
 * fragment passes an initial list to the constructor and later swaps in fetched groups through
 * updateData, which makes RecyclerView rebind every visible row. onCreateViewHolder inflates the
 * row layout once for each holder, the holder caches its seventeen text views, and
 * onBindViewHolder writes one group's values into them.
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
import com.fenranor.live2d.mm.model.AllWon2DHistory;

import java.util.List;

public class AllWon2DHistoryAdapter extends RecyclerView.Adapter<AllWon2DHistoryAdapter.AllWon2DViewHolder> {
    /**
     * One inner list per row; the date shown for a row comes from the first element of its inner
     * list.
     */
    private List<List<AllWon2DHistory>> historyGroups;
    private Context context;

    public AllWon2DHistoryAdapter(List<List<AllWon2DHistory>> historyGroups, Context context) {
        this.historyGroups = historyGroups;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count is the number of groups, not the number of individual results.
        return historyGroups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AllWon2DHistoryAdapter.AllWon2DViewHolder holder, int i) {
        List<AllWon2DHistory> dayResults = historyGroups.get(i);
        // A reused row is cleared of the day it showed before; the branches fill this day's slots.
        for (TextView view : new TextView[]{holder.dateView, holder.set1View, holder.value1View, holder.result1View,
                holder.set2View, holder.value2View, holder.result2View, holder.set3View, holder.value3View,
                holder.result3View, holder.set4View, holder.value4View, holder.result4View}) {
            view.setText("");
        }
        // The branch depends on how many results the day has. One to three results fill that many
        // slots and put "--" in the unused time views. Zero results put string resources in the
        // time views and leave the date blank. Four or more results fill all four slots. Every
        // branch sets all four time views, so the clearing loop above leaves them out.
        if(dayResults.size() == 1){
            holder.dateView.setText(dayResults.get(0).getDate());
            holder.set1View.setText(dayResults.get(0).getSet());
            holder.value1View.setText(dayResults.get(0).getVal());
            holder.result1View.setText(dayResults.get(0).getTwod());
            holder.time1View.setText(dayResults.get(0).getTime());
            // Unused slots show "--" only in the time column; their set, value and result views
            // stay empty from the clearing loop.
            holder.time2View.setText("--");
            holder.time3View.setText("--");
            holder.time4View.setText("--");
        }else if(dayResults.size() == 2){
            holder.dateView.setText(dayResults.get(0).getDate());
            holder.set1View.setText(dayResults.get(0).getSet());
            holder.value1View.setText(dayResults.get(0).getVal());
            holder.result1View.setText(dayResults.get(0).getTwod());
            holder.time1View.setText(dayResults.get(0).getTime());
            holder.set2View.setText(dayResults.get(1).getSet());
            holder.value2View.setText(dayResults.get(1).getVal());
            holder.result2View.setText(dayResults.get(1).getTwod());
            holder.time2View.setText(dayResults.get(1).getTime());
            holder.time3View.setText("--");
            holder.time4View.setText("--");
        }else if(dayResults.size() == 3){
            holder.dateView.setText(dayResults.get(0).getDate());// same date
            holder.set1View.setText(dayResults.get(0).getSet());
            holder.value1View.setText(dayResults.get(0).getVal());
            holder.result1View.setText(dayResults.get(0).getTwod());
            holder.time1View.setText(dayResults.get(0).getTime());
            holder.set2View.setText(dayResults.get(1).getSet());
            holder.value2View.setText(dayResults.get(1).getVal());
            holder.result2View.setText(dayResults.get(1).getTwod());
            holder.time2View.setText(dayResults.get(1).getTime());
            holder.set3View.setText(dayResults.get(2).getSet());
            holder.value3View.setText(dayResults.get(2).getVal());
            holder.result3View.setText(dayResults.get(2).getTwod());
            holder.time3View.setText(dayResults.get(2).getTime());
            holder.time4View.setText("--");
        }else if(dayResults.size() == 0){
            // With no results, the time column shows four fixed string resources instead of "--",
            // while the date, set, value and result views stay blank.
            holder.time1View.setText(R.string.d9);
            holder.time2View.setText(R.string.d120);
            holder.time3View.setText(R.string.d2);
            holder.time4View.setText(R.string.d4);
            return;
        }else{
            // Groups longer than four are cut to the first four; a group of five shows indices 0
            // to 3, and the fifth result is never displayed.
            holder.dateView.setText(dayResults.get(0).getDate());// same date
            holder.set1View.setText(dayResults.get(0).getSet());
            holder.value1View.setText(dayResults.get(0).getVal());
            holder.result1View.setText(dayResults.get(0).getTwod());
            holder.time1View.setText(dayResults.get(0).getTime());
            holder.set2View.setText(dayResults.get(1).getSet());
            holder.value2View.setText(dayResults.get(1).getVal());
            holder.result2View.setText(dayResults.get(1).getTwod());
            holder.time2View.setText(dayResults.get(1).getTime());
            holder.set3View.setText(dayResults.get(2).getSet());
            holder.value3View.setText(dayResults.get(2).getVal());
            holder.result3View.setText(dayResults.get(2).getTwod());
            holder.time3View.setText(dayResults.get(2).getTime());
            holder.set4View.setText(dayResults.get(3).getSet());
            holder.value4View.setText(dayResults.get(3).getVal());
            holder.result4View.setText(dayResults.get(3).getTwod());
            holder.time4View.setText(dayResults.get(3).getTime());
        }
    }

    @Override
    public AllWon2DHistoryAdapter.AllWon2DViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout parameters of the row are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.two_history_view, viewGroup, false);
        return new AllWon2DHistoryAdapter.AllWon2DViewHolder(view);
    }

    /**
     * Holds the row's views so that binding writes to cached references instead of searching the
     * view tree each time; slot n uses the ids ending in n.
     */
    public class AllWon2DViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;

        TextView time1View;
        TextView value1View;
        TextView set1View;
        TextView result1View;

        TextView time2View;
        TextView value2View;
        TextView set2View;
        TextView result2View;

        TextView time3View;
        TextView value3View;
        TextView set3View;
        TextView result3View;

        TextView time4View;
        TextView value4View;
        TextView set4View;
        TextView result4View;


        public AllWon2DViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvDateHistory);

            time1View = itemView.findViewById(R.id.tvTime1);
            value1View = itemView.findViewById(R.id.tvValue1);
            set1View = itemView.findViewById(R.id.tvSet1);
            result1View = itemView.findViewById(R.id.tvResult1);

            time2View = itemView.findViewById(R.id.tvTime2);
            value2View = itemView.findViewById(R.id.tvValue2);
            set2View = itemView.findViewById(R.id.tvSet2);
            result2View = itemView.findViewById(R.id.tvResult2);

            time3View = itemView.findViewById(R.id.tvTime3);
            value3View = itemView.findViewById(R.id.tvValue3);
            set3View = itemView.findViewById(R.id.tvSet3);
            result3View = itemView.findViewById(R.id.tvResult3);

            time4View = itemView.findViewById(R.id.tvTime4);
            value4View = itemView.findViewById(R.id.tvValue4);
            set4View = itemView.findViewById(R.id.tvSet4);
            result4View = itemView.findViewById(R.id.tvResult4);
        }
    }

    /**
     * Keeps the passed list itself rather than a copy and redraws every row; later changes to that
     * list appear only after another notify call.
     */
    public void updateData(List<List<AllWon2DHistory>> historyList){
        this.historyGroups = historyList;
        notifyDataSetChanged();
    }
}
