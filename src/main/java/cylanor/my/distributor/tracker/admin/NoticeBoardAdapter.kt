/*
 * RecyclerView adapter that shows each Notice_list in the view_notice_board layout. Each row gets
 * a new NoticeBoardAdapterVM built from the adapter's context and that row's item. setListData
 * swaps in a new list and redraws every row.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM
import cylanor.my.distributor.tracker.databinding.ViewNoticeBoardBinding
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list

class NoticeBoardAdapter(
    private val context: Context,
    arrayList: java.util.ArrayList<Notice_list>
) :
    RecyclerView.Adapter<NoticeBoardAdapter.ViewHolder>() {
    /**
     * Holds the caller's list by reference, so changes the caller makes show up after the next
     * notify.
     */
    private var arrayList = ArrayList<Notice_list>()

    init {
        this.arrayList = arrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflated binding is cast to ViewNoticeBoardBinding, so view_notice_board must be a
        // data-binding layout of that type.
        val binding: ViewNoticeBoardBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.getContext()),
            R.layout.view_notice_board,
            parent,
            false
        ) as ViewNoticeBoardBinding
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position comes from RecyclerView and stays within getItemCount, which reads the same
        // list.
        val notice_list: Notice_list = arrayList[position]
        holder.setData(notice_list)
    }

    override fun getItemCount(): Int = arrayList.size

    /**
     * Replaces the reference rather than merging. notifyDataSetChanged then rebinds all visible
     * rows, with no per-item animation.
     */
    fun setListData(notice_list: ArrayList<Notice_list>) {
        this.arrayList = notice_list
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val noticeBoardBinding: ViewNoticeBoardBinding) :
        RecyclerView.ViewHolder(noticeBoardBinding.root) {
        fun setData(notice_list: Notice_list) {
            // A fresh VM on every bind means a recycled row carries no state from its previous
            // item.
            noticeBoardBinding.setVm(NoticeBoardAdapterVM(context, notice_list))
        }

    }
}
