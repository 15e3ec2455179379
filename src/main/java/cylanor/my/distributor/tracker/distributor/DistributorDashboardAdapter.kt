/*
 * Supplies the dashboard grid with one tile per AdminSelectModel, showing its text and icon.
 * getItemId returns the model's own id, which the dashboard's click listener routes on. getView
 * reuses recycled views, keeping their child views in a ViewHolder stored as the view's tag.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.AdminSelectModel

class DistributorDashboardAdapter(
        private val context: Context,
        private val arrayList: java.util.ArrayList<AdminSelectModel>) : BaseAdapter() {
    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Any {
        return arrayList[position]
    }

    override fun getItemId(position: Int): Long {
        // Returning the model id rather than the position keeps tap routing correct when tiles are
        // reordered or left out.
        return arrayList[position].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val viewHolder: ViewHolder
        // A view is inflated only when none is given for reuse; its child views are looked up once
        // and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dashboard_adapter, parent, false)
            viewHolder = ViewHolder()
            viewHolder.textView = convertView.findViewById(R.id.imgaeText)
            viewHolder.imageView = convertView.findViewById(R.id.full_image_view)
            convertView.setTag(viewHolder)
        } else {
            viewHolder = convertView.getTag() as ViewHolder
        }
        // The null checks skip binding when the inflated layout lacks either id.
        if (viewHolder.textView != null) {
            viewHolder.textView!!.text = arrayList[position].text
        }
        if (viewHolder.imageView != null) {
            viewHolder.imageView!!.setImageResource(arrayList[position].icon)
        }
        return convertView!!
    }

    class ViewHolder {
        var imageView: ImageView? = null
        var textView: TextView? = null
    }
}
