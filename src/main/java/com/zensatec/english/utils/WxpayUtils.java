/*
 * Starts a WeChat payment and routes its outcome to the caller's listener. weixinPay stores the
 * listener statically before sending the request. WXPayEntryActivity later passes the response to
 * onResp, which takes and clears that field.
 */
package com.zensatec.english.utils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：发起支付，并把微信的回调（WXPayEntryActivity）交给调用方
 */
public class WxpayUtils {
    private static WxpayResultListener sListener;

    public static void weixinPay(PayReq request, WxpayResultListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(UIUtils.getContext(), request.appId);
        if (!api.isWXAppInstalled()) {
            listener.notSupport();
            return;
        }
        // Stored only after the install check, so a listener that was told notSupport never also
        // receives a result. A second payment started before the first one answers replaces the
        // earlier listener.
        sListener = listener;
        api.registerApp(request.appId);
        api.sendReq(request);
    }

    public static void onResp(BaseResp resp) {
        WxpayResultListener listener = sListener;
        // Cleared before dispatch, so a repeated or late response finds no listener and is
        // dropped.
        sListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.payResult((PayResp) resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError(resp.errCode);
        }
    }
}
