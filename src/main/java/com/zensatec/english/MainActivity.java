/*
 * Hosts the three home tabs and decides who may enter. Until the "showPerDialog" preference reads
 * 0, initData shows the privacy dialog, and the permission result then leads to start(); otherwise
 * start() runs at once. start() sends a user who is not logged in to code login and finishes this
 * activity; otherwise it switches fragments by hiding the current one and showing or adding the
 * chosen one. The unread badge follows EventBus "new_msg" events, whose data is the count as text.
 */
package com.zensatec.english;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.http.AccountManager;
import com.zensatec.english.module.exam.ExamFragment;
import com.zensatec.english.module.login.CodeLoginActivity;
import com.zensatec.english.module.login.PermissionDialog;
import com.zensatec.english.module.me.MeFragment;
import com.zensatec.english.module.words.WordsFragment;
import com.zensatec.english.utils.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.mHomeContent)
    FrameLayout mHomeContent;
    @BindView(R.id.words_tab)
    RadioButton wordsTab;
    @BindView(R.id.exam_tab)
    RadioButton examTab;
    @BindView(R.id.me_tab)
    RadioButton meTab;
    @BindView(R.id.mHomeRadioGroup)
    RadioGroup mHomeRadioGroup;
    @BindView(R.id.info_num)
    QMUIRoundButton infoNum;

    /**
     * The fragments are created once and reused. The index order (words, exam, me) must match the
     * cases in the radio listener.
     */
    private final Fragment[] fragments = {new WordsFragment(), new ExamFragment(), new MeFragment()};
    /**
     * Null until the first showFragment; whatever it holds is hidden on the next switch.
     */
    private Fragment current;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mHomeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.words_tab:
                    showFragment(fragments[0]);
                    break;
                case R.id.exam_tab:
                    showFragment(fragments[1]);
                    break;
                case R.id.me_tab:
                    showFragment(fragments[2]);
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // 同意隐私政策之前每次启动都弹出
        if (SpUtils.getInt("showPerDialog", 1) != 0) {
            // 只能同意或退出，返回键不关闭
            PermissionDialog dialog = new PermissionDialog(this, () -> ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1));
            // The lambda requests both storage permissions with request code 1, and the answer
            // comes back in onRequestPermissionsResult. Any stored value other than 0, including
            // the default 1 for a missing key, shows the dialog again.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // start() runs whatever the request code is, and whether the permissions were granted or
        // denied.
        start();
    }

    private void start() {
        if (!AccountManager.getInstance().isLogin()) {
            startActivity(new Intent(this, CodeLoginActivity.class));
            finish();
            return;
        }
        // 我的页面先加载，启动时就取到未读消息数
        showFragment(fragments[2]);
        // check() fires the listener, which hides the me fragment and adds words. Words becomes
        // visible while me stays added behind it.
        mHomeRadioGroup.check(R.id.words_tab);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps the old fragment's view and state for when it is shown
        // again.
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mHomeContent, fragment);
        }
        // commitNow applies the transaction synchronously, so isAdded is already true when the
        // next switch checks it.
        transaction.commitNow();
        current = fragment;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 我的页面取到的未读消息数
        if (event.getMessage().equals("new_msg")) {
            // Only the exact string "0" hides the badge; any other value, null included, leaves it
            // visible with that text.
            infoNum.setVisibility("0".equals(event.getData()) ? View.GONE : View.VISIBLE);
            infoNum.setText(event.getData());
        }
    }
}
