/*
 * Base for the app's fragments: it builds a white full-size frame holding optional error, empty
 * and content views, tracks when the fragment becomes shown or hidden to the user, and keeps it
 * registered on the default EventBus from onCreate to onDestroy. Visibility comes from two
 * sources, setUserVisibleHint and onResume/onPause, which share isVisible so that a callback is
 * not repeated. initPrepare joins view setup and the first showing, so onFirstUserVisible waits
 * until both have happened. Subclasses supply initView and may override the empty hooks.
 */
package com.zensatec.english.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zensatec.english.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：BaseFragment
 */
public abstract class BaseFragment extends Fragment {

    public static final String ARGUMENTS_KEY = "arguments";
    //初次可见
    protected boolean isFirstVisible = true;
    //初次不可见
    protected boolean isFirstInvisible = true;
    //定义一个标记                                          根据OnResume(),OnPause 来控制当前Fragment是否可见
    protected boolean isVisible = false;
    //是否初始化完成
    private boolean isPrepared;
    //第一次执行onResume
    protected boolean isFirstResume = true;
    //上下文
    protected BaseActivity mActivity;

    /**
     * Canonical name of the runtime subclass; it is null for an anonymous subclass.
     */
    public String TAG = getClass().getCanonicalName();
    //布局形式viewGroup
    protected FrameLayout mRootView;
    private View mV_contentView;

    //空数据布局
    private View mV_emptyView;
    //错误布局
    private View mV_errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called once when the view is first created and once when the fragment is first shown: the
     * first call only sets isPrepared; the second, while not visible, fires onFirstUserVisible and
     * marks the fragment visible.
     */
    public synchronized void initPrepare() {
        // Example: onActivityCreated calls first and only sets isPrepared; when the user-visible
        // hint later turns true, the second call fires onFirstUserVisible. If the hint comes
        // first, the roles swap.
        if (isPrepared && !isVisible) {
            onFirstUserVisible();
            isVisible = true;
        } else {
            isPrepared = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On a later view creation, such as a return from the back stack, the existing tree is
        // reused; it must first leave its old parent, because Android throws when a view that
        // already has a parent is added again.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        //父控件，包裹
        mRootView = new FrameLayout(getActivity());
        //设置背景为白色
        mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        //设置参数
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //空白页
        mV_emptyView = getEmptyView();

        //加载失败页
        mV_errorView = getErrorView();

        // Starts hidden; displayError makes it visible.
        if (mV_errorView != null) {
            mV_errorView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mV_errorView.setLayoutParams(lp);
            mRootView.addView(mV_errorView);
        }

        // Starts hidden; displayDataEmpty makes it visible.
        if (mV_emptyView != null) {
            mV_emptyView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mV_emptyView.setLayoutParams(lp);
            mRootView.addView(mV_emptyView);
        }
        //接口布局(需要自行实现)
        mV_contentView = initView();
        if (mV_contentView != null) {
            mRootView.addView(mV_contentView);
        }
        return mRootView;
    }

    //空白页，如需定制，重写该方法
    protected View getEmptyView() {
        return null;
    }

    //错误页面，如需定制，重写该方法
    protected View getErrorView() {
        return null;
    }

    protected abstract View initView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init runs before initData, so views are set up before data is filled in; initPrepare is
        // called here only before the first resume.
        init();
        if (isFirstResume) {
            initPrepare();
        }
        if (isAvailable()) {
            initData();
        }

        super.onActivityCreated(savedInstanceState);
    }

    //可以用来写 setDate等操作
    public void initData() {

    }

    //做界面的初始化，findviewId setListener等
    public void init() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the first showing is reported through initPrepare.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Only a fragment whose hint marks it visible to the user reports coming back from the
        // background.
        if (getUserVisibleHint() && !isVisible) {
            onUserVisible();
            isVisible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // false tells the hook that the hide came from a pause, not from a hint change.
        if (getUserVisibleHint() && isVisible) {
            onUserInvisible(false);
            isVisible = false;
        }
    }

    //将要显示或隐藏
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first true hint goes to initPrepare, so onFirstUserVisible waits until the view
            // is prepared.
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                if (!isVisible) {
                    onUserVisible();
                    isVisible = true;
                }
            }
        } else {
            // The first false hint calls onFirstUserInvisible only if the fragment is already
            // visible, and leaves isVisible unchanged.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                if (isVisible) {
                    onFirstUserInvisible();
                }
            } else {
                if (isVisible) {
                    onUserInvisible(true);
                    isVisible = false;
                }
            }
        }
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible(boolean isVisibleToUser) {
    }

    public void onFirstUserInvisible() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host activity extends BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    
    /**
     * Error
     */
    public void displayError() {
        // Shows only the error view; any of the three views that was never supplied is skipped.
        if (mV_contentView != null) {
            mV_contentView.setVisibility(View.GONE);
        }
        if (mV_emptyView != null) {
            mV_emptyView.setVisibility(View.GONE);
        }
        if (mV_errorView != null) {
            mV_errorView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Data Empty
     */
    public void displayDataEmpty() {
        if (mV_contentView != null) {
            mV_contentView.setVisibility(View.GONE);
        }
        if (mV_emptyView != null) {
            mV_emptyView.setVisibility(View.VISIBLE);
        }
        if (mV_errorView != null) {
            mV_errorView.setVisibility(View.GONE);
        }
    }

    public void finishTopFragment() {
        if (getActivity() != null) {
            // Pops only the top back-stack entry, at once; with an empty back stack nothing
            // happens.
            getActivity().getSupportFragmentManager().popBackStackImmediate(null, 0);
        }
    }

    public boolean onBackPressed() {
        // By default the back press is reported as not handled; a subclass returns true to consume
        // it.
        return false;
    }

    /**
     * 判断是否处于激活状态
     */
    public boolean isAvailable() {
        // True when the fragment is attached to an activity that is not finishing and its own
        // lifecycle has reached at least CREATED.
        return getActivity() != null && !getActivity().isFinishing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    /**
     * 在主线程上执行
     */
    public void runOnMainThread(Runnable runnable) {
        // The runnable is dropped, not queued, when the fragment is unavailable or the runnable is
        // null.
        if (isAvailable() && runnable != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Empty by default; delivered on the main thread whatever thread posted it. The fragment is
     * registered from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //接收EventBus发布的消息
    public void onMessageEvent(MessageEvent event) {
    }
}
