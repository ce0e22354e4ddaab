/*
 * Binds the seven views of a ServiceActivity to its fields without attaching any listener. The
 * back icon's click behaviour is set by the activity itself in initView. unbind nulls the same
 * seven fields and throws if it is called a second time.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatec.english.R;

public class ServiceActivity_ViewBinding implements Unbinder {
    private ServiceActivity target;

    /**
     * Lookups start from the decor view, so setContentView must run before this constructor.
     */
    public ServiceActivity_ViewBinding(ServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class, so a layout
        // without one of these ids fails at bind time instead of on first use.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
        target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qqTv'", TextView.class);
        target.wechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
        target.publicTv = Utils.findRequiredViewAsType(source, R.id.public_tv, "field 'publicTv'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backImg = null;
        target.backIv = null;
        target.qqTv = null;
        target.wechatTv = null;
        target.publicTv = null;
        target.emailTv = null;
    }
}
