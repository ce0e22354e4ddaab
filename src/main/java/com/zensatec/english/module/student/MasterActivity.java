/*
 * Shows the paged list of questions a student has mastered in one group, loaded from the MASTERED
 * endpoint. initRootView reads the group id from the intent extra "gid" and titles the header.
 * initView wires pull-to-refresh and load-more on the SmartRefreshLayout, and initData loads page
 * 1 through getData. loadmore appends later pages to the same MasterAdapter. A group picked in
 * GroupDialog comes back through selectGroup, which resets paging and reloads. The fields id and
 * page are shared by every request path, so a group change must reset both before the next request
 * goes out.
 */
package com.zensatec.english.module.student;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.zensatec.english.entity.WrongListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.widget.dialog.LoadingDialog;
import com.zensatec.english.widget.view.RefreshHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MasterActivity extends BaseActivity implements GroupDialog.GroupCallback {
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
    /**
     * Holds the progress image's drawable, reduced to its first layer when the image holds a
     * LayerDrawable.
     */
    private Drawable mDrawableProgress;

    @BindView(R.id.empty_ly)
    LinearLayout emptyLy;

    /**
     * Stays null until getData receives a non-empty first page. loadmore reads null as "nothing
     * loaded yet, nothing to append to".
     */
    MasterAdapter masterAdapter;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    int type = 1;
    int id = 1;
    /**
     * Page size sent with every request. page is 1-based: initData and selectGroup reset it to 1,
     * and each load-more raises it by one.
     */
    int limit = 10;
    int page = 1;

    LoadingDialog loadingDialog;
    /**
     * Created on the thread that builds the activity, so the posted dismiss runs on that thread.
     * onDestroy clears its pending callbacks.
     */
    Handler handler = new Handler();

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_commonry_layout);
        ButterKnife.bind(this);
        // Defaults to group 1 when the caller passes no "gid". GroupDialog is given the separate
        // extra "id" instead.
        id = getIntent().getIntExtra("gid", 1);
        type = getIntent().getIntExtra("type", 1);
        // %03d zero-pads to three digits, so id 7 gives "007" and id 123 gives "123". The fixed
        // suffix follows.
        groupName.setText(String.format("%03d", id) + "组已掌握");

        loadingDialog = new LoadingDialog(this);
    }

    @OnClick({R.id.name_ly, R.id.backIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_ly:
                // Shows the up arrow while the dialog is open. The dismiss listener on the next
                // lines puts the down arrow back however the dialog closes.
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // Passes the intent extra "id" (default 0) and this activity as the callback, so
                // the chosen group arrives in selectGroup.
                GroupDialog groupDialog = new GroupDialog(MasterActivity.this, getIntent().getIntExtra("id", 0), MasterActivity.this);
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

        // Looks up the header's progress ImageView by the ClassicsHeader id, so the header must
        // contain a view with that id.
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
                // Pulling past the list end requests the next page through loadmore.
                loadmore();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads page 1. finishRefresh(1000) closes the header after 1000 ms on a timer,
                // not when the response arrives.
                initData();
                mRefreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // page is reset before the request so the next load-more asks for page 2 rather than
        // continuing an older count.
        page = 1;
        getData(id);
    }

    private void getData(int gid) {

        // The dialog closes either in onSuccess or after 2000 ms through the handler, whichever
        // comes first. A failed request therefore does not leave it on screen.
        loadingDialog.show();
        handler.postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        }, 2000);

        Map<String , Object> map = new HashMap<>();
        // token and uid are read from SpUtils on each call, with an empty string when they are
        // absent.
        map.put("token", SpUtils.getString("token", "") );
        map.put("uid",  SpUtils.getString("uid", "") );
        map.put("gid",  gid );
        map.put("page",  page );
        map.put("limit", limit);

        HttpUtil.sendPost(this, UrlConstant.MASTERED, map).execute(new DataCallBack<WrongListEntity>(this, WrongListEntity.class) {
            @Override
            public void onSuccess(WrongListEntity entity) {

                loadingDialog.dismiss();
                // An empty first page hides the list and fills the empty panel. A non-empty page
                // builds a new adapter holding only that page, so a reload drops any rows that
                // load-more had appended.
                if (entity.getList().size() == 0) {
                    emptyLy.setVisibility(View.VISIBLE);
                    emptyImg.setBackgroundResource(R.mipmap.no_master);
                    emptyText.setText("暂无已掌握题目");
                    tipsTv.setText(getString(R.string.no_master));
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    emptyLy.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    masterAdapter = new MasterAdapter(mCurActivity, entity.getList());
                    listRv.setAdapter(masterAdapter);
                }
            }
        });
    }

    private void loadmore() {
        // Nothing to append to before a non-empty first page. finishLoadMore stops the footer at
        // once without sending a request.
        if (masterAdapter == null) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        Map<String , Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", "") );
        map.put("uid",  SpUtils.getString("uid", "") );
        map.put("gid",  id );
        // Pre-increment means page 1 becomes 2 before it is sent. After the first load-more, the
        // field already names the page in flight.
        map.put("page",  ++page );
        map.put("limit", limit);

        HttpUtil.sendPost(this, UrlConstant.MASTERED, map).execute(new DataCallBack<WrongListEntity>(this, WrongListEntity.class) {
            @Override
            public void onSuccess(WrongListEntity entity) {
                // An empty page marks the end of the data, and the footer stops offering
                // load-more. Only setNoMoreData(false) in selectGroup clears that state.
                if (entity.getList().size() == 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(1000);
                }
                masterAdapter.addMore(entity.getList());
                masterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Steps page back so the next attempt asks for the same page again.
                // finishLoadMore(false) ends the footer animation as failed.
                page--;
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void selectGroup(int id, String name) {
        // id is stored before the request so later load-more calls also use the new group.
        this.id = id;
        Log.i("alex id=", id+"");
        page = 1;
        // Re-enables load-more in case the previous group had reached its last page.
        mRefreshLayout.setNoMoreData(false);
        getData(id);
        // The title here uses the name supplied by the dialog rather than the %03d number built in
        // initRootView.
        groupName.setText(name + "已掌握");
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }

    /**
     * Caches the number, question and answer views of one item_master row.
     */
    class MasterHolder extends RecyclerView.ViewHolder {
        TextView noTv;
        TextView contentTv;
        QMUIRoundButton answerTv;


        public MasterHolder(@NonNull View view) {
            super(view);
            noTv = view.findViewById(R.id.no_tv);
            contentTv = view.findViewById(R.id.content_tv);
            answerTv = view.findViewById(R.id.answer_tv);
        }
    }

    /**
     * Keeps the list it is given by reference. addMore grows that same list, so the rows shown are
     * always the accumulated pages for the current group.
     */
    class MasterAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        Context mContext;
        List<WrongListEntity.WrongBean> entities;

        public MasterAdapter(Context context, List<WrongListEntity.WrongBean> entities) {
            this.mContext = context;
            this.entities = entities;
            mInflater = LayoutInflater.from(mContext);
        }

        public void addMore(List<WrongListEntity.WrongBean> entities) {
            this.entities.addAll(entities);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_master, parent, false);
            return new MasterHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MasterHolder itemHolder = (MasterHolder) holder;
            // Shows the question number followed by ":".
            itemHolder.noTv.setText(entities.get(position).getTihao() + ":");
            itemHolder.contentTv.setText(entities.get(position).getQuestion());
            itemHolder.answerTv.setText(entities.get(position).getAnswer());


        }

        @Override
        public int getItemCount() {
            // No null check here, because the adapter is only built from a non-empty list in
            // getData.
            return entities.size();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity after the base onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending 2000 ms dismiss and closes the dialog before the window goes away,
        // so no callback touches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
