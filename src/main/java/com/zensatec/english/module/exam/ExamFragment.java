/*
 * Loads word groups from the server page by page and shows them through ExamAdapter. A pull to
 * refresh resets to page 1 and replaces the adapter. Loading more requests the next page, appends
 * it, and steps the page back if the request fails. Students also get a popup menu whose three
 * entries open activities for the first group id of the last first page loaded. The popup is built
 * once in initView for the first fragment instance, and lazily in openPop otherwise.
 */
package com.zensatec.english.module.exam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnorel.rep.dlpopwindow.DLPopItem;
import com.welnorel.rep.dlpopwindow.DLPopupWindow;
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
import com.zensatec.english.module.student.MasterActivity;
import com.zensatec.english.module.student.ReviseActivity;
import com.zensatec.english.module.student.WrongActivity;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.widget.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExamFragment extends BaseFragment {
  Unbinder unbinder;
  ExamAdapter examAdapter;
  private RefreshHeader mClassicsHeader;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  private Drawable mDrawableProgress;
  @BindView(R.id.exam_rv)
  RecyclerView examRv;
  @BindView(R.id.titleTv)
  TextView titleTv;
  @BindView(R.id.more)
  ImageView more;
  @BindView(R.id.more_img)
  ImageView moreImg;
  private DLPopupWindow popupWindow;
  private List<DLPopItem> mList = new ArrayList<>();
  /**
   * Static, so it outlives this instance. Only the first fragment created builds the popup in
   * initView; later instances start with a null popup and build it in openPop.
   */
  private static boolean initOnce;
  private static boolean isFirstEnter = true;

  @Override
  protected View initView() {
    View view = View.inflate(getContext(), R.layout.fragment_exam, null);
    unbinder = ButterKnife.bind(this, view);
    if (!initOnce) {
      initPopup();
      initOnce = true;
    }
    return view;
  }

  private void initPopup() {
    DLPopItem dlPopItem = new DLPopItem(R.mipmap.img_mistake, 0, 0, 0, 0, 0, 0, 0.5f, 0, "错题集", "");
    mList.add(dlPopItem);
    dlPopItem = new DLPopItem(R.mipmap.img_fixed, 0, 0, 0, 0, 0, 0, 0.5f, 0, "已订正", "");
    mList.add(dlPopItem);
    dlPopItem = new DLPopItem(R.mipmap.img_handle, 0, 0, 0, 0, 0, 0, 0.5f, 0, "已掌握", "");
    mList.add(dlPopItem);
    popupWindow = new DLPopupWindow(getContext(), mList);
    popupWindow.setOnItemClickListener(new DLPopupWindow.OnItemClickListener() {
      @Override
      public void onClick(int position, DLPopItem item) {
        Intent intent = new Intent();
        // Read when the item is clicked, so it reflects the latest first page. It is 0 if no
        // non-empty first page has loaded yet.
        intent.putExtra("gid", firstGroupId);
        // Positions follow the order in which initPopup added the items: 0, 1, 2.
        switch (position) {
          case 0:
            intent.setClass(getContext(), WrongActivity.class);
            break;
          case 1:
            intent.setClass(getContext(), ReviseActivity.class);
            break;
          case 2:
            intent.setClass(getContext(), MasterActivity.class);
            break;
        }
        startActivity(intent);
      }
    });
  }

  @Override
  public void initData() {
    super.initData();
    titleTv.setText("考试测验");
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    examRv.setLayoutManager(layoutManager);
    // Only non-teacher users (type other than 1) can open the popup menu.
    if (SpUtils.getInt("type", 1) != 1) {
      moreImg.setVisibility(View.VISIBLE);
      more.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openPop(v);
        }
      });
    } else {
      moreImg.setVisibility(View.GONE);
    }

    mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
    ImageView mImageProgress = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
    mDrawableProgress = mImageProgress.getDrawable();
    // A layered progress image is reduced to its first layer.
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
        // The page is reset before reloading so that later load-more requests continue from page
        // 2. The refresh animation ends after one second whether or not the request has returned.
        page = 1;
        getData();
        mRefreshLayout.finishRefresh(1000);
      }
    });
    getData();
  }

  /**
   * Groups requested per page.
   */
  int limit = 300;
  int page = 1;
  int firstGroupId = 0;

  private void getData() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", SpUtils.getString("token", ""));
    params.put("uid", SpUtils.getString("uid", ""));
    params.put("page", page);
    params.put("limit", limit);
    HttpUtil.sendPost(getContext(), UrlConstant.WORD_GROUP, params)
        .execute(
            new DataCallBack<WordGroupEntity>(getContext(), WordGroupEntity.class) {
              @Override
              public void onSuccess(WordGroupEntity wordGroupEntity) {
                if (!wordGroupEntity.getList().isEmpty()) {
                  firstGroupId = wordGroupEntity.getList().get(0).getId();
                }
                // Each first-page load creates a new adapter, so groups appended by earlier
                // load-more calls are dropped from the list.
                examAdapter =
                    new ExamAdapter(getActivity(), wordGroupEntity.getList());
                examRv.setAdapter(examAdapter);
              }
            });
  }

  private void loadmore() {
    // A load-more before any first page has arrived has nothing to append to, so it just ends the
    // load.
    if (examAdapter == null) {
      mRefreshLayout.finishLoadMore();
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", SpUtils.getString("token", ""));
    params.put("uid", SpUtils.getString("uid", ""));
    // Pre-increment sends the next page. For example, page 1 becomes 2 and page 2 is requested;
    // onError sets it back to 1, so the next attempt asks for page 2 again.
    params.put("page", ++page);
    params.put("limit", limit);
    HttpUtil.sendPost(getContext(), UrlConstant.WORD_GROUP, params)
            .execute(
                    new DataCallBack<WordGroupEntity>(getContext(), WordGroupEntity.class) {
                      @Override
                      public void onSuccess(WordGroupEntity wordGroupEntity) {
                        examAdapter.addMore(wordGroupEntity.getList());
                        examAdapter.notifyDataSetChanged();
                        // An empty page is taken to mean the server has no more groups, which
                        // stops further load-more attempts.
                        if (wordGroupEntity.getList().size() == 0) {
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

  public void openPop(View view) {
    if (popupWindow == null) {
      initPopup();
    }
    // The popup is placed below the anchor view, shifted 100 pixels right and 20 pixels down.
    popupWindow.showAsDropDown(view, 100, 20);
  }
}
