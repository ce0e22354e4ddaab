/*
 * Shows one message, fetched by the id and type passed in the launching Intent, and lets the user
 * delete it or answer a join request. initView reads both extras, and initData sends them to the
 * detail endpoint. initData then fills one of two layouts: the system layout for type 0 or 1, the
 * join layout for any other type. Delete and the ignore/agree buttons call their own endpoints. On
 * success each one posts "msg_status_update" and closes the screen. That event is what MeFragment
 * listens for to refresh its unread count.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.base.TimeUtils;
import com.zensatec.english.entity.MsgListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The type parameter T is declared but never used in the class body.
 */
public class MessageDetailActivity<T> extends BaseActivity {

    /**
     * Chooses the layout in initData's reply: 0 and 1 use the system layout, any other value uses
     * the join layout.
     */
    int type = 0;
    /**
     * The initial 1 is overwritten in initView, where a missing extra yields 0 instead.
     */
    int id = 1;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.backIv)
    ImageView backIv;

    @BindView(R.id.del_tv)
    TextView delTv;

    @BindView(R.id.system_ly)
    LinearLayout systemLy;

    @BindView(R.id.msg_header)
    ImageView msgHeader;

    @BindView(R.id.msg_title)
    TextView msgTitle;

    @BindView(R.id.msg_content)
    TextView msgContent;

    @BindView(R.id.time_tv)
    TextView timeTv;

    @BindView(R.id.del_btn)
    TextView delBtn;

    @BindView(R.id.join_ly)
    LinearLayout joinLy;

    @BindView(R.id.join_header)
    ImageView joinHeader;

    @BindView(R.id.join_title)
    TextView joinTitle;

    @BindView(R.id.join_content)
    TextView joinContent;

    @BindView(R.id.join_time_tv)
    TextView joinTimeTv;

    @BindView(R.id.ignore_btn)
    QMUIRoundButton ignoreBtn;

    @BindView(R.id.agree_btn)
    QMUIRoundButton agreeBtn;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_msg_detail);
        // Binding must follow setContentView, because the views are looked up in the content view
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("消息详情");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @OnClick({
            R.id.agree_btn,
            R.id.del_tv,
            R.id.backIv,
            R.id.del_btn,
            R.id.ignore_btn,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.del_tv:
                // The top-bar delete and the in-card delete button perform the same request.
                delMsg();
                break;
            case R.id.del_btn:
                delMsg();
                break;
            case R.id.ignore_btn: // 忽略
                // The status sent to vermsg is 0 to ignore the request and 1 to agree.
                handleJoin(0);
                break;
            case R.id.agree_btn: // 通过
                handleJoin(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // Relies on initView having already copied type and id from the Intent; otherwise the
        // defaults 0 and 1 would be sent.
        map.put("type", type);
        map.put("id", id);
        HttpUtil.sendPost(this, "https://203.0.113.1/index/Message/detail", map).execute(new DataCallBack<MsgListEntity.MsgBean>(this, MsgListEntity.MsgBean.class) {
            @Override
            public void onSuccess(MsgListEntity.MsgBean msgEntity) {
                // Posted on every successful load, before the layout is filled, so subscribers
                // such as MeFragment reload their message counts after the detail is fetched.
                EventBus.getDefault().post(new MessageEvent("msg_status_update"));
                if (type == 0 || type == 1) {
                    systemLy.setVisibility(View.VISIBLE);
                    joinLy.setVisibility(View.GONE);
                    msgTitle.setText(msgEntity.getTitle());
                    msgContent.setText(msgEntity.getContent());
                    // addtime is formatted with TimeUtils into the year-month-day hour:minute form
                    // before display.
                    timeTv.setText(TimeUtils.getDateToString(msgEntity.getAddtime(), "yyyy-MM-dd HH:mm"));
                    ImageLoaderManager.displayCircle(msgEntity.getAvator(), msgHeader);
                } else {
                    systemLy.setVisibility(View.GONE);
                    joinLy.setVisibility(View.VISIBLE);
                    joinTitle.setText(msgEntity.getTitle());
                    joinContent.setText(msgEntity.getContent());
                    joinTimeTv.setText(TimeUtils.getDateToString(msgEntity.getAddtime(), "yyyy-MM-dd HH:mm"));
                    ImageLoaderManager.displayCircle(msgEntity.getAvator(), joinHeader);

                }
            }
        });
    }

    /**
     * Only onSuccess is overridden, so a failed request gets DataCallBack's default handling and
     * the screen stays open.
     */
    private void handleJoin(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        map.put("status", status);
        map.put("id", id);
        HttpUtil.sendPost(this, "https://203.0.113.1/index/Message/vermsg", map).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String content) {
                ToastUtil.show(mCurActivity, "处理成功");
                EventBus.getDefault().post(new MessageEvent("msg_status_update"));
                finish();
            }
        });
    }

    private void delMsg() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        map.put("id", id);
        // Unlike handleJoin, this overrides onFailure to also toast the server's message after the
        // default handling.
        HttpUtil.sendPost(this, "https://203.0.113.1/index/Message/delmsg", map).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.show(mCurActivity, msg);
            }

            @Override
            public void onSuccess(String bean) {
                ToastUtil.show(mCurActivity, "消息删除成功");
                EventBus.getDefault().post(new MessageEvent("msg_status_update"));
                // Closing right after the event means the previous screen receives
                // "msg_status_update" and can drop the deleted message.
                finish();
            }
        });
    }
}
