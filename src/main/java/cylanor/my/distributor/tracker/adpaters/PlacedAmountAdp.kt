/*
 * Declares a RecyclerView adapter over a mutable, publicly settable list of strings, with an inner
 * ViewHolder that adds nothing beyond the base RecyclerView holder.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class PlacedAmountAdp(var list: ArrayList<String>):

    RecyclerView.Adapter<PlacedAmountAdp.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        TODO("not implemented")
    }

    override fun getItemCount(): Int {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO("not implemented")
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
