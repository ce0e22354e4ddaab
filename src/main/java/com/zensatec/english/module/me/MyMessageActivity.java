/*
 * Shows the signed-in user's messages in a RecyclerView, with pull-to-refresh and load-more
 * paging. initData posts page 1 with the token and uid stored in SpUtils, then installs a fresh
 * MsgAdapter built on the returned list. loadmore advances the shared page counter and appends the
 * next page to that same adapter. It undoes the advance if the request fails. initData runs on
 * every onResume and on every pull-to-refresh, so paging restarts at page 1 each time. Tapping a
 * row opens MessageDetailActivity, or ChatActivity for type 3.
 */
package com.zensatec.english.module.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.TimeUtils;
import com.zensatec.english.entity.MsgListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;
import com.zensatec.english.widget.view.RefreshHeader;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMessageActivity  extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;

    @BindView(R.id.msg_rv)
    RecyclerView msgRv;

    /**
     * Null until the first page arrives. loadmore checks for this null before requesting more.
     */
    MsgAdapter msgAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Taken from the refresh layout in initView. The cast means the layout's header must be a
     * RefreshHeader.
     */
    private RefreshHeader mClassicsHeader; //经典下拉刷新头部
    /**
     * The header's progress image drawable. If that drawable is layered, only layer 0 is kept.
     */
    private Drawable mDrawableProgress;

    /**
     * limit is the page size sent with every request. page is the last page requested. initData
     * resets it to 1, loadmore increments it before sending, and a failed load decrements it.
     * Example: after initData page is 1, the first load-more sends 2, and if that fails page
     * returns to 1, so the next attempt asks for 2 again.
     */
    int limit = 10,page=1;


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_my_msg);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("我的消息");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        msgRv.setLayoutManager(layoutManager);

        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        // This works only if the header contains a view with ClassicsHeader.ID_IMAGE_PROGRESS, and
        // that view must be an ImageView.
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable){//分层图取第一层
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmore();
            }
        });
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation is closed after a fixed 1000 ms delay, whether or not the
                // request below has finished.
                mRefreshLayout.finishRefresh(1000);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reset so that a later load-more continues from page 2.
        page=1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        map.put("page", page);
        map.put("limit", limit);
        HttpUtil.sendPost(MyMessageActivity.this, UrlConstant.MESSAGE, map).execute(new DataCallBack<MsgListEntity>(MyMessageActivity.this, MsgListEntity.class) {

            @Override
            public void onSuccess(MsgListEntity entity) {
                // Each success replaces the adapter, so any pages appended earlier are dropped.
                // The response list becomes the adapter's backing list, and addMore later appends
                // into it.
                msgAdapter = new MsgAdapter(mCurActivity, entity.getList());
                msgRv.setAdapter(msgAdapter);
            }
        });
    }

    private void loadmore() {
        // Until the first page has produced an adapter there is nothing to append to. The
        // load-more spinner is closed, no request is sent, and page is left untouched.
        if (msgAdapter == null) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // Pre-increment: the request carries the next page number, and the field keeps it.
        map.put("page", ++page);
        map.put("limit", limit);
        HttpUtil.sendPost(MyMessageActivity.this, UrlConstant.MESSAGE, map).execute(new DataCallBack<MsgListEntity>(MyMessageActivity.this, MsgListEntity.class) {

            @Override
            public void onSuccess(MsgListEntity entity) {
                // An empty page appends nothing but switches the footer to its no-more-data state.
                // A non-empty page closes the footer after 1000 ms.
                msgAdapter.addMore(entity.getList());
                if(entity.getList().size()==0){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mRefreshLayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolls the counter back so the same page is requested on the next pull.
                page--;
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again from page 1 whenever the activity returns to the foreground,
        // for example after closing a detail or chat screen opened from a row.
        initData();
    }

    class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater mInflater;
        private List<MsgListEntity.MsgBean> entities;

        public MsgAdapter(Context context, List<MsgListEntity.MsgBean> store) {
            mInflater = LayoutInflater.from(context);
            this.entities = store;
        }

        /**
         * Appends into the list passed to the constructor, so that list must allow addAll. It then
         * redraws every row instead of only the new ones.
         */
        public void addMore(List<MsgListEntity.MsgBean> store){
            entities.addAll(store);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout =
                    mInflater.inflate(R.layout.item_msg, parent, false);
            // MsgHolder fills its own fields with findViewById, so no separate binding call is
            // needed here.
            RecyclerView.ViewHolder viewHolder = new MsgHolder(layout);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MsgHolder msgHolder = (MsgHolder) holder;
            final MsgListEntity.MsgBean entity = entities.get(position);
            msgHolder.msgTitle.setText(entity.getTitle());
            // is_read equal to 1 shows "已读" in c_7c7c7c. Any other value shows "未读" in c_252525.
            msgHolder.statusTv.setText(entity.getIs_read()==1?"已读":"未读");
            msgHolder.statusTv
                    .setTextColor(ContextCompat.getColor(mCurActivity, entity.getIs_read()==1?R.color.c_7c7c7c:R.color.c_252525));
            msgHolder.msgContent.setText(entity.getContent());
            // addtime is formatted by TimeUtils as, for example, 2023-05-01 14:30.
            msgHolder.timeTv.setText(TimeUtils.getDateToString(entity.getAddtime(), "yyyy-MM-dd HH:mm"));
            ImageLoaderManager.displayCircle(entity.getAvator(),msgHolder.msgHeader);

            // A new Intent and listener are created on every bind, so a recycled row never keeps
            // the previous message's click target.
            final Intent intent = new Intent();
            msgHolder.msgLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 3 opens ChatActivity with the title and send extras. Every other type
                    // opens MessageDetailActivity with title, id and type.
                    if (entity.getType()!=3){
                        intent.setClass(mCurActivity, MessageDetailActivity.class);
                        intent.putExtra("title", entity.getTitle());
                        intent.putExtra("id", entity.getId());
                        intent.putExtra("type", entity.getType());
                        startActivity(intent);
                    }else {
                        intent.setClass(mCurActivity, ChatActivity.class);
                        intent.putExtra("title", entity.getTitle());
                        intent.putExtra("send", entity.getSend());
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

    }
    class MsgHolder extends RecyclerView.ViewHolder {
        public MsgHolder(View itemView) {
            super(itemView);
            msgHeader = itemView.findViewById(R.id.msg_header);
            msgContent = itemView.findViewById(R.id.msg_content);
            msgTitle = itemView.findViewById(R.id.msg_title);
            timeTv = itemView.findViewById(R.id.time_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
            msgLy = itemView.findViewById(R.id.msg_ly);
        }

        @BindView(R.id.msg_header)
        ImageView msgHeader;

        @BindView(R.id.msg_content)
        TextView msgContent;

        @BindView(R.id.msg_title)
        TextView msgTitle;

        @BindView(R.id.time_tv)
        TextView timeTv;

        @BindView(R.id.status_tv)
        TextView statusTv;

        @BindView(R.id.msg_ly)
        LinearLayout msgLy;
    }
}
