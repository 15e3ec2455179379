/*
 * Lists outlets, one adapter_item_outlet row per GetDistributorModel in list. Rows are inflated,
 * but binding sets no views, and context, action and TAG are only stored.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel

class OutletAdpWOP(
        val context: Context,
        var list: ArrayList<GetDistributorModel>?,
        val action: String?,
) : RecyclerView.Adapter<OutletAdpWOP.ViewHolder>() {
    companion object {
        const val TAG = "OutletAdpWOP"


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_outlet, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list throws NullPointerException here. Assigning a new list does not notify, so
        // the count only updates on the next redraw.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
