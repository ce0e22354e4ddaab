/*
 * Binds the views of a RechargeActivity layout to the activity's fields, and sends clicks on the
 * back icon, the three card rows and the pay button to the activity's single onClick. All lookups
 * and listeners are set up in the two-argument constructor. Later, unbind nulls those same fields
 * and removes the five listeners. Each binding can be released only once, because unbind throws
 * when target is already null.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private RechargeActivity target;

    /**
     * These five fields keep the views that got click listeners, so unbind can remove the
     * listeners after the activity's own fields have been nulled.
     */
    private View view7f080074;
    private View view7f080244;
    private View view7f080131;
    private View view7f0802eb;
    private View view7f0801e2;

    /**
     * The search root is the window's decor view, so the activity's content view must already be
     * set, or the required lookups below fail.
     */
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
        // A click target is first found untyped, then cast for the field, then kept in its
        // listener field; the error text names both the field and onClick because a missing view
        // breaks both.
        view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        view7f080074 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
        // The field name sesonCard is used as it stands. All four card and button sources share
        // one onClick, which has to branch on p0's id.
        view = Utils.findRequiredView(source, R.id.season_card, "field 'sesonCard' and method 'onClick'");
        target.sesonCard = Utils.castView(view, R.id.season_card, "field 'sesonCard'", LinearLayout.class);
        view7f080244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.half_year_card, "field 'halfYearCard' and method 'onClick'");
        target.halfYearCard = Utils.castView(view, R.id.half_year_card, "field 'halfYearCard'", LinearLayout.class);
        view7f080131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.year_card, "field 'yearCard' and method 'onClick'");
        target.yearCard = Utils.castView(view, R.id.year_card, "field 'yearCard'", LinearLayout.class);
        view7f0802eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two payment check boxes and wechatLy are bound without any click listener here.
        target.aliBox = Utils.findRequiredViewAsType(source, R.id.ali_box, "field 'aliBox'", CheckBox.class);
        target.wechatBox = Utils.findRequiredViewAsType(source, R.id.wechat_box, "field 'wechatBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", QMUIRoundButton.class);
        view7f0801e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wechatLy = Utils.findRequiredViewAsType(source, R.id.wechat_ly, "field 'wechatLy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below still
        // reaches the activity.
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backImg = null;
        target.backIv = null;
        target.header = null;
        target.mobileTv = null;
        target.sesonCard = null;
        target.halfYearCard = null;
        target.yearCard = null;
        target.aliBox = null;
        target.wechatBox = null;
        target.payBtn = null;
        target.wechatLy = null;

        // Listeners are removed through the saved view fields, because the activity's fields were
        // nulled just above. Each field is then cleared so the binding holds no views.
        view7f080074.setOnClickListener(null);
        view7f080074 = null;
        view7f080244.setOnClickListener(null);
        view7f080244 = null;
        view7f080131.setOnClickListener(null);
        view7f080131 = null;
        view7f0802eb.setOnClickListener(null);
        view7f0802eb = null;
        view7f0801e2.setOnClickListener(null);
        view7f0801e2 = null;
    }
}
