/*
 * Shows the dashboard tiles from a list of DashboardModel, each with a text label and an icon, and
 * caches each inflated tile's views in a ViewHolder stored in the view's tag. Each ViewHolder also
 * stores the tile's original background and text colours, because blinkView changes those. getView
 * puts the originals back on every bind before it applies the current item. For employees it hides
 * every tile's notification background, and the tile whose id is 12 also blinks when the
 * notifyAndBlink preference is on.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DashboardAdapter(private val context: Context, private val arrayList: ArrayList<DashboardModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(i: Int): Any {
        return arrayList[i]
    }

    /**
     * Uses the model's own id as the row id rather than the position, so the adapter reports ids
     * that stay with an item even if it moves in the list.
     */
    override fun getItemId(i: Int): Long {
        return arrayList[i].id.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var view = view
        // declare the view-holder pattern to reuse previously inflated views to increase performance
        val viewHolder: ViewHolder

        if (view == null) {

            // inflate any layout and bind it's views to the view-holder
            view = LayoutInflater.from(context).inflate(R.layout.view_dashboard_adapter, viewGroup, false)

            viewHolder = ViewHolder()
            viewHolder.textView = view!!.findViewById(R.id.imgaeText)
            viewHolder.imageView = view.findViewById(R.id.full_image_view)
            viewHolder.notificationBg = view.findViewById(R.id.notificationBg)

            viewHolder.linearLayout = view.findViewById(R.id.linearLayout)
            // Stores the layout's original background as a ConstantState taken from the freshly
            // inflated view, before blinkView can replace it with a solid colour.
            viewHolder.defaultBackground = viewHolder.linearLayout?.background?.constantState
            viewHolder.defaultTextColors = viewHolder.textView?.textColors

            // cache the view-holder object inside the fresh view
            view.tag = viewHolder

        } else {
            // if a previously used view was re-used, get it's associated view-holder
            viewHolder = view.tag as ViewHolder
        }


        // view are already inflated and cached just set the values :-)
        viewHolder.linearLayout?.clearAnimation()
        // Puts back the original background, text colour and no animation before binding, so a
        // recycled tile that blinked does not keep the primary colour, the white text or the
        // animation when it shows a different item.
        viewHolder.linearLayout?.background = viewHolder.defaultBackground?.newDrawable()
        viewHolder.defaultTextColors?.let { viewHolder.textView?.setTextColor(it) }

        if (viewHolder.textView != null) {
            viewHolder.textView!!.text = arrayList[i].text
        }

        if (viewHolder.imageView != null) {
            viewHolder.imageView!!.setImageResource(arrayList[i].icon)
        }

        // Non-employees skip this block, so their notification background keeps whatever
        // visibility the layout or the recycled view already had.
        if (PreferenceUtils.getInstance().isEmployee) {

            // Both branches hide the notification background; the only difference is that the item
            // with id 12 may also blink.
            if (arrayList[i].id == 12) {
                if (viewHolder.notificationBg != null)
                    viewHolder.notificationBg!!.visibility = View.INVISIBLE

                if (PreferenceUtils.getInstance().notifyAndBlink)
                    blinkView(viewHolder)

            } else {
                if (viewHolder.notificationBg != null)
                    viewHolder.notificationBg!!.visibility = View.INVISIBLE
            }
        }
        return view
    }


    /**
     * Paints the tile with the primary colour, makes the text white and starts anim_blink on the
     * layout; getView undoes all three at the tile's next bind.
     */
    fun blinkView(viewHolder: ViewHolder) {

        if (viewHolder.linearLayout != null)
            viewHolder.linearLayout!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))

        if (viewHolder.textView != null) {
            viewHolder.textView!!.setTextColor(ContextCompat.getColor(context, R.color.white))

        }
        val toBlink = AnimationUtils.loadAnimation(context, R.anim.anim_blink)
        if (viewHolder.linearLayout != null) {
            viewHolder.linearLayout!!.startAnimation(toBlink)
        }


    }


    inner class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
        var notificationBg: View? = null

        var linearLayout: LinearLayout? = null
        /**
         * Holds a ConstantState rather than a Drawable so that each bind gets a new drawable
         * instance through newDrawable().
         */
        var defaultBackground: Drawable.ConstantState? = null
        var defaultTextColors: ColorStateList? = null


    }

    /**
     * The id serves both as the adapter row id and as the value getView checks for 12; isDisable
     * is not read here.
     */
    class DashboardModel(internal var id: Int, internal var icon: Int, internal var text: String, val isDisable: Boolean = false)
}
