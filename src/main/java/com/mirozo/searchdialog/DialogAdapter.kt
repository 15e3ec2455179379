/*
 * Shows a list of items in a RecyclerView and narrows it by a case-insensitive substring match on
 * each item's toString(). The Filter from getFilter checks the full items list, then swaps in
 * filteredList and refreshes. Counting, binding and clicks all read filteredList, so a position
 * refers to the list currently on screen. Tapping a row passes that item to onItemSelect.
 */
package com.mirozo.searchdialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

class DialogAdapter<T: SearchableModel> (context: Context,private val items:ArrayList<T>, private val onItemSelect:(item:T)->Unit): CoreAdapter<T, DialogAdapter<T>.DialogViewHolder>(context,items), Filterable{

    /**
     * Starts as the same list object as items, so every item is shown until a filter is published.
     */
    var filteredList = items
    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val newConstraint = constraint?.toString();
                val result: ArrayList<T>
                // TextUtils.isEmpty is true for both null and "", so clearing the search brings
                // back the full list without copying it.
                if(TextUtils.isEmpty(newConstraint)){
                    result = items
                }else{
                    val solList = ArrayList<T>()
                    for (item in items){
                        // Both sides are lowercased, so the constraint "Ab" matches an item whose
                        // text is "xaby".
                        if(item.toString().toLowerCase().contains(newConstraint!!.toLowerCase())){
                            solList.add(item)
                        }
                    }
                    result = solList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Replaces the displayed list and redraws every row.
                filteredList = results?.values as ArrayList<T>
                notifyDataSetChanged()
            }

        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(holder: DialogViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.text1).text = filteredList[position].toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogViewHolder {
        return DialogViewHolder(LayoutInflater.from(context).inflate(R.layout.search_items_view,parent,false))
    }

    inner class DialogViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // adapterPosition indexes filteredList, so a tap after filtering selects the
                    // shown item and not the one at that position in items.
                    onItemSelect(filteredList[adapterPosition])
                }
            })
        }
    }
}
