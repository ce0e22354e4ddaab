/*
 * Shows a list of DLPopItem entries in a wrap-content, focusable popup that closes on outside
 * touches. The init block inflates pop_window and attaches a PopAdapter to its RecyclerView. A row
 * tap goes from the adapter to the internal listener, which forwards it to the listener set
 * through setOnItemClickListener and then dismisses the popup.
 */
package com.welnorel.rep.dlpopwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Desc: 封装的一个实现轻量级PopupWindow
 */
class DLPopupWindow(private val mContext: Context, private var mList: List<DLPopItem>) : PopupWindow() {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * 插入到Adapter的listener，使得可以实现ListItem的onClickListener
     */
    private var adapterClickListener = object : OnItemClickListener {
        override fun onClick(position: Int, item: DLPopItem) {
            onItemClickListener?.onClick(position, item)
            // Dismissal comes after forwarding, so the caller's listener runs while the popup is
            // still showing; with no listener set, a tap only closes it.
            dismiss()
        }
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private val mContentView: View = mInflater.inflate(R.layout.pop_window, null, false)
    private val mAdapter: PopAdapter  //内部默认实现一个简单的RecyclerView Adapter

    init {
        contentView = mContentView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        val rcv = mContentView.findViewById<View>(R.id.rcv) as RecyclerView
        mAdapter = PopAdapter(mList, adapterClickListener)
        rcv.layoutManager = LinearLayoutManager(mContext)
        rcv.adapter = mAdapter
    }

    fun setOnItemClickListener(on: OnItemClickListener) {
        onItemClickListener = on
    }

    /**
     * Only the adapter's list is replaced; the mList property keeps the list given to the
     * constructor.
     */
    fun updateList(list: List<DLPopItem>) {
        mAdapter.update(list)
    }

    interface OnItemClickListener {
        fun onClick(position: Int, item: DLPopItem)
    }
}
