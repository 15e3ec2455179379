/*
 * Shows GridItems in a RecyclerView by inflating one row layout per item and filling its icon,
 * background and three text fields from the item at that position. A caller registers a listener
 * through setOnItemClickListener. Each row's holder reads that stored listener at click time, so a
 * listener set after rows exist still receives their clicks. A click passes the clicked view, the
 * row's current adapter position and that item's icon value.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GridItems

class ProductsAdapter(context: Context, arrayList: ArrayList<GridItems>) : CoreAdapter<GridItems, ProductsAdapter.ProductViewHolder>(context, arrayList) {
    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored until then.
     */
    private var onItemClickListener : OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapter.ProductViewHolder {
        return ProductViewHolder(layoutInflater.inflate(R.layout.adapter_item_products, parent, false))
    }

    override fun onBindViewHolder(holder: ProductsAdapter.ProductViewHolder, position: Int) {
        holder.title.text = arrayList[position].title
        holder.desc.text = arrayList[position].desc
        holder.hint.text = arrayList[position].hint
        // Both icon and bg are used directly as resource ids for the image and the row background.
        holder.icon.setImageResource(arrayList[position].icon)
        holder.root.setBackgroundResource(arrayList[position].bg)
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view lookups run once, when the holder is built. Binding then only sets values on
         * these cached views.
         */
        internal var root: ViewGroup = itemView.findViewById(R.id.root_layout)
        internal var icon: ImageView = itemView.findViewById(R.id.icon)
        internal var title: TextView = itemView.findViewById(R.id.title)
        internal var desc: TextView = itemView.findViewById(R.id.desc)
        internal var hint: TextView = itemView.findViewById(R.id.hint)

        init {
            itemView.setOnClickListener { v ->
                if(onItemClickListener != null){
                    // The position is read when the click happens, not when the listener is
                    // attached. A recycled holder therefore reports the item it currently shows.
                    onItemClickListener!!.onItemClick(v,adapterPosition,arrayList[adapterPosition].icon)
                }
            }
        }
    }

}
