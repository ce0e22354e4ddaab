/*
 * Binds each DLPopItem to a data-bound pop_item row for DLPopupWindow, passing each row tap with
 * its position and item to the listener given at construction.
 */
package com.welnorel.rep.dlpopwindow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welnorel.rep.dlpopwindow.databinding.PopItemBinding

/**
 * Desc: 简单的用于DLPopupWindow的适配器
 */
class PopAdapter(var mList: List<DLPopItem> = mutableListOf(), var mListener: DLPopupWindow.OnItemClickListener) : RecyclerView.Adapter<PopAdapter.ViewHolder>() {

    fun update(list: List<DLPopItem>) {
        mList = list
        // No diff is computed, so every visible row is rebound after the list swap.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding: PopItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.pop_item, parent, false)
        return ViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = mList[position]
        holder.bind(info)

        // Set again on each bind so a recycled holder reports the item it now shows; position is
        // the value captured at bind time.
        holder.binding.clItem.setOnClickListener {
            mListener.onClick(position, info)
        }
    }

    inner class ViewHolder(val binding: PopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(info: DLPopItem) {
            binding.popItem = info
            // Applies the binding at once rather than on the next frame, so the row holds its data
            // before layout.
            binding.executePendingBindings()
        }
    }

}
