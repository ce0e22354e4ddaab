/*
 * Keeps ClassicsHeader's behaviour unchanged; both constructors pass their arguments straight
 * through, and the two-argument one serves layout inflation.
 */
package com.zensatec.english.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 列表的下拉刷新头部
 */
public class RefreshHeader extends ClassicsHeader {
    public RefreshHeader(Context context) {
        super(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
