/*
 * Receives the intent WeChat sends back after a payment and finishes at once without showing
 * anything. Both onCreate and onNewIntent (when an existing instance gets a new intent) let an
 * IWXAPI parse the intent with this activity as the handler. A response is forwarded to
 * WxpayUtils.onResp, which notifies the pending listener; incoming requests are ignored.
 */
package com.zensatec.english.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zensatec.english.utils.WxpayUtils;

/**
 * 微信支付结果页：微信支付完成后由微信打开，结果交给 WxpayUtils
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxpayUtils.onResp(resp);
    }
}
