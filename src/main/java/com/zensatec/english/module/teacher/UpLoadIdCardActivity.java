/*
 * Lets a teacher submit both sides of an identity card for review. On load it posts the stored
 * token and uid to the qualification endpoint and shows one of four panels for the returned
 * status: not verified, verified, under review or failed. Picking a side opens ImageGridActivity
 * with that side's request code, and onActivityResult previews the first chosen image, keeps it as
 * a File and sets the side's flag. The upload button needs both flags. It uploads the back side,
 * and only after that succeeds the front side, then shows a notice and closes.
 */
package com.zensatec.english.module.teacher;

import android.content.Intent;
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
import com.zensatec.english.entity.CardEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.imagepicker.bean.ImageItem;
import com.zensatec.english.imagepicker.ui.ImageGridActivity;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.dialog.LoadingDialog;
import com.zensatec.english.widget.imageloader.ImageLoaderManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class UpLoadIdCardActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.fan1)
    ImageView fan1;
    @BindView(R.id.zheng_pic)
    ImageView zhengPic;
    @BindView(R.id.zheng1)
    ImageView zheng1;
    @BindView(R.id.zheng2)
    ImageView zheng2;
    @BindView(R.id.fan_pic)
    ImageView fanPic;
    @BindView(R.id.upload_btn)
    QMUIRoundButton uploadBtn;
    @BindView(R.id.success_ly)
    LinearLayout successLy;
    @BindView(R.id.verifying_ly)
    LinearLayout verifyingLy;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.re_upload_btn)
    QMUIRoundButton reUploadBtn;
    @BindView(R.id.fail_ly)
    LinearLayout failLy;
    @BindView(R.id.not_verify_ly)
    LinearLayout notVerifyLy;
    @BindView(R.id.fan2)
    ImageView fan2;
    /**
     * Shown in initView and dismissed once the status response has been handled.
     */
    LoadingDialog loadingDialog;
    /**
     * Picker request codes: 0 for the front, 1 for the back. onActivityResult checks only the
     * front code and treats any other code as the back.
     */
    int IMAGE_PICKER_zh = 0;
    int IMAGE_PICKER_fan = 1;
    File zhFile;
    File fanFile;
    /**
     * Set once an image for that side is picked, and never reset here; both must be true before
     * uploading.
     */
    boolean zhFlag = false;
    boolean fanFlag=false;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_upload_card);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("上传身份证");
        loadingDialog = new LoadingDialog(mCurActivity);
        loadingDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("token", SpUtils.getString("token", ""));
        pramas.put("uid", SpUtils.getString("uid", ""));
        HttpUtil.sendPost(this, UrlConstant.GET_QUALIFICATION, pramas)
                .execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String json) {
                        // Status strings map to panels: "0" not verified, "1" verified, "2" under
                        // review, "-1" failed. Any other value leaves the panels as they were.
                        switch (json) {
                            case "0":
                                failLy.setVisibility(View.GONE);
                                notVerifyLy.setVisibility(View.VISIBLE);
                                verifyingLy.setVisibility(View.GONE);
                                successLy.setVisibility(View.GONE);
                                break;
                            case "1":
                                failLy.setVisibility(View.GONE);
                                notVerifyLy.setVisibility(View.GONE);
                                verifyingLy.setVisibility(View.GONE);
                                successLy.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                failLy.setVisibility(View.GONE);
                                notVerifyLy.setVisibility(View.GONE);
                                verifyingLy.setVisibility(View.VISIBLE);
                                successLy.setVisibility(View.GONE);
                                break;
                            case "-1":
                                failLy.setVisibility(View.VISIBLE);
                                notVerifyLy.setVisibility(View.GONE);
                                verifyingLy.setVisibility(View.GONE);
                                successLy.setVisibility(View.GONE);
                                break;
                        }
                        // Runs whatever the status, so the dialog also closes for an unmatched
                        // value.
                        loadingDialog.dismiss();
                    }
                });


    }

    @OnClick({R.id.backIv, R.id.upload_btn, R.id.zheng_pic, R.id.fan_pic,R.id.re_upload_btn})
    public void onClick(View view) {
        // One intent is built up front; only the picker cases give it a target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.zheng_pic:
                intent.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_zh);
                break;
            case R.id.fan_pic:
                intent.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_fan);
                break;
            case R.id.upload_btn:
                // Both sides must be chosen; the chain starts with the back side, see uploadFan.
                if(zhFlag&&fanFlag){
                    uploadFan();
                }else {
                    ToastUtil.show(mCurActivity,"请选择照片");
                }
                break;
            case R.id.re_upload_btn:
                // Only switches back to the not-verified panel so a new pair can be submitted.
                // Files and flags from an earlier pick stay set, so uploading right away would
                // resend them.
                failLy.setVisibility(View.GONE);
                notVerifyLy.setVisibility(View.VISIBLE);
                verifyingLy.setVisibility(View.GONE);
                successLy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Second step of the chain: sends the front image as type 1 and, on success, shows a notice
     * and closes the screen.
     */
    private void uploadZh() {
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("token", SpUtils.getString("token", ""));
        pramas.put("uid", SpUtils.getString("uid", ""));
        pramas.put("type", 1);
        pramas.put("file", zhFile);
        HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_CARD, pramas)
                .execute(new DataCallBack<CardEntity>(this, CardEntity.class) {
                    @Override
                    public void onSuccess(CardEntity cardEntity) {
                        ToastUtil.show(mCurActivity, "提交成功");
                        finish();
                    }
                });
    }

    /**
     * First step of the chain: sends the back image as type 2. The front upload starts only from
     * this onSuccess callback.
     */
    private void uploadFan() {
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("token", SpUtils.getString("token", ""));
        pramas.put("uid", SpUtils.getString("uid", ""));
        pramas.put("type", 2);
        pramas.put("file", fanFile);
        HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_CARD, pramas)
                .execute(new DataCallBack<CardEntity>(this, CardEntity.class) {
                    @Override
                    public void onSuccess(CardEntity cardEntity) {
                        uploadZh();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only picker results that carry a data intent; a pick returning another result
        // code leaves the previous selection in place.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {            //从图片选择界面回来
            if (requestCode == IMAGE_PICKER_zh) {
                // Only the first selected item is used; its path drives the preview and also
                // becomes the File uploaded later.
                ArrayList<ImageItem> files = (ArrayList<ImageItem>) data
                        .getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
                ImageLoaderManager.displayFileImage(files.get(0).path, zhengPic);
                zhFlag=true;
                zhFile = new File(files.get(0).path);
                // Hides the placeholder images over the front preview once a real image is shown.
                zheng1.setVisibility(View.INVISIBLE);
                zheng2.setVisibility(View.INVISIBLE);
            } else {
                // Same steps as the front branch, applied to the back preview, file and
                // placeholders.
                fanFlag=true;
                ArrayList<ImageItem> files = (ArrayList<ImageItem>) data
                        .getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
                ImageLoaderManager.displayFileImage(files.get(0).path, fanPic);
                fanFile = new File(files.get(0).path);
                fan1.setVisibility(View.INVISIBLE);
                fan2.setVisibility(View.INVISIBLE);
            }
        }

    }
}
