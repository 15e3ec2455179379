package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AdminSelectAdapter(private val context: Context,
                          private val arrayList: ArrayList<AdminSelectModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Any {
        return arrayList[position]
    }

    override fun getItemId(position: Int): Long {
        // Row ids come from the model, not the position, so they follow the item if the list is
        // reordered.
        return arrayList[position].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        val holder: ViewHolder

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            // Passing parent supplies layout params for the row, and attachToRoot is false because
            // ListView adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dashboard_adapter, parent, false)

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = ViewHolder()

            holder.textView = convertView.findViewById(R.id.imgaeText)
            holder.imageView = convertView.findViewById(R.id.full_image_view)

            // The tag lets a recycled row skip the findViewById lookups in the else branch below.
            convertView.tag = holder
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = convertView.tag as ViewHolder
        }
        // Bind the data efficiently with the holder.
        if (holder.textView != null) {
            holder.textView!!.text = arrayList[position].text
        }
        holder.imageView?.setImageResource(arrayList[position].icon)

        // This runs on every bind, so a recycled row never keeps the button state of its previous
        // item.
        if (holder.imageView != null && holder.textView != null) {
            M.setButtonState(context, holder.imageView!!, holder.textView!!, PreferenceUtils.instance.hasEmployee())
        }
        return convertView!!
    }

    class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
    }

}
