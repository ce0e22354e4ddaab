/*
 * Lists the words of one group and lets the user switch groups through GroupDialog. The group id
 * and title come from the intent. The stored "type" picks the word-list endpoint and decides
 * whether each row shows a status label. getData posts the id with paging values and, on success,
 * replaces the adapter with one built from the response list. Picking a group in the dialog calls
 * selectGroup, which stores the new id so later loads, including the one in onResume, use it.
 */
package com.zensatec.english.module.words;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.WordListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;

public class GroupDetailActivity extends BaseActivity implements GroupDialog.GroupCallback {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.words_rv)
    RecyclerView wordsRv;

    WordAdapter wordAdapter;

    LoadingDialog loadingDialog;

    /**
     * Sent as paging parameters; page is not changed anywhere here, so every request asks for page
     * 1 with up to 30 words.
     */
    int limit = 30;
    int page = 1;
    /**
     * 1 selects WORD_LIST and hides row status; any other value selects WORD_LISTXS and shows
     * status.
     */
    int type = 1;
    /**
     * Falls back to 0 when the intent has no "id" extra.
     */
    int id = 0;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        groupName.setText(getIntent().getStringExtra("title"));
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        wordsRv.setLayoutManager(gridLayoutManager);
        type = SpUtils.getInt("type", 1);
        id = getIntent().getIntExtra("id", 0);
    }

    @OnClick({R.id.backIv, R.id.name_ly})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.name_ly:
                // The arrow points up while the dialog is open; the dismiss listener turns it back
                // down however the dialog closes.
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // Passes the current id so the dialog can highlight it, and this activity as the
                // callback for the choice.
                GroupDialog groupDialog = new GroupDialog(this, id, this);
                groupDialog.setOnDismissListener(d -> imgArrow.setBackgroundResource(R.mipmap.down_arrow_white));
                groupDialog.show();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        getData(id);
    }

    /**
     * Reloading here refreshes the list each time the screen comes back into view, for example
     * after WordDetailActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(id);
    }

    private void getData(int id) {
        // Shown before the request and dismissed in both the success and failure callbacks.
        loadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        map.put("id", id);
        map.put("page", page);
        map.put("limit", limit);
        String url;
        if (type == 1) {
            url = UrlConstant.WORD_LIST;
        } else {
            url = UrlConstant.WORD_LISTXS;
        }
        HttpUtil.sendPost(mCurActivity, url, map)
                .execute(new DataCallBack<WordListEntity>(mCurActivity, WordListEntity.class) {
                    @Override
                    public void onSuccess(WordListEntity entity) {
                        loadingDialog.dismiss();
                        // Each response builds a new adapter over the returned list instead of
                        // updating the old one.
                        wordAdapter = new WordAdapter(mCurActivity, entity.getList());
                        wordsRv.setAdapter(wordAdapter);
                        wordAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The base failure handling runs first, then the loading dialog is closed.
                        super.onFailure(code, msg);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void selectGroup(int id, String title) {
        // The id is stored before loading, so onResume and the next GroupDialog both use the
        // chosen group.
        this.id = id;
        getData(id);
        groupName.setText(title);
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }

    class WordAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;
        private List<WordListEntity.WordBean> entities;
        Context mContext;

        /**
         * The list is kept by reference and must be non-null, since getItemCount calls size() on
         * it.
         */
        public WordAdapter(Context context, List<WordListEntity.WordBean> entities) {
            this.entities = entities;
            // 获取LayoutInflater实例
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.item_word, parent, false);

            return new WordHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WordHolder wordHolder = (WordHolder) holder;
            WordListEntity.WordBean entity = entities.get(position);
            wordHolder.wordTv.setText(entity.getWord());
            // Java string concatenation prints any null field as the text "null".
            wordHolder.otherTv.setText(entity.getSymbols() + " " + entity.getPart() + " " + entity.getTranslate());
            // The listener is set on every bind because holders are recycled, and it captures the
            // word at this position.
            wordHolder.wordLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mCurActivity, WordDetailActivity.class);
                    intent.putExtra("id", entity.getId());
                    startActivity(intent);
                }
            });
            // For type 1 the status is hidden. Otherwise status 0, 1 or 2 sets the label and
            // color. Any other status leaves the text a recycled holder already had.
            if (type == 1) {
                wordHolder.statusTv.setVisibility(View.GONE);
            } else {
                wordHolder.statusTv.setVisibility(View.VISIBLE);
                switch (entity.getStatus()) {
                    case 0:
                        wordHolder.statusTv.setText("待学习");
                        wordHolder.statusTv.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                        break;
                    case 1:
                        wordHolder.statusTv.setText("已掌握");
                        wordHolder.statusTv.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_ff3333));
                        break;
                    case 2:
                        wordHolder.statusTv.setText("学习中");
                        wordHolder.statusTv.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_898989));
                        break;
                }
            }
        }


        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    /**
     * Looks up the row's views once per inflated item_word layout.
     */
    class WordHolder extends RecyclerView.ViewHolder {
        TextView wordTv, otherTv, statusTv;
        QMUIRoundLinearLayout wordLy;

        public WordHolder(View itemView) {
            super(itemView);
            wordTv = itemView.findViewById(R.id.word_tv);
            otherTv = itemView.findViewById(R.id.other_tv);
            wordLy = itemView.findViewById(R.id.word_ly);
            statusTv = itemView.findViewById(R.id.status_tv);
        }
    }
}
