/*
 * Fixes the start-up order for every subclass. onCreate registers with the default EventBus, then
 * calls initRootView, initView and initData in that order, so views bound in the first step are
 * ready in the next two. onDestroy unregisters before the superclass teardown.
 */
package com.zensatec.english.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mCurActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurActivity = this;
        // Registration comes before the init steps. EventBus registration needs at least one
        // @Subscribe method, and the empty handler here supplies one for every subclass.
        EventBus.getDefault().register(this);
        initRootView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //setContentView 与 ButterKnife 绑定
    protected abstract void initRootView();

    //做界面的初始化，setListener等
    protected abstract void initView();

    //请求数据
    protected void initData() {
    }

    //接收EventBus发布的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }
}
