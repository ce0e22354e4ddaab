/*
 * Connects MeFragment's annotated fields and its onClick method to the views of an inflated
 * layout. The constructor looks up each id in the given root view and assigns the result to the
 * matching fragment field. For clickable ids it also attaches a listener that forwards the tapped
 * view to onClick. Every clickable view is kept in a field of this class so unbind can detach its
 * listener later. unbind may be called once; it nulls the fragment's fields and these references.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.widget.imageloader.LeImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which also marks the binding as released.
     */
    private MeFragment target;

    /**
     * These eight fields each hold one view that received a click listener; unbind is their only
     * reader.
     */
    private View view7f080198;
    private View view7f0801b6;
    private View view7f08018d;
    private View view7f0800fc;
    private View view7f0800e6;
    private View view7f080060;
    private View view7f0801ec;
    private View view7f08024e;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
        // another type, instead of leaving a null field.
        target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", LeImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        // The view is looked up first and cast second because the same view object needs both the
        // field assignment and the listener.
        view = Utils.findRequiredView(source, R.id.msg_btn, "field 'msgBtn' and method 'onClick'");
        target.msgBtn = Utils.castView(view, R.id.msg_btn, "field 'msgBtn'", LinearLayout.class);
        view7f080198 = view;
        // The debouncing listener drops further clicks that arrive before the current one is
        // handled, so a quick double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_class, "field 'myClass' and method 'onClick'");
        target.myClass = Utils.castView(view, R.id.my_class, "field 'myClass'", LinearLayout.class);
        view7f0801b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_pwd, "field 'modifyPwd' and method 'onClick'");
        target.modifyPwd = Utils.castView(view, R.id.modify_pwd, "field 'modifyPwd'", LinearLayout.class);
        view7f08018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onClick'");
        target.exitBtn = Utils.castView(view, R.id.exit_btn, "field 'exitBtn'", QMUIRoundButton.class);
        view7f0800fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // msg_tv and type_tv are assigned to fields only; neither gets a listener.
        target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", QMUIRoundButton.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", QMUIRoundButton.class);
        view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onClick'");
        target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", ImageView.class);
        view7f0800e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
        target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
        view7f080060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
        target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
        view7f0801ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // service_btn gets a listener but no field, so onClick can tell it apart only by its id.
        view = Utils.findRequiredView(source, R.id.service_btn, "method 'onClick'");
        view7f08024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // A second call throws rather than silently passing, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImg = null;
        target.nameTv = null;
        target.msgBtn = null;
        target.myClass = null;
        target.modifyPwd = null;
        target.exitBtn = null;
        target.msgTv = null;
        target.typeTv = null;
        target.editBtn = null;
        target.agreement = null;
        target.privacy = null;

        // Detaching listeners matters because each anonymous listener captures the fragment, and a
        // view that outlives the fragment would otherwise keep it reachable.
        view7f080198.setOnClickListener(null);
        view7f080198 = null;
        view7f0801b6.setOnClickListener(null);
        view7f0801b6 = null;
        view7f08018d.setOnClickListener(null);
        view7f08018d = null;
        view7f0800fc.setOnClickListener(null);
        view7f0800fc = null;
        view7f0800e6.setOnClickListener(null);
        view7f0800e6 = null;
        view7f080060.setOnClickListener(null);
        view7f080060 = null;
        view7f0801ec.setOnClickListener(null);
        view7f0801ec = null;
        view7f08024e.setOnClickListener(null);
        view7f08024e = null;
    }
}
