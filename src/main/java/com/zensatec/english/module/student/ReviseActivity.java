/*
 * Shows the questions a student has corrected in one group, loaded page by page from the REVISED
 * endpoint. Each row shows the question, the student's answer, the correct answer and a nested
 * list of correction attempts. initRootView reads the group from "gid", initView wires refresh and
 * load-more, initData resets paging and calls getData, and GroupDialog reports a new group through
 * selectGroup. getData first swaps in an adapter with a null list so old rows vanish while the
 * request runs. loadmore treats that cleared adapter the same as having none.
 */
package com.zensatec.english.module.student;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.ReviseListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.widget.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ReviseActivity extends BaseActivity implements GroupDialog.GroupCallback {
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the layout's refresh header. The cast in initView throws ClassCastException if that
     * header is not a RefreshHeader.
     */
    private RefreshHeader mClassicsHeader; //刷新头
    private Drawable mDrawableProgress;

    @BindView(R.id.empty_ly)
    LinearLayout emptyLy;

    /**
     * Has three states: null before any load, holding a null list while getData is clearing the
     * screen, and holding the current group's rows after a non-empty response.
     */
    ReviseAdapter reviseAdapter;

    int type = 1;
    int id = 1;
    int limit = 10;
    /**
     * page is 1-based and only loadmore raises it. getData sends page 1 itself rather than this
     * field.
     */
    int page = 1;

    @BindView(R.id.tips_tv)
    TextView tipsTv;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_commonry_layout);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("gid", 1);
        type = getIntent().getIntExtra("type", 1);
        // %03d zero-pads to three digits, so id 7 gives "007". The fixed suffix follows.
        groupName.setText(String.format("%03d", id) + "组已订正");
    }

    @OnClick({R.id.name_ly, R.id.backIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_ly:
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // Passes the intent extra "id" (default 0), not "gid", and this activity as the
                // callback for the chosen group.
                GroupDialog groupDialog = new GroupDialog(ReviseActivity.this, getIntent().getIntExtra("id", 0), ReviseActivity.this);
                groupDialog.setOnDismissListener(d -> imgArrow.setBackgroundResource(R.mipmap.down_arrow_white));
                groupDialog.show();
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listRv.setLayoutManager(linearLayoutManager);

        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        ImageView mProgressView = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        mDrawableProgress = mProgressView.getDrawable();
        // When the progress image holds a LayerDrawable, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadmore();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads page 1. finishRefresh(1000) closes the header on a 1000 ms timer,
                // independent of the response.
                initData();
                mRefreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets page so the first load-more after a refresh sends 2.
        page = 1;
        getData(id);
    }

    private void getData(int gid) {
        // Only replaces an adapter that already exists. The replacement's null list makes
        // getItemCount return 0, emptying the screen until the response arrives.
        if (null != reviseAdapter) {
            reviseAdapter = new ReviseAdapter(this, null);
            listRv.setAdapter(reviseAdapter);
            reviseAdapter.notifyDataSetChanged();
        }
        Map<String , Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", "") );
        map.put("uid",  SpUtils.getString("uid", "") );
        map.put("gid",  gid );
        // Always requests page 1. The page field stays at 1 (set by initData or selectGroup), so
        // loadmore's pre-increment sends 2 next.
        map.put("page",  1 );
        map.put("limit", limit);

        HttpUtil.sendPost(this, UrlConstant.REVISED, map).execute(new DataCallBack<ReviseListEntity>(this, ReviseListEntity.class) {
            @Override
            public void onSuccess(ReviseListEntity entity) {
                // An empty first page hides the list and fills the empty panel. Otherwise a new
                // adapter over this page replaces the cleared one.
                if (entity.getList().size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    emptyLy.setVisibility(View.VISIBLE);
                    emptyImg.setBackgroundResource(R.mipmap.no_revise);
                    emptyText.setText("暂无已订正题目");
                    tipsTv.setText(getString(R.string.no_fixed));
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    emptyLy.setVisibility(View.GONE);
                    reviseAdapter = new ReviseAdapter(mCurActivity, entity.getList());
                    listRv.setAdapter(reviseAdapter);
                }
            }
        });
    }

    private void loadmore() {
        // Skips the request when nothing has loaded yet or when getData has cleared the list. A
        // null list there would make addMore throw.
        if (reviseAdapter == null || reviseAdapter.entities == null) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        Map<String , Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", "") );
        map.put("uid",  SpUtils.getString("uid", "") );
        // Pre-increment: page 1 becomes 2 before it is sent.
        map.put("page",  ++page );
        map.put("gid",  id );
        map.put("limit", limit);

        HttpUtil.sendPost(this, UrlConstant.REVISED, map).execute(new DataCallBack<ReviseListEntity>(this, ReviseListEntity.class) {
            @Override
            public void onSuccess(ReviseListEntity entity) {
                // Rows are appended before the footer is updated. An empty page appends nothing
                // and only triggers a redraw.
                reviseAdapter.addMore(entity.getList());
                if (entity.getList().size() == 0) {
                    // An empty page ends load-more until selectGroup calls setNoMoreData(false).
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Steps page back so a retry requests the same page. finishLoadMore(false) ends
                // the footer as failed.
                page--;
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void selectGroup(int id, String name) {
        this.id = id;
        Log.i("alex id=", id+"");
        page = 1;
        // Re-enables load-more in case the previous group had reached its end.
        mRefreshLayout.setNoMoreData(false);
        getData(id);
        groupName.setText(name + "已订正");
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }

    /**
     * Caches one item_revise_question row, including fixRv, the nested list that shows that
     * question's correction attempts.
     */
    class ReviseHolder extends RecyclerView.ViewHolder {
        TextView noTv;
        TextView contentTv;
        QMUIRoundButton correctTv;
        QMUIRoundButton answerTv;
        RecyclerView fixRv;

        public ReviseHolder(@NonNull View view) {
            super(view);
            noTv = view.findViewById(R.id.no_tv);
            contentTv = view.findViewById(R.id.content_tv);
            correctTv = view.findViewById(R.id.correct_tv);
            answerTv = view.findViewById(R.id.answer_tv);
            fixRv = view.findViewById(R.id.fix_rv);
        }
    }

    class ReviseAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        Context mContext;
        /**
         * Can be null after getData clears the screen. getItemCount allows for that, while addMore
         * is only reached once loadmore's guard has confirmed the list is non-null.
         */
        List<ReviseListEntity.ListBean> entities;

        public ReviseAdapter(Context context, List<ReviseListEntity.ListBean> entities) {
            this.mContext = context;
            this.entities = entities;
            mInflater = LayoutInflater.from(mContext);
        }

        public void addMore(List<ReviseListEntity.ListBean> entities) {
            this.entities.addAll(entities);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_revise_question, parent, false);
            return new ReviseHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ReviseHolder itemHolder = (ReviseHolder) holder;
            ReviseListEntity.ListBean bean = entities.get(position);

            // Shows the question number followed by a full-width colon.
            itemHolder.noTv.setText(bean.getTihao() + "：");
            itemHolder.answerTv.setText(bean.getAnswer());
            // Puts a fixed label before the value from getDaan, which is shown as the correct
            // answer.
            itemHolder.correctTv.setText("正确答案：" + bean.getDaan());
            itemHolder.contentTv.setText(bean.getQuestion());

            // Builds a fresh ItemAdapter and layout manager on every bind, so a recycled row
            // always shows the attempts of the question now bound. A null revise list gives zero
            // rows.
            ItemAdapter itemAdapter = new ItemAdapter(mContext, bean.getRevise());
            itemHolder.fixRv.setLayoutManager(new LinearLayoutManager(mContext));
            itemHolder.fixRv.setAdapter(itemAdapter);
        }

        @Override
        public int getItemCount() {
            if (null == entities) {
                return 0;
            } else {
                return entities.size();
            }
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView timesTv;
        QMUIRoundButton answerTv;
        ImageView statusImg;

        public ItemHolder(@NonNull View view) {
            super(view);
            timesTv = view.findViewById(R.id.times_tv);
            answerTv = view.findViewById(R.id.answer_tv);
            statusImg = view.findViewById(R.id.img_status);
        }
    }

    class ItemAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        Context mContext;
        /**
         * The empty ArrayList is replaced in the constructor by the caller's list, which may be
         * null. getItemCount guards against that.
         */
        List<ReviseListEntity.ListBean.ReviseBean> entities = new ArrayList<>();

        public ItemAdapter(Context context, List<ReviseListEntity.ListBean.ReviseBean> entities) {
            this.mContext = context;
            this.entities = entities;
            mInflater = LayoutInflater.from(mContext);
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_revise_times, parent, false);

            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemHolder itemHolder = (ItemHolder) holder;

            ReviseListEntity.ListBean.ReviseBean bean = entities.get(position);
            // Fills the fix_time format string with the attempt's times value.
            itemHolder.timesTv.setText(getString(R.string.fix_time, bean.getTimes()));
            itemHolder.answerTv.setText(bean.getAnswer());
            // Only status 1 shows img_get. Any other value, 0 included, shows icon_wrong.
            if (bean.getStatus() == 1) {         // 答对
                itemHolder.statusImg.setBackgroundResource(R.mipmap.img_get);
            } else {
                itemHolder.statusImg.setBackgroundResource(R.drawable.icon_wrong);
            }
        }

        @Override
        public int getItemCount() {
            if (null == entities) return 0;
            else return entities.size();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity after the base onCreate returns.
        ButterKnife.bind(this);
    }
}
