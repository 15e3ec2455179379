/*
 * Supplies the dashboard grid's tiles from a list of `AdminSelectModel`, showing each entry's text
 * and icon in an inflated cell. `getItemId` returns the model's own id rather than the position,
 * which is what the activity's click handler switches on. Cells are recycled, and a `ViewHolder`
 * stored in each view's tag avoids repeated view lookups.
 */
package cylanor.my.distributor.tracker.superstocker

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

class SSDashboardAdapter(private val context: Context, private val arrayList: ArrayList<AdminSelectModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Any {
        return arrayList[position]
    }

    override fun getItemId(position: Int): Long {
        // Returns the model id, so tiles keep their meaning if the list order changes.
        return arrayList[position].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView

        // A cell is inflated only when no recycled view is offered. Recycled views skip this block
        // and are just rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dashboard_adapter, parent, false)
            val viewHolder = ViewHolder()
            viewHolder.textView = convertView!!.findViewById(R.id.imgaeText)
            viewHolder.imageView = convertView.findViewById(R.id.full_image_view)
            convertView.tag = viewHolder
        }

        // Every view this adapter hands out gets a `ViewHolder` tag when it is created, so a
        // recycled view always carries one.
        val holder = convertView!!.tag as ViewHolder
        holder.textView?.text = arrayList[position].text

        holder.imageView?.setImageResource(arrayList[position].icon)

        return convertView
    }


    class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
    }
}
