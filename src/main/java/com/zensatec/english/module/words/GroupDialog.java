/*
 * Bottom dialog that lists word groups, highlights the one whose id equals selectedId, and reports
 * a tapped group through GroupCallback before closing. The constructor inflates the layout and
 * starts the request at once, so rows appear whenever the response arrives, which may be after
 * show(). The stored "type" value picks the endpoint and decides whether each row shows a status
 * label.
 */
package com.zensatec.english.module.words;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zensatec.english.R;
import com.zensatec.english.entity.WordGroupEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;

import java.util.HashMap;
import java.util.List;

public class GroupDialog extends Dialog {

    GroupAdapter groupAdapter;
    RecyclerView groupRv;

    Context context;
    GroupCallback groupCallback;

    /**
     * Compared with each group's id during binding to choose the row background.
     */
    int selectedId;

    public GroupDialog(Context context, int selectedId, GroupCallback callback) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_word_group);
        groupRv = findViewById(R.id.group_rv);
        this.context = context;
        this.groupCallback = callback;
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        groupRv.setLayoutManager(gridLayoutManager);
        this.selectedId = selectedId;
        // Loading starts at construction, so callers only need to create and show the dialog.
        initData();
    }

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // One request asks for page 1 with up to 300 groups; no further pages are fetched.
        map.put("page", 1);
        map.put("limit", 300);
        //设置token和uid
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // The same "type" key that GroupDetailActivity reads: 1 selects WORD_GROUP, any other
        // value WORD_GROUPXS.
        int type = SpUtils.getInt("type", 1);
        String url;
        if (type == 1) {
            url = UrlConstant.WORD_GROUP;
        } else {
            url = UrlConstant.WORD_GROUPXS;
        }
        HttpUtil.sendPost(getContext(), url, map)
                .execute(new DataCallBack<WordGroupEntity>(getContext(), WordGroupEntity.class) {
                    @Override
                    public void onSuccess(WordGroupEntity entity) {
                        // No failure override is given, so on error the default DataCallBack
                        // handling runs and the list stays empty without an adapter.
                        groupAdapter = new GroupAdapter(getContext(), entity.getList());
                        groupRv.setAdapter(groupAdapter);
                        groupAdapter.notifyDataSetChanged();
                    }
                });
    }

    class GroupAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;
        private List<WordGroupEntity.GroupBean> entities;
        Context mContext;

        /**
         * Appends to the same list that was passed to the constructor, so that list must support
         * addAll.
         */
        public void addMore(List<WordGroupEntity.GroupBean> entities) {
            this.entities.addAll(entities);
            //通知进行更新
            notifyDataSetChanged();
        }

        public GroupAdapter(Context context, List<WordGroupEntity.GroupBean> entities) {
            this.entities = entities;
            // 获取LayoutInflater实例
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.item_word_group_list, parent, false);

            return new GroupHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupHolder groupHolder = (GroupHolder) holder;
            WordGroupEntity.GroupBean entity = entities.get(position);
            groupHolder.groupNameTv.setText(entity.getName());
            groupHolder.groupContent.setText(entity.getContain());
            // Status is shown only when type is exactly 2; status values other than 0, 1 or 2 keep
            // the holder's previous text.
            if (SpUtils.getInt("type", 1) == 2) {
                switch (entity.getStatus()) {
                    case 0:
                        groupHolder.groupStatus.setText("待学习");
                        groupHolder.groupStatus.setTextColor(ContextCompat.getColor(context, R.color.c_252525));
                        break;
                    case 1:
                        groupHolder.groupStatus.setText("已掌握");
                        groupHolder.groupStatus.setTextColor(ContextCompat.getColor(context, R.color.c_ff3333));
                        break;
                    case 2:
                        groupHolder.groupStatus.setText("学习中");
                        groupHolder.groupStatus.setTextColor(ContextCompat.getColor(context, R.color.c_898989));
                        break;
                }
            } else {
                groupHolder.groupStatus.setVisibility(View.GONE);
            }
            // The background is set in both branches, because a recycled row may carry the
            // highlight from an earlier group.
            if (entity.getId() == selectedId) {
                groupHolder.groupRy.setBackgroundColor(ContextCompat.getColor(context, R.color.c_47b6f7));
            } else {
                groupHolder.groupRy.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            groupHolder.groupRy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so GroupDetailActivity stores the new id
                    // and starts loading while the dialog is still open.
                    groupCallback.selectGroup(entity.getId(), entity.getName());
                    dismiss();
                }
            });

        }


        @Override
        public int getItemCount() {
            return entities.size();
        }
    }


    /**
     * Holds the row views found in item_word_group_list; groupRy is the row that takes the click
     * and the highlight.
     */
    class GroupHolder extends RecyclerView.ViewHolder {
        TextView groupNameTv, groupContent, groupStatus;
        QMUIRoundRelativeLayout groupRy;

        public GroupHolder(View itemView) {
            super(itemView);
            groupNameTv = itemView.findViewById(R.id.group_name);
            groupContent = itemView.findViewById(R.id.group_content);
            groupStatus = itemView.findViewById(R.id.group_status);
            groupRy = itemView.findViewById(R.id.group_ry);
        }
    }

    /**
     * Implemented by GroupDetailActivity, which receives the chosen group's id and name.
     */
    public interface GroupCallback {
        void selectGroup(int id, String name);
    }
}
