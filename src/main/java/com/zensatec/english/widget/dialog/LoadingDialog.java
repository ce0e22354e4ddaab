/*
 * Shows a loading spinner in a dialog. The public constructor sets up the window (no title,
 * full-screen layout, half-transparent black background) and inflates the layout. onCreate then
 * finds the spinner image, sets the cancel rules and builds a repeating rotation. onStart starts
 * the rotation and onStop clears it, so the spinner only turns while the dialog is showing.
 */
package com.zensatec.english.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zensatec.english.R;

/**
 * @Function: 系统用户自定义Dialog
 */
public class LoadingDialog extends Dialog {


    private ImageView iv_ing;
    private AnimationSet animationSet;

    public LoadingDialog(Context context) {
        super(context);
        Window window = getWindow();
        // requestFeature must be called before setContentView below, or the platform throws an
        // exception.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setBackgroundDrawable(new ColorDrawable(getContext().getColor(R.color.half50_black)));
        // The window dim is set to zero, so the half50_black background alone shades the content
        // behind the dialog.
        window.setDimAmount(0f);
        setContentView(R.layout.dialog_loading);
    }

    private LoadingDialog(Context context, int themeResId) {
        super(context, R.style.dialog);
    }

    private LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_ing = findViewById(R.id.iv_ing);


        // The back key can dismiss the dialog, but a tap outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // onCreate runs before the first onStart, so animationSet already exists when onStart
        // hands it to the image.
        loadIng();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The same AnimationSet is restarted on each show.
        iv_ing.startAnimation(animationSet);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the spinner repeats until cleared, so it is stopped with the dialog
        iv_ing.clearAnimation();
    }


    private void loadIng() {

        animationSet = new AnimationSet(true);

//创建一个 RotateAnimation()，参数分别为相对于自己 起始角度，最终角度，中心相对于自己的x坐标类型，中心相对于自己的x坐标，中心相对于自己的y坐标类型，中心相对于自己的y坐标
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//动画开始的角度，结束的角度

        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setStartOffset(0);
        // One turn takes 1.5 seconds, and INFINITE repeats it until onStop clears it.
        rotateAnimation.setDuration(1500);//播放总时长
        LinearInterpolator lin = new LinearInterpolator();
        // The set was created with shareInterpolator true, so this linear interpolator drives the
        // rotation at a constant speed.
        animationSet.setInterpolator(lin);
        animationSet.addAnimation(rotateAnimation);
    }


}
