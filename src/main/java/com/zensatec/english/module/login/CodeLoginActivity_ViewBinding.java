/*
 * Binds CodeLoginActivity's annotated fields to views under a root view and routes clicks on the
 * four clickable views to the activity's onClick. Each lookup fails with a message naming the
 * field when the view is missing or has the wrong type. The clickable views are kept so that
 * unbind can detach their listeners. unbind clears the activity's fields and the listeners, and it
 * can succeed only once.
 */
package com.zensatec.english.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    private CodeLoginActivity target;

    /**
     * Clickable views are kept here because unbind nulls the activity's fields but still has to
     * reach these views to remove their listeners.
     */
    private View loginBtnView;
    private View pwdLoginView;
    private View agreementView;
    private View privacyView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set or the
     * required lookups fail.
     */
    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is fetched as a plain View, then cast into the field,
        // and the same reference receives the listener.
        View view;
        target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", QMUIRoundButton.class);
        loginBtnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on login
        // does not start two SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_login, "field 'pwdLogin' and method 'onClick'");
        target.pwdLogin = Utils.castView(view, R.id.pwd_login, "field 'pwdLogin'", TextView.class);
        pwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.agreeCheckbox = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckbox'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
        target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
        target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
        privacyView = view;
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
        CodeLoginActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileEdt = null;
        target.loginBtn = null;
        target.pwdLogin = null;
        target.agreeCheckbox = null;
        target.agreement = null;
        target.privacy = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        pwdLoginView.setOnClickListener(null);
        pwdLoginView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
