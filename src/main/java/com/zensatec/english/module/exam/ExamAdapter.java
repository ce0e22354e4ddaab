/*
 * Shows word groups in a list whose row layout depends on the saved "type" value. Type 1 shows
 * rows with two teacher actions; any other value shows rows with three student actions. Both
 * create and bind read the value again, so it must not change while the list is shown. If it did,
 * the holder cast would fail. Each action starts an activity carrying the group id and name.
 * Student actions also store the group id as "last_exam_id" before starting. addMore appends
 * further groups to the list given to the constructor.
 */
package com.zensatec.english.module.exam;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.zensatec.english.R;
import com.zensatec.english.entity.WordGroupEntity;
import com.zensatec.english.module.student.TestActivity;
import com.zensatec.english.module.teacher.ChutiActivity;
import com.zensatec.english.utils.SpUtils;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter {
  Context mContext;

  private List<WordGroupEntity.GroupBean> entities;
  private LayoutInflater mInflater;

  public ExamAdapter(Context context, List<WordGroupEntity.GroupBean> data) {
    this.entities = data;
    mInflater = LayoutInflater.from(context);
    this.mContext = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 1 (also the default when nothing is saved) selects the teacher layout; every other
    // value selects the student layout.
    if (SpUtils.getInt("type", 1) == 1) {
      View view = mInflater.inflate(R.layout.item_exam_teacher, parent, false);
      return new TeacherExamHolder(view);
    } else {
      View view = mInflater.inflate(R.layout.item_exam_student, parent, false);
      return new StudentExamHolder(view);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // This check must give the same answer as in onCreateViewHolder, or the holder cast below
    // throws.
    if (SpUtils.getInt("type", 1) == 1) {
      TeacherExamHolder teacherHolder = (TeacherExamHolder) holder;
      teacherHolder.kuName.setText(entities.get(position).getName());

      teacherHolder.tikuLy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.setClass(mContext, QuestionActivity.class);
          // The group is read at click time using the position captured at bind. If the list
          // changes without a rebind, the click would use whichever group is now at that index.
          intent.putExtra("gid", entities.get(position).getId());
          intent.putExtra("title", entities.get(position).getName());
          mContext.startActivity(intent);
        }
      });

      teacherHolder.chutiLy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          // Same extras as the other teacher action, but opens ChutiActivity instead of
          // QuestionActivity.
          intent.setClass(mContext, ChutiActivity.class);
          intent.putExtra("gid", entities.get(position).getId());
          intent.putExtra("title", entities.get(position).getName());
          mContext.startActivity(intent);
        }
      });

    } else {
      StudentExamHolder studentHolder = (StudentExamHolder) holder;
      studentHolder.kuName.setText(entities.get(position).getName());

      studentHolder.orderLy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.setClass(mContext, TestActivity.class);
          // The three student actions all send start=1 and a display name. This one sends type=1
          // with no "random" extra. The random action adds random=1, and the teacher-set action
          // sends type=2.
          intent.putExtra("start", 1);
          intent.putExtra("type", 1);
          intent.putExtra("name", "顺序测试题");
          intent.putExtra("gid", entities.get(position).getId());
          intent.putExtra("title", entities.get(position).getName());
          // Stored before starting so that the id of the most recently opened group is kept even
          // if the test is never finished.
          SpUtils.putInt("last_exam_id", entities.get(position).getId());
          mContext.startActivity(intent);
        }
      });

      studentHolder.randomLy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.setClass(mContext, TestActivity.class);
          intent.putExtra("start", 1);
          intent.putExtra("type", 1);
          intent.putExtra("name", "随机测试题");
          intent.putExtra("gid", entities.get(position).getId());
          // This extra is the only difference from the sequential action above.
          intent.putExtra("random", 1);
          intent.putExtra("title", entities.get(position).getName());
          SpUtils.putInt("last_exam_id", entities.get(position).getId());
          mContext.startActivity(intent);
        }
      });

      studentHolder.chutiLy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.setClass(mContext, TestActivity.class);
          intent.putExtra("start", 1);
          // Type 2 here, compared with 1 for both other student actions.
          intent.putExtra("type", 2);
          intent.putExtra("name", "老师出题");
          intent.putExtra("gid", entities.get(position).getId());
          intent.putExtra("title", entities.get(position).getName());
          SpUtils.putInt("last_exam_id", entities.get(position).getId());
          mContext.startActivity(intent);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return entities.size();
  }

  class TeacherExamHolder extends RecyclerView.ViewHolder {
    QMUIRoundLinearLayout examLy;
    LinearLayout tikuLy;
    LinearLayout chutiLy;
    TextView kuName;

    public TeacherExamHolder(View itemView) {
      super(itemView);
      examLy = itemView.findViewById(R.id.exam_ly);
      tikuLy = itemView.findViewById(R.id.tiku_ly);
      chutiLy = itemView.findViewById(R.id.chuti_ly);
      kuName = itemView.findViewById(R.id.ku_name);
    }
  }

  class StudentExamHolder extends RecyclerView.ViewHolder {
    LinearLayout orderLy;
    LinearLayout chutiLy;
    LinearLayout randomLy;
    TextView kuName;

    public StudentExamHolder(View itemView) {
      super(itemView);
      orderLy = itemView.findViewById(R.id.order_ly);
      chutiLy = itemView.findViewById(R.id.chuti_ly);
      randomLy = itemView.findViewById(R.id.random_ly);
      kuName = itemView.findViewById(R.id.ku_name);
    }
  }

  /**
   * Appends into the list passed to the constructor, so that list must be modifiable. The whole
   * list is then redrawn.
   */
  public void addMore(List<WordGroupEntity.GroupBean> data) {
    entities.addAll(data);
    notifyDataSetChanged();
  }
}
