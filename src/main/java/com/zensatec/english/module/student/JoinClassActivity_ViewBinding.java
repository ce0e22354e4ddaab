/*
 * Binds the twelve views of a JoinClassActivity to its fields and sends clicks on the back icon,
 * the find button and the join button to its onClick, which tells them apart by view id. Three
 * fields keep those clickable views, so unbind can remove their listeners after it nulls the
 * activity's fields. A second call to unbind throws.
 */
package com.zensatec.english.module.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zensatec.english.R;

public class JoinClassActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this is what makes a repeated unbind fail.
     */
    private JoinClassActivity target;

    /**
     * These three fields hold the back icon, the find button and the join button, in that order of
     * binding, for listener removal in unbind.
     */
    private View view7f080074;
    private View view7f08010a;
    private View view7f080156;

    /**
     * Uses the decor view as the root; the activity calls setContentView before binding, so the
     * layout ids can be found.
     */
    public JoinClassActivity_ViewBinding(JoinClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinClassActivity_ViewBinding(final JoinClassActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // A click target is found untyped, cast to the field's class, then kept for unbind; a
        // missing id throws with a message naming field and method.
        view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        view7f080074 = view;
        // Debounced, so a rapid double tap produces one call to onClick and therefore one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.classEdt = Utils.findRequiredViewAsType(source, R.id.class_edt, "field 'classEdt'", EditText.class);
        // The listener is attached regardless of the button's state; the activity's text watcher
        // disables the button, and a disabled view gets no clicks.
        view = Utils.findRequiredView(source, R.id.find_class, "field 'findClass' and method 'onClick'");
        target.findClass = Utils.castView(view, R.id.find_class, "field 'findClass'", QMUIRoundButton.class);
        view7f08010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These display views are bound without listeners; the activity controls their visibility
        // and text.
        target.findResult = Utils.findRequiredViewAsType(source, R.id.find_result, "field 'findResult'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
        target.teacherTv = Utils.findRequiredViewAsType(source, R.id.teacher_tv, "field 'teacherTv'", TextView.class);
        target.classNo = Utils.findRequiredViewAsType(source, R.id.class_no, "field 'classNo'", TextView.class);
        target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'onClick'");
        target.joinBtn = Utils.castView(view, R.id.join_btn, "field 'joinBtn'", QMUIRoundButton.class);
        view7f080156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // resultRy is the card that the find callbacks show or hide.
        target.resultRy = Utils.findRequiredViewAsType(source, R.id.result_ry, "field 'resultRy'", QMUIRoundRelativeLayout.class);
    }

    @Override
    public void unbind() {
        JoinClassActivity target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backIv = null;
        target.classEdt = null;
        target.findClass = null;
        target.findResult = null;
        target.img = null;
        target.schoolTv = null;
        target.teacherTv = null;
        target.classNo = null;
        target.nothing = null;
        target.joinBtn = null;
        target.resultRy = null;

        // Listeners are detached through the saved views, since the matching activity fields are
        // already null.
        view7f080074.setOnClickListener(null);
        view7f080074 = null;
        view7f08010a.setOnClickListener(null);
        view7f08010a = null;
        view7f080156.setOnClickListener(null);
        view7f080156 = null;
    }
}
