/*
 * Lists word groups from the server in a pull-to-refresh list and opens GroupDetailActivity for a
 * tapped group. initData sets up the list and refresh header, loads data through getData, and
 * schedules one more getData call fifteen minutes later. Pulling down resets page to 1 and
 * reloads, while pulling up goes through loadmore, which fetches the next page and appends it to
 * the current GroupAdapter. The saved "type" picks the endpoint and decides whether rows show a
 * status label, and page is the counter shared by getData and loadmore.
 */
package com.zensatec.english.module.words;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseFragment;
import com.zensatec.english.entity.WordGroupEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.widget.view.RefreshHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class WordsFragment extends BaseFragment {
    private static boolean isFirstEnter = true;
    /**
     * Holds the first layer of the header's progress drawable, or the drawable itself when it is
     * not a LayerDrawable.
     */
    private Drawable mDrawableProgress;
    private RefreshHeader mClassicsHeader;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.wordgroup_rv)
    RecyclerView wordgroupRv;
    GroupAdapter groupAdapter;
    Unbinder unbinder;
    /**
     * Copied from SpUtils in initData; 1 selects WORD_GROUP and any other value selects
     * WORD_GROUPXS.
     */
    int type;
    /**
     * The page size sent with every request.
     */
    int limit = 300;
    /**
     * A page counter that starts at 1: getData sends its current value, and loadmore increments it
     * before sending and decrements it again on error.
     */
    int page = 1;
    /**
     * Bound to the looper of the thread that creates the fragment; it is used only for the delayed
     * reload, whose pending callback onDestroy removes.
     */
    Handler handler = new Handler();

    /**
     * Inflates the layout without a parent and binds ButterKnife to it, keeping the Unbinder in
     * unbinder.
     */
    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_word_group, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        type = SpUtils.getInt("type", 1);
        titleTv.setText("词库");
        backImg.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        wordgroupRv.setLayoutManager(manager);

        new Random().nextInt(7 * 24 * 3600 * 1000);

        //初始化头
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        // Looks up the progress image by ClassicsHeader's id, so the header in the layout must be
        // a RefreshHeader that contains that view; otherwise the cast above throws.
        ImageView progress = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        mDrawableProgress = progress.getDrawable();
        // For a layered drawable, only layer 0 is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        if (isFirstEnter) {
            isFirstEnter = false;
        }
        mRefreshLayout.setEnableLoadMore(true);
        // Pull-up paging is handled by loadmore.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadmore();
            }
        });
        // Pull-down resets page to 1 and replaces the adapter; the refresh indicator closes after
        // one second whether or not the request has finished.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getData();
                mRefreshLayout.finishRefresh(1000);
            }
        });
        getData();
        // A single delayed reload after 1000 * 60 * 15 = 900000 ms, which is fifteen minutes; it
        // is not scheduled again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000 * 60 * 15);
    }

    /**
     * Removes the pending delayed reload so it cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each successful call builds a new GroupAdapter over the returned list, which drops any pages
     * appended earlier. Failures are not overridden here, so they go to DataCallBack's own
     * handling.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        params.put("page", page);
        params.put("limit", limit);
        HttpUtil.sendPost(getContext(), type == 1 ? UrlConstant.WORD_GROUP : UrlConstant.WORD_GROUPXS, params).execute(new DataCallBack<WordGroupEntity>(getContext(), WordGroupEntity.class) {
            @Override
            public void onSuccess(WordGroupEntity wordGroupEntity) {
                groupAdapter = new GroupAdapter(getActivity(), wordGroupEntity.getList());
                wordgroupRv.setAdapter(groupAdapter);
                groupAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Without an adapter there is nothing to append to, so the load-more indicator is closed at
     * once and page is left unchanged.
     */
    private void loadmore() {
        if (groupAdapter == null) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        // Pre-increment: from page 1 this requests page 2, and page stays at 2 unless onError
        // rolls it back.
        params.put("page", ++page);
        params.put("limit", limit);
        HttpUtil.sendPost(getContext(), type == 1 ? UrlConstant.WORD_GROUP : UrlConstant.WORD_GROUPXS, params).execute(new DataCallBack<WordGroupEntity>(getContext(), WordGroupEntity.class) {

            @Override
            public void onSuccess(WordGroupEntity wordGroupEntity) {
                groupAdapter.addMore(wordGroupEntity.getList());
                groupAdapter.notifyDataSetChanged();
                // An empty page puts the layout into its no-more-data state; otherwise the
                // load-more indicator closes after one second.
                if (wordGroupEntity.getList().size() == 0)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                else
                    mRefreshLayout.finishLoadMore(1000);
            }

            // Undoes the increment so the next pull-up asks for the same page again, and ends the
            // load as failed.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                page--;
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }


    /**
     * The status label is hidden when the saved type is 1; that value is read when the holder is
     * created.
     */
    class GroupHolder extends RecyclerView.ViewHolder {
        TextView groupNameTv;
        TextView groupStatus;
        TextView groupContent;
        QMUIRoundRelativeLayout groupRy;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            groupNameTv = itemView.findViewById(R.id.group_name);
            groupContent = itemView.findViewById(R.id.group_content);
            groupRy = itemView.findViewById(R.id.group_ry);
            groupStatus = itemView.findViewById(R.id.group_status);
            if (SpUtils.getInt("type", 1) == 1) groupStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Appended pages are added to the list passed to the constructor, which is the list from the
     * first response.
     */
    class GroupAdapter extends RecyclerView.Adapter {
        private List<WordGroupEntity.GroupBean> entities;
        Context mContext;

        public GroupAdapter(Context context, List<WordGroupEntity.GroupBean> entities) {
            this.entities = entities;
        }

        /**
         * Appends to that same list object, then refreshes the whole list.
         */
        public void addMore(List<WordGroupEntity.GroupBean> data) {
            entities.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_word_group_list, parent, false);
            return new GroupHolder(view);
        }

        /**
         * A new click listener capturing this row's entity is set on every bind, so a recycled
         * holder opens its current group.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            GroupHolder groupHolder = (GroupHolder) holder;
            final WordGroupEntity.GroupBean entity = entities.get(position);
            groupHolder.groupNameTv.setText(entity.getName());
            groupHolder.groupContent.setText(entity.getContain());
            groupHolder.groupRy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the tapped group's id under last_group_id before starting the detail
                    // screen with the id and title extras.
                    Intent intent = new Intent();
                    intent.setClass(getContext(), GroupDetailActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("title", entity.getName());
                    SpUtils.putInt("last_group_id", entity.getId());
                    startActivity(intent);
                }
            });
            // Status 0, 1 and 2 each get their own label and colour; any other status leaves
            // whatever text the label already shows.
            if (type == 2) {
                switch (entity.getStatus()) {
                    case 0:
                        groupHolder.groupStatus.setText("未学习");
                        groupHolder.groupStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c_252525));
                        break;
                    case 1:
                        groupHolder.groupStatus.setText("已学完");
                        groupHolder.groupStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ff3333));
                        break;
                    case 2:
                        groupHolder.groupStatus.setText("学习中");
                        groupHolder.groupStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c_898989));
                        break;
                    default:
                        break;
                }
            }
        }


        /**
         * The count covers the first page plus every page appended since.
         */
        @Override
        public int getItemCount() {
            return entities.size();
        }


    }
}
