/*
 * Membership top-up screen. The user picks one of three cards and one of two payment methods, then
 * pays. cardType records the chosen card and decides the money amount posted to the server. For
 * Alipay, the returned order string is passed to PayTask.payV2 on a worker thread, and the result
 * comes back through mHandler on the main thread. For WeChat, the returned prepay fields are
 * copied into a PayReq and handed to WxpayUtils. A confirmed success in either path opens
 * MainActivity and finishes this screen.
 */
package com.zensatec.english.module.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.WxPayEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.utils.PayResult;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.utils.WxpayResultListener;
import com.zensatec.english.utils.WxpayUtils;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.pay_btn)
    QMUIRoundButton payBtn;


    @BindView(R.id.wechat_box)
    CheckBox wechatBox;
    @BindView(R.id.ali_box)
    CheckBox aliBox;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;

    @BindView(R.id.season_card)
    LinearLayout sesonCard;//季卡
    @BindView(R.id.half_year_card)
    LinearLayout halfYearCard;//半年卡
    @BindView(R.id.year_card)
    LinearLayout yearCard;//年卡
    @BindView(R.id.wechat_ly)
    LinearLayout wechatLy;//微信支付

    @BindView(R.id.backImg)
    ImageView backImg;

    /**
     * Changed only by the card taps in onClick. Paying without tapping a card uses 2, which sends
     * 199.
     */
    private int cardType = 2;//1季卡,2半年卡，3年卡


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("会员充值");
        // The avatar is loaded only when the image extra is non-empty. The phone extra is shown as
        // passed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("image"))) {
            ImageLoaderManager.displayCircle(getIntent().getStringExtra("image"), header);
        }
        mobileTv.setText(getIntent().getStringExtra("phone"));
        // The two listeners keep the boxes mutually exclusive: checking one unchecks the other.
        // Unchecking a box leaves both off, and the pay button handles that case with a toast.
        aliBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wechatBox.setChecked(false);
                }
            }
        });
        wechatBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aliBox.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.backIv, R.id.season_card, R.id.half_year_card, R.id.year_card, R.id.pay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.season_card:
                // Each card tap gives its own view the pressed background and resets the other
                // two, so exactly one card looks selected.
                sesonCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_press));
                halfYearCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_unpress));
                yearCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_unpress));
                cardType = 1;
                break;
            case R.id.half_year_card:
                sesonCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_unpress));
                halfYearCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_press));
                yearCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_unpress));
                cardType = 2;
                break;
            case R.id.year_card:
                sesonCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_unpress));
                halfYearCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_unpress));
                yearCard.setBackground(ContextCompat.getDrawable(RechargeActivity.this, R.mipmap.card_press));
                cardType = 3;
                break;
            case R.id.pay_btn:
                // Alipay is checked first. If neither box is checked, no request is made and a
                // toast asks the user to choose a method.
                if (aliBox.isChecked()) {
                    aliPay();
                    return;
                }
                if (wechatBox.isChecked()) {
                    wxPay();
                    return;
                }
                ToastUtil.show(RechargeActivity.this, "请先勾选支付方式");
                break;
        }
    }


    private void aliPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // Amount per card: 1 → 159, 2 → 199, 3 → 299. Any other cardType would omit money from the
        // request.
        switch (cardType) {
            case 1:
                map.put("money", 159);
                break;
            case 2:
                map.put("money", 199);
                break;
            case 3:
                map.put("money", 299);
                break;
        }

        // The response body is taken as a raw String and passed unchanged as the Alipay order
        // info.
        HttpUtil.sendPost(RechargeActivity.this, "http://www.app.example/index/Pay/payment", map).execute(new DataCallBack<String>(RechargeActivity.this, String.class) {
            @Override
            public void onSuccess(String entity) {
                AliPay(entity);
            }
        });

    }

    public void AliPay(final String tempStr) {
        // payV2 blocks until the Alipay flow returns, so it must run off the main thread. Its
        // result map is posted with what = 1 for mHandler to read.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> payStatus = alipay.payV2(tempStr, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = payStatus;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(r).start();
    }

    /**
     * Created during activity construction, this Handler uses the main thread's looper. The
     * toasts, startActivity and finish below therefore run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://支付宝
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    String aliStatus = payResult.getResultStatus();// 9000 支付成功，8000 支付结果确认中

                    // 9000 shows success, opens MainActivity and finishes. 8000 means the result
                    // is still pending, so this screen only finishes. Any other status shows a
                    // failure toast and keeps the screen open for a retry.
                    if (TextUtils.equals(aliStatus, "9000")) {
                        ToastUtil.show(RechargeActivity.this, "支付成功");
                        Intent intent = new Intent();
                        intent.setClass(RechargeActivity.this, MainActivity.class);
                        startActivity(intent);
                        RechargeActivity.this.finish();

                    } else if (TextUtils.equals(aliStatus, "8000")) {
                        ToastUtil.show(RechargeActivity.this, "支付结果确认中...");
                        RechargeActivity.this.finish();
                    } else {
                        ToastUtil.show(RechargeActivity.this, "支付失败,请重新支付或选择其他支付方式");
                    }
                    break;
            }
        }
    };

    private void wxPay() {
        // Created before the request and filled in inside the callback, which is why it is final.
        final com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        switch (cardType) {
            case 1:
                map.put("money", 159);
                break;
            case 2:
                map.put("money", 199);
                break;
            case 3:
                map.put("money", 299);
                break;
        }
        // Posts the same token, uid and money fields as aliPay. The reply is parsed as
        // WxPayEntity, whose app_response carries the prepay fields.
        HttpUtil.sendPost(RechargeActivity.this, "http://www.app.example/index/Wxpay/payment", map).execute(new DataCallBack<WxPayEntity>(RechargeActivity.this, WxPayEntity.class) {
            @Override
            public void onSuccess(WxPayEntity entity) {
                request.appId = entity.app_response.appid;
                request.partnerId = entity.app_response.partnerid;
                request.prepayId = entity.app_response.prepayid;
                request.nonceStr = entity.app_response.noncestr;
                request.timeStamp = entity.app_response.timestamp;
                // The WeChat SDK expects the fixed package value "Sign=WXPay" for app payments.
                // The other fields are copied unchanged from the server's signed response.
                request.packageValue = "Sign=WXPay";
                request.sign = entity.app_response.sign;
                payWxin(request);
            }
        });
    }

    public void payWxin(com.tencent.mm.opensdk.modelpay.PayReq request) {
        // Only payResult leaves the screen. The error, cancel and not-supported callbacks only
        // show a toast, so the user can try again.
        WxpayUtils.weixinPay(request, new WxpayResultListener() {
            @Override
            public void payResult(PayResp payResp) {
                ToastUtil.show(mCurActivity, "支付成功");
                Intent intent = new Intent();
                intent.setClass(mCurActivity, MainActivity.class);
                startActivity(intent);
                RechargeActivity.this.finish();

            }

            @Override
            public void onError(int errcode) {
                ToastUtil.show(mCurActivity, "支付取消");
            }

            @Override
            public void onCancel() {
                ToastUtil.show(mCurActivity, "支付失败,请重新支付或选择其他支付方式");
            }

            @Override
            public void notSupport() {
                ToastUtil.show(mCurActivity, "没有安装微信,或版本太低");
            }
        });

    }


}
