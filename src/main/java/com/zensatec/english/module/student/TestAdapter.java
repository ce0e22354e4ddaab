/*
 * Lists word groups in a RecyclerView, one item_exam_teacher row per entry, with TestHolder
 * looking up the row's name label and three sub-layouts once when the row is created. The adapter
 * keeps the caller's list, and addMore appends to it and redraws every row.
 */
package com.zensatec.english.module.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatec.english.R;
import com.zensatec.english.entity.WordGroupEntity;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter {

    private final LayoutInflater mInflater;
    Context mContext;
    private List<WordGroupEntity.GroupBean> entities;

    /**
     * Stores the given list itself, so the caller and addMore share and change the same list; it
     * must not be null, since getItemCount reads its size.
     */
    public TestAdapter(Context context, List<WordGroupEntity.GroupBean> entities) {
        this.entities = entities;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    class TestHolder extends RecyclerView.ViewHolder {
        TextView     kuName;
        LinearLayout chutiLy, randomLy, orderLy;

        public TestHolder(View itemView) {
            super(itemView);
            orderLy = itemView.findViewById(R.id.tiku_ly);
            chutiLy = itemView.findViewById(R.id.chuti_ly);
            randomLy = itemView.findViewById(R.id.random_ly);
            kuName = itemView.findViewById(R.id.ku_name);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_exam_teacher, parent, false);
        return new TestAdapter.TestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TestHolder testHolder = (TestHolder) holder;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void addMore(List<WordGroupEntity.GroupBean> newList) {
        this.entities.addAll(newList);
        // Refreshes all rows rather than only the appended range.
        notifyDataSetChanged();
    }
}
