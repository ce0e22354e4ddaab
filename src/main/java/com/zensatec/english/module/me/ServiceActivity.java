/*
 * Shows a contact screen. initRootView sets the layout and binds the views, and initView sets the
 * title and makes the back icon finish the activity. initData posts an empty parameter map to the
 * contact endpoint and fills the four text views from the returned ServiceEntity. The text views
 * change only in onSuccess, so after a failed request they keep whatever the layout gives them.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.ServiceEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;

import java.util.HashMap;
import java.util.Map;

public class ServiceActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.qq_tv)
    TextView qqTv;
    @BindView(R.id.wechat_tv)
    TextView wechatTv;
    @BindView(R.id.public_tv)
    TextView publicTv;
    @BindView(R.id.email_tv)
    TextView emailTv;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_service);
        // Binding has to follow setContentView, because the lookups search the layout that was
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("联系我们");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Unlike the class requests, no token or uid is sent; the map stays empty.
        Map<String, Object> params = new HashMap<>();
        // There is no onFailure override here, so failures get only DataCallBack's own handling.
        HttpUtil.sendPost(this, UrlConstant.CONNECT_US, params).execute(new DataCallBack<ServiceEntity>(this, ServiceEntity.class) {
            @Override
            public void onSuccess(ServiceEntity result) {
                qqTv.setText(result.getQq());
                wechatTv.setText(result.getWx());
                publicTv.setText(result.getGzh());
                emailTv.setText(result.getMail());
            }
        });
    }
}
