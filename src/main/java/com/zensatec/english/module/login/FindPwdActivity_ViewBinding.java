/*
 * Binds FindPwdActivity's back icon, phone field and next button from the layout. Clicks on the
 * icon and the button go to the activity's onClick through debouncing listeners. unbind nulls
 * those fields and removes both listeners. It throws if called again, because the cleared target
 * marks the bindings as gone.
 */
package com.zensatec.english.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
    private FindPwdActivity target;

    private View backIvView;
    private View nextBtnView;

    /**
     * This form takes the window's decor view as the root, so it works only after setContentView.
     */
    @UiThread
    public FindPwdActivity_ViewBinding(FindPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The phone field has no click handler, so it is looked up and cast in one step and not
        // kept for unbind.
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", QMUIRoundButton.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.phoneEdt = null;
        target.nextBtn = null;

        // Detaching the listeners releases the anonymous classes that hold the target activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
