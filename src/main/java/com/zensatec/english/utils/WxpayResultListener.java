/*
 * Receives one payment outcome: success with its response, an error code, a cancel, or no WeChat
 * app installed.
 */
package com.zensatec.english.utils;

import com.tencent.mm.opensdk.modelpay.PayResp;

public interface WxpayResultListener {
    void payResult(PayResp payResp);

    void onError(int errcode);

    void onCancel();

    void notSupport();
}
