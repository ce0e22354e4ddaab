/*
 * Shows the signed-in user's profile and lets them edit it. initRootView inflates the layout and
 * binds the views. initView sets the title and builds the loading dialog and a year-month-day
 * picker. initData posts the stored token and uid to the user info endpoint and fills the views
 * from the UserInfo reply. Row clicks in onClick open other screens or the picker, and a chosen
 * date flows through onDateSet into a second post that saves year and month. The phone and image
 * fields come from the info reply and go to the recharge screen, and name or avatar change events
 * rerun initData.
 */
package com.zensatec.english.module.me;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.entity.UserInfo;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.module.teacher.UpLoadIdCardActivity;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.dialog.LoadingDialog;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;
import com.zensatec.english.widget.imageloader.LeImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnDateSetListener so the picker built in initView calls back into onDateSet on this
 * activity.
 */
public class MyDataActivity extends BaseActivity implements OnDateSetListener {
    /**
     * Shown at the start of each initData call and hidden by whichever comes first: the 1000 ms
     * timer, either reply callback, or onDestroy.
     */
    LoadingDialog loadingDialog;
    /**
     * Main-thread handler that runs the delayed dismiss; onDestroy clears its queue.
     */
    Handler handler = new Handler();
    /**
     * Built once in initView and shown each time the birth row is tapped.
     */
    TimePickerDialog mDialogDate;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.header_img)
    LeImageView headerImg;
    @BindView(R.id.header_ly)
    LinearLayout headerLy;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_ly)
    LinearLayout sexLy;
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.birth_ly)
    LinearLayout birthLy;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.type_ly)
    LinearLayout typeLy;
    @BindView(R.id.recharge_ly)
    LinearLayout rechargeLy;
    @BindView(R.id.deadline_tv)
    TextView deadlineTv;
    @BindView(R.id.type_arrow)
    ImageView typeArrow;

    // Date picker range on each side of the current time
    long seventyYears = 70L * 365 * 24 * 60 * 60 * 1000;
    /**
     * Avatar URL and mobile number from the latest info reply; both stay null until a reply
     * arrives, and both are forwarded as extras to RechargeActivity.
     */
    private String image;
    private String phone;

    @Override
    protected void initRootView() {

        setContentView(R.layout.activity_my_data);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("我的资料");

        loadingDialog = new LoadingDialog(this);
        // The range is seventyYears before and after now, 2,207,520,000,000 ms each way (70 × 365
        // days, leap days ignored), and the wheels start at the current time.
        mDialogDate = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.sure))
                .setTitleStringId(getString(R.string.time))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - seventyYears)
                .setMaxMillseconds(System.currentTimeMillis() + seventyYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

    }

    @Override
    protected void initData() {
        super.initData();
        // The delayed dismiss caps the spinner at one second even while the request is still
        // running; onSuccess and onFailure also dismiss it.
        loadingDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 1000);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // Token and uid come from SpUtils with empty-string defaults, so a missing login still
        // sends the request, with blank values.
        HttpUtil.sendPost(mCurActivity, "https://203.0.113.1/index/User/info", map)
                .execute(new DataCallBack<UserInfo>(mCurActivity, UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo response) {
                        loadingDialog.dismiss();
                        // The avatar is loaded as a circle only when it is non-empty, so an empty
                        // avatar leaves whatever headerImg already shows.
                        if (!TextUtils.isEmpty(response.getAvator()))
                            ImageLoaderManager.displayCircle(response.getAvator(), headerImg);
                        accountTv.setText(response.getMobile());
                        nameTv.setText(response.getUsername());
                        phone = response.getMobile();
                        image = response.getAvator();
                        // Identity 1 is shown as a teacher, with the arrow visible and the
                        // recharge row hidden; any other identity is shown as a student, with the
                        // recharge row and VIP deadline.
                        if (response.getIdentity() == 1) {
                            typeArrow.setVisibility(View.VISIBLE);
                            // ver values -1, 0, 1 and 2 select the failed, unverified, verified
                            // and in-progress teacher labels; any other value leaves typeTv as it
                            // was.
                            switch (response.getVer()) {
                                case -1:
                                    typeTv.setText("教师(验证失败)");
                                    break;
                                case 0:
                                    typeTv.setText("教师(未验证)");
                                    break;
                                case 1:
                                    typeTv.setText("教师");
                                    break;
                                case 2:
                                    typeTv.setText("教师(验证中)");
                                    break;

                            }
                            rechargeLy.setVisibility(View.GONE);
                        } else {
                            rechargeLy.setVisibility(View.VISIBLE);
                            typeTv.setText("学生");
                            typeArrow.setVisibility(View.INVISIBLE);

                            // An empty vip string keeps the deadline text from the layout or from
                            // a previous load.
                            if (!TextUtils.isEmpty(response.getVip())) {
                                deadlineTv.setText(response.getVip());
                            }
                        }
                        // Concatenating with an empty string turns the mobile value into a String
                        // whatever its type; a null String becomes the literal text null.
                        accountTv.setText("" + response.getMobile());
                        // Sex 1 shows the male label; every other value, including 0, shows the
                        // female label.
                        if (response.getSex() == 1) {
                            sexTv.setText("男");
                        } else {
                            sexTv.setText("女");
                        }
                        // Year and month are joined as the server sends them, with no zero padding
                        // added here.
                        birthTv.setText(response.getYear() + "-" + response.getMonth());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Calling super first keeps DataCallBack's own failure handling before the
                        // dialog is hidden.
                        super.onFailure(code, msg);
                        loadingDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.backIv, R.id.header_ly, R.id.name_ly, R.id.birth_ly, R.id.type_ly, R.id.recharge_ly})
    public void onClick(View view) {

        // One Intent is reused, and each case sets only its target class before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.header_ly:
                intent.setClass(this, AvatorActivity.class);
                startActivity(intent);
                break;
            case R.id.name_ly:
                intent.setClass(mCurActivity, ModifyNameActivity.class);
                startActivity(intent);
                break;
            case R.id.birth_ly:
                mDialogDate.show(getSupportFragmentManager(), "all");
                break;
            case R.id.type_ly:
                // When the stored type is 2 the row does nothing; a missing value defaults to 1,
                // which opens the ID card upload screen.
                if (SpUtils.getInt("type", 1) == 2) {

                    return;
                }
                intent.setClass(this, UpLoadIdCardActivity.class);
                startActivity(intent);
                break;
            case R.id.recharge_ly:
                // phone and image are still null if the info reply has not arrived yet.
                intent.setClass(this, RechargeActivity.class)
                        .putExtra("phone", phone)
                        .putExtra("image", image);

                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The label is updated at once, before the server answers, and the year and month sent are
        // read back from that label.
        birthTv.setText(getDateToString(millseconds));
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // getDateToString yields yyyy-MM, so splitting on '-' gives exactly two parts: index 0 is
        // the four-digit year and index 1 the zero-padded month.
        map.put("year", birthTv.getText().toString().split("-")[0]);
        map.put("month", birthTv.getText().toString().split("-")[1]);
        HttpUtil.sendPost(this, "https://203.0.113.1/index/User/changesr", map)
                .execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.show(mCurActivity, "生日修改成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // On failure the server message is shown in a Toast, in addition to
                        // DataCallBack's handling; birthTv keeps the newly picked value.
                        Toast.makeText(mCurActivity, msg, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * The pattern must stay yyyy-MM because onDateSet splits the formatted text on '-' into year
     * and month. It formats in the default locale and time zone.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Receives EventBus posts on the main thread; a name or avatar change reruns initData to
     * refresh every field, and other messages are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("modify_name_success") || event.getMessage().equals("modify_avator")) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending dismiss runnable so it cannot touch the dialog after the activity is
        // gone, then dismisses the dialog directly in case a request is still open.
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
