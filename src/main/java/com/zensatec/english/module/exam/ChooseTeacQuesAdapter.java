/*
 * Lists questions with a check box each and keeps the ids of ticked questions in the
 * application-wide teacher selection set. Each bind installs a listener that records the row
 * position in a local map and adds or removes the question id in that set. The box is then
 * restored from the map. Any change that restore causes goes through the listener just installed.
 */
package com.zensatec.english.module.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatec.english.LionApplication;
import com.zensatec.english.R;
import com.zensatec.english.entity.TiKuEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseTeacQuesAdapter extends RecyclerView.Adapter {
    Context mContext;

    private List<TiKuEntity.QuestionBean> entities;
    private LayoutInflater mInflater;
    /**
     * Keys are adapter positions of ticked rows, so the ticks follow list positions rather than
     * question ids. Absence means unchecked.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public ChooseTeacQuesAdapter(Context context, List<TiKuEntity.QuestionBean> data) {
        this.entities = data;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeacherTiHolder(mInflater.inflate(R.layout.item_choose_ques, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TeacherTiHolder teacherHolder = (TeacherTiHolder) holder;
        final TiKuEntity.QuestionBean entity = entities.get(position);
        // The number column shows the question id here, not the question number.
        teacherHolder.quesNo.setText(entity.getId() + "");
        teacherHolder.quesTitle.setText(entity.getQuestion());
        teacherHolder.quesAnswer.setText(entity.getAnswer());

        // Replaces the listener from any earlier bind of this recycled holder, so toggles affect
        // the current position and entity only.
        teacherHolder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                map.put(position, true);
                LionApplication.getInstance().chooseTeachSet.add(entity.getId());
            } else {
                map.remove(position);
                LionApplication.getInstance().chooseTeachSet.remove(entity.getId());
            }
        });

        // This must follow the listener assignment. Otherwise, resetting a recycled box would fire
        // the previous row's listener and change that row's entry in the map and in the shared
        // set.
        if (map != null && map.containsKey(position)) {
            teacherHolder.cb.setChecked(true);
        } else {
            teacherHolder.cb.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    class TeacherTiHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        TextView quesNo, quesTitle, quesAnswer;

        public TeacherTiHolder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.checkbox);
            quesNo = itemView.findViewById(R.id.ques_no);
            quesTitle = itemView.findViewById(R.id.ques_title);
            quesAnswer = itemView.findViewById(R.id.answer);
        }
    }
}
