/*
 * Shows the signed-in user's profile page and routes taps on its rows to other screens. initView
 * inflates the layout and binds views through ButterKnife, which also wires each listed click to
 * onClick. initData posts the stored token and uid, then fills the avatar, phone number,
 * unread-message badge and teacher label from the reply. It also saves a verify flag in
 * preferences. The fetch runs again on each resume and when another screen posts "modify_avator"
 * or "msg_status_update".
 */
package com.zensatec.english.module.me;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.WebviewActivity;
import com.zensatec.english.base.BaseFragment;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.entity.MeEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.module.login.CodeLoginActivity;
import com.zensatec.english.module.login.ModifyPwdActicity;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;
import com.zensatec.english.widget.imageloader.LeImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    /**
     * Holds the binding returned by ButterKnife.bind in initView; its unbind clears the bound
     * fields and detaches the click listeners.
     */
    Unbinder unbinder;

    @BindView(R.id.header_img)
    LeImageView headerImg;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.msg_btn)
    LinearLayout msgBtn;

    @BindView(R.id.my_class)
    LinearLayout myClass;

    @BindView(R.id.modify_pwd)
    LinearLayout modifyPwd;

    @BindView(R.id.exit_btn)
    QMUIRoundButton exitBtn;

    @BindView(R.id.msg_tv)
    QMUIRoundButton msgTv;

    @BindView(R.id.type_tv)
    QMUIRoundButton typeTv;

    @BindView(R.id.edit_btn)
    ImageView editBtn;

    @BindView(R.id.agreement)
    TextView agreement;

    @BindView(R.id.privacy)
    TextView privacy;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_me, null);
        // Binding must happen before any click or network reply arrives, since both write to the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.agreement,
            R.id.edit_btn,
            R.id.exit_btn,
            R.id.modify_pwd,
            R.id.msg_btn,
            R.id.my_class,
            R.id.privacy,
            R.id.service_btn})
    public void onClick(View view) {
        // One Intent serves every case; the agreement and privacy cases replace it with a fresh
        // one before adding their extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.msg_btn:
                intent.setClass(getContext(), MyMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.my_class:
                intent.setClass(getContext(), MyClassActivity.class);
                startActivity(intent);
                break;
            case R.id.modify_pwd:
                intent.setClass(getContext(), ModifyPwdActicity.class);
                startActivity(intent);
                break;
            case R.id.edit_btn:
                intent.setClass(getContext(), MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.service_btn:
                intent.setClass(getContext(), ServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.agreement:
                intent = new Intent();
                intent.setClass(getContext(), WebviewActivity.class);
                // WebviewActivity reads the "url" and "title" extras to pick the page and its
                // heading.
                intent.putExtra("url", "https://203.0.113.1/agreement");
                intent.putExtra("title", "《用户协议》");
                startActivity(intent);
                break;
            case R.id.privacy:
                intent = new Intent();
                intent.setClass(getContext(), WebviewActivity.class);
                intent.putExtra("url", "https://203.0.113.1/privacy");
                intent.putExtra("title", "《隐私保护政策》");
                startActivity(intent);
                break;
            case R.id.exit_btn:
                // Clearing preferences drops the saved token and uid, so the next request carries
                // empty values. The host activity is then finished so Back cannot return to this
                // signed-out screen.
                SpUtils.clear();
                intent.setClass(getContext(), CodeLoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        // Missing keys fall back to an empty string, and the request is still sent with those
        // values.
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        HttpUtil.sendPost(getContext(), "https://203.0.113.1/index/User", map).execute(new DataCallBack<MeEntity>(getContext(), MeEntity.class) {
            @Override
            public void onSuccess(MeEntity meEntity) {
                Log.i("kiki 请求个人信息数据", "");
                // head_img
                if (!TextUtils.isEmpty(meEntity.getUserinfo().getAvator())) {
                    ImageLoaderManager.displayCircle(meEntity.getUserinfo().getAvator(), headerImg);
                }
                // A count of 0 hides the badge; a count of 3 shows it with the text "3".
                if (meEntity.getMsgnum() == 0) {
                    msgTv.setVisibility(View.GONE);
                } else {
                    msgTv.setVisibility(View.VISIBLE);
                    msgTv.setText("" + meEntity.getMsgnum());
                }
                // Broadcasts the unread count as text on every successful load, including 0, so
                // other subscribers can update their own badges.
                EventBus.getDefault().post(new MessageEvent("new_msg", "" + meEntity.getMsgnum()));
                nameTv.setText("" + meEntity.getUserinfo().getMobile());
                // Only identity 1 gets a teacher label. For that case, ver 1 is the only value
                // that stores verify as 1; -1, 0 and 2 store 0. Any other ver value leaves both
                // the label and the stored flag unchanged.
                if (meEntity.getUserinfo().getIdentity() == 1) {
                    switch (meEntity.getUserinfo().getVer()) {
                        case -1:
                            typeTv.setText("教师(验证失败)");
                            SpUtils.putInt("verify", 0);
                            break;
                        case 0:
                            typeTv.setText("教师(未验证)");
                            SpUtils.putInt("verify", 0);
                            break;
                        case 1:
                            typeTv.setText("教师");
                            SpUtils.putInt("verify", 1);
                            break;
                        case 2:
                            typeTv.setText("教师(验证中)");
                            SpUtils.putInt("verify", 0);
                            break;
                    }
                } else {
                    typeTv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures get DataCallBack's default handling only, and the screen keeps its
                // previous values.
                super.onFailure(code, msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so changes made on the screens it opened show
        // up without a manual refresh.
        initData();
    }

    /**
     * Runs on the main thread because initData's reply updates views. The reload here itself posts
     * "new_msg", which is not one of the two messages this method handles, so it does not loop.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 消息更新状态刷新
        if (event.getMessage().equals("modify_avator") || event.getMessage().equals("msg_status_update")) {
            initData();
        }
    }
}
