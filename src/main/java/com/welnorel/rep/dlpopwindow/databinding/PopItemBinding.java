/*
 * Binds one popup row to a DLPopItem. The constructor looks up the row's views once, and
 * setPopItem stores the item and calls invalidateAll, which marks the binding dirty and asks
 * ViewDataBinding for a rebind. The later executeBindings pass copies the icon resource and the
 * text into the views. The dirty flag is the only record of pending work: invalidateAll sets it
 * and the start of executeBindings clears it.
 */
package com.welnorel.rep.dlpopwindow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnorel.rep.dlpopwindow.DLPopItem;
import com.welnorel.rep.dlpopwindow.R;

/**
 * The binding of pop_item, written by hand as the data-binding compiler would: the row shows the
 * item's icon and text.
 */
public class PopItemBinding extends ViewDataBinding {
    public final View clItem;
    private final ImageView popIcon;
    private final TextView popText;
    private DLPopItem popItem;
    /**
     * Starts true, so hasPendingBindings reports work before any item has been set.
     */
    private boolean dirty = true;

    public PopItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        clItem = root.findViewById(R.id.cl_item);
        popIcon = root.findViewById(R.id.pop_icon);
        popText = root.findViewById(R.id.pop_text);
    }

    public DLPopItem getPopItem() {
        return popItem;
    }

    public void setPopItem(DLPopItem popItem) {
        this.popItem = popItem;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With no item set, a pass still clears dirty and leaves the views as they were inflated.
        if (popItem != null) {
            popIcon.setImageResource(popItem.getIcon());
            popText.setText(popItem.getText());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so setPopItem is the only way to supply the item.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
