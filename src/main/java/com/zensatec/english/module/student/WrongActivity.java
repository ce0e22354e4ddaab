/*
 * Shows a paged list of wrong-answer questions for one group, and lets the user switch groups,
 * export the group as a .docx, and submit a revised answer for each question. initRootView reads
 * the group id from the intent. initView wires pull-to-refresh and load-more. initData resets page
 * to 1 and calls getData, which either installs a new adapter for the first page or shows the
 * empty panel. loadmore appends later pages through addMore and shares the page and id fields with
 * getData and selectGroup, so selectGroup resets page before fetching. Each row's revise panel
 * posts its answer for that question's id and then hides itself, whether the request succeeds or
 * fails.
 */
package com.zensatec.english.module.student;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.WrongListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.utils.DownLoadFileUtils;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.dialog.LoadingDialog;
import com.zensatec.english.widget.view.RefreshHeader;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WrongActivity extends BaseActivity implements GroupDialog.GroupCallback {


    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.backIv)
    ImageView backIv;

    int type = 1;
    /**
     * Current group id. getData, loadmore and downloadWrong send it as "gid", and the title shows
     * it; selectGroup replaces it.
     */
    int id = 1;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page size sent with every list request. page is 1-based: loadmore advances it, and initData
     * and selectGroup reset it to 1.
     */
    int limit = 10;
    int page = 1;
    /**
     * Stays null until a non-empty first page arrives; loadmore treats null as nothing to extend.
     */
    WrongAdapter wrongAdapter;

    private RefreshHeader mClassicsHeader;
    private Drawable mDrawableProgress;

    @BindView(R.id.empty_ly)
    LinearLayout emptyLy;

    LoadingDialog loadingDialog;
    /**
     * Carries the 2-second timeout that closes the loading dialog; onDestroy clears its queue.
     */
    Handler handler = new Handler();

    @BindView(R.id.right_img)
    ImageView exportBtn;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_commonry_layout);
        ButterKnife.bind(this);

        // Falls back to group 1 when the intent has no "gid" extra.
        id = getIntent().getIntExtra("gid", 1);
        type = getIntent().getIntExtra("type", 1);
        // "%03d" zero-pads the id to three digits, so id 7 gives "007" followed by the fixed
        // suffix.
        groupName.setText(String.format("%03d", id) + "组错题集");
        loadingDialog = new LoadingDialog(this);

        exportBtn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.name_ly, R.id.backIv, R.id.right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_ly:
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // This local id reads the "id" extra, defaulting to 0, and not the current group
                // field; it is the value GroupDialog receives.
                int id = getIntent().getIntExtra("id", 0);
                GroupDialog groupDialog = new GroupDialog(this, id, this);
                // The arrow points up while the dialog is open and points down again on dismiss;
                // selectGroup also resets it.
                groupDialog.setOnDismissListener(d -> imgArrow.setBackgroundResource(R.mipmap.down_arrow_white));
                groupDialog.show();
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.right_img:
                downloadWrong();
                break;
        }
    }

    /**
     * Posts the current group id with the stored token and uid. The returned string is handed to
     * DownLoadFileUtils as the file source and saved under the zero-padded group number plus
     * ".docx".
     */
    private void downloadWrong() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        map.put("gid", id);
        HttpUtil.sendPost(this, UrlConstant.EXPORT_WRONG, map).execute(new DataCallBack<String>(this,String.class) {
            @Override
            public void onSuccess(String success) {
                // The qualified WrongActivity.this.id reads the field, so the file name matches
                // the title for the same group.
                DownLoadFileUtils.downloadFile(mCurActivity, success, String.format("%03d", WrongActivity.this.id) + "组错题集" + ".docx");
            }
        });
    }

    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listRv.setLayoutManager(linearLayoutManager);

        // The cast assumes the layout's refresh header is a RefreshHeader; any other header type
        // throws ClassCastException here.
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        ImageView progressView = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        mDrawableProgress = progressView.getDrawable();
        // When the progress image is a LayerDrawable, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads from page one. finishRefresh(1000) closes the header after a delay
                // whatever the request returns.
                initData();
                mRefreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reset so a refresh always starts from the first page, even after several load-more
        // calls.
        page = 1;
        getData(id);
    }

    private void getData(int groupId) {
        // The dialog closes on success or after 2000 ms, whichever comes first, so it also closes
        // when onSuccess never runs.
        loadingDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 2000);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        map.put("gid", groupId);
        map.put("page", page);
        map.put("limit", limit);

        HttpUtil.sendPost(this, UrlConstant.WRONG_EXAM, map).execute(new DataCallBack<WrongListEntity>(this,WrongListEntity.class) {
            @Override
            public void onSuccess(WrongListEntity wrongListEntity) {
                loadingDialog.dismiss();
                List<WrongListEntity.WrongBean> list = wrongListEntity.getList();

                // An empty first page hides the refresh layout and shows the empty panel instead.
                if (list.size() == 0) {
                    emptyLy.setVisibility(View.VISIBLE);
                    emptyImg.setBackgroundResource(R.mipmap.no_wrong);
                    emptyText.setText("暂无错题集");
                    tipsTv.setText(getString(R.string.no_wrong));
                    mRefreshLayout.setVisibility(View.GONE);

                } else {
                    emptyLy.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // A fresh adapter replaces the earlier rows instead of appending to them; this
                    // is the path for a group's first page and for a refresh.
                    wrongAdapter = new WrongAdapter(mCurActivity, wrongListEntity.getList());
                    listRv.setAdapter(wrongAdapter);
                }
            }
        });
    }


    private void loadmore() {
        // Nothing has loaded yet, so the load-more footer is just closed without a request.
        if (wrongAdapter == null) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // Pre-increment: from page 1 this requests page 2. onError rolls page back, so a retry
        // asks for the same page.
        map.put("page", ++page);
        map.put("limit", limit);
        map.put("gid", id);

        HttpUtil.sendPost(this, UrlConstant.WRONG_EXAM, map).execute(new DataCallBack<WrongListEntity>(this,WrongListEntity.class) {
            @Override
            public void onSuccess(WrongListEntity wrongListEntity) {
                // Rows are appended before the size check. An empty page adds nothing and marks no
                // more data, which blocks further load-more until selectGroup calls
                // setNoMoreData(false).
                wrongAdapter.addMore(wrongListEntity.getList());
                if (wrongListEntity.getList().size() == 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                page--;
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void selectGroup(int groupid, String name) {
        // id is updated first so later loadmore and export calls use the new group.
        id = groupid;
        // a new group starts again at its first page
        page = 1;
        // Clears the no-more-data state left by the previous group's last page.
        mRefreshLayout.setNoMoreData(false);
        getData(groupid);
        // Unlike the initial title, this one uses the dialog's name as given rather than the
        // zero-padded id.
        groupName.setText(name + "错题集");
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }

    /**
     * Looks up a row's views from item_wrong_question once and caches them for reuse when the row
     * is recycled.
     */
    class WrongHolder extends RecyclerView.ViewHolder {

        TextView noTv;
        TextView contentTv;
        QMUIRoundButton answerTv;
        QMUIRoundButton fixBtn;
        EditText fixEdt;

        QMUIRoundButton deliverBtn;

        QMUIRoundLinearLayout fixLy;


        public WrongHolder(@NonNull View itemView) {
            super(itemView);

            noTv = itemView.findViewById(R.id.no_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
            answerTv = itemView.findViewById(R.id.answer_tv);
            fixBtn = itemView.findViewById(R.id.fix_btn);
            fixEdt = itemView.findViewById(R.id.fix_edt);

            deliverBtn = itemView.findViewById(R.id.deliver_btn);

            fixLy = itemView.findViewById(R.id.fix_ly);

        }
    }

    class WrongAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        List<WrongListEntity.WrongBean> entities;
        Context mContext;

        /**
         * Appends to the list passed to the constructor, that is, the list from the first-page
         * response, then rebinds every row.
         */
        public void addMore(List<WrongListEntity.WrongBean> list) {
            entities.addAll(list);
            notifyDataSetChanged();

        }

        public WrongAdapter(Context context, List<WrongListEntity.WrongBean> entity) {
            this.mContext = context;
            this.entities = entity;
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.item_wrong_question, parent, false);
            return new WrongHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            WrongHolder wrongHolder = (WrongHolder) holder;
            WrongListEntity.WrongBean entity = entities.get(position);
            wrongHolder.noTv.setText(entity.getTihao() + ":");
            wrongHolder.contentTv.setText(entity.getQuestion());
            wrongHolder.answerTv.setText(entity.getAnswer());
            // The tag records which entity this recycled row last showed. The typed answer and the
            // open panel are cleared only when that entity changes, so rebinding the same
            // question, as after addMore's notifyDataSetChanged, keeps a draft.
            if (wrongHolder.itemView.getTag() != entity) { // the row now shows another question
                wrongHolder.itemView.setTag(entity);
                wrongHolder.fixEdt.setText("");
                wrongHolder.fixLy.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind so they capture this position's entity and not
            // a recycled one.
            wrongHolder.fixBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wrongHolder.fixLy.setVisibility(View.VISIBLE);
                }
            });

            wrongHolder.deliverBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With empty input, a toast is shown and nothing is sent.
                    if (TextUtils.isEmpty(wrongHolder.fixEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入答案");
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", SpUtils.getString("token", ""));
                    map.put("uid", SpUtils.getString("uid", ""));
                    // The question is identified by its entity id, and the answer is sent as the
                    // raw text.
                    map.put("id", entity.getId());
                    map.put("answer", wrongHolder.fixEdt.getText().toString());
                    HttpUtil.sendPost(mCurActivity, UrlConstant.SUBMIT_REVISE, map).execute(new DataCallBack<String>(mCurActivity,String.class) {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.show(mContext, s);
                            wrongHolder.fixEdt.setText("");
                            wrongHolder.fixLy.setVisibility(View.GONE);
                        }

                        // A failure also clears and hides the panel, so the user has to type the
                        // answer again.
                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            ToastUtil.show(mContext, msg);
                            wrongHolder.fixEdt.setText("");
                            wrongHolder.fixLy.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending dialog timeout before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
