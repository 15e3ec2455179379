/*
 * Data-binding adapters that turn string status codes and flags into view state. They set the
 * activated flag, set text and text colour for status codes "0", "1" and "2", show a logged-in
 * label, and load an image with Glide that is hidden when no URL is given. The status-code
 * adapters leave the view untouched for unknown codes, so a reused view keeps whatever it showed
 * before.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R

@BindingAdapter("app:active")
fun setActive(view: View, active : Boolean)
{
    view.isActivated = active
}

@BindingAdapter("bind:my_color")
fun setColor(textView: TextView, status :String)
{
    // Codes other than "0", "1" or "2", including an empty string, set no colour, so the TextView
    // keeps its current or layout colour.
    when(status)
    {
        "0" -> textView.setTextColor(Color.rgb(255,165,0))
        "1" -> textView.setTextColor(Color.rgb(0,100,0))
        "2" -> textView.setTextColor(Color.RED)
        else -> {}
    }
}

@BindingAdapter("bind:my_text")
fun setText(textView: TextView, status :String)
{
    when(status)
    {
        "0" -> textView.text = "Waiting"
        "1" -> textView.text = "Approved"
        "2" -> textView.text = "Rejected"
        else -> {}
    }
}

/**
 * Same code-to-colour mapping as my_color, bound under a separate attribute name.
 */
@BindingAdapter("bind:my_color_leave")
fun setColorStatus(textView: TextView, status :String)
{
    when(status)
    {
        "0" -> textView.setTextColor(Color.rgb(255,165,0))
        "1" -> textView.setTextColor(Color.rgb(0,100,0))
        "2" -> textView.setTextColor(Color.RED)
        else -> {}
    }
}

@BindingAdapter("bind:my_text_leave")
fun setTextStatus(textView: TextView, status :String)
{
    when(status)
    {
        "0" -> textView.text = "Waiting"
        "1" -> textView.text = "Approved"
        "2" -> textView.text = "Rejected"
        else -> {}
    }
}

@BindingAdapter("userStatusView")
fun setUserStatusView(view : View, status : String)
{
    // The comparison ignores case, and only "1" activates the view; "0", an empty string or any
    // other value deactivates it.
    view.isActivated = "1".equals(status,true)
}

@BindingAdapter("userStatus")
fun setUserStatus(view : TextView, status : String)
{
    // Unlike the status-code adapters, every value other than "1" falls into Logged Out, so the
    // view is always written.
    if("1".equals(status,true))
    {
        view.text = "Logged In"
        view.setTextColor(ContextCompat.getColor(view.context,R.color.green))
    }
    else
    {
        view.text = "Logged Out"
        view.setTextColor(ContextCompat.getColor(view.context,R.color.offline_color))
    }
}

@BindingAdapter("app:active_allowance")
fun setAllowanceActive(view: View, active : Boolean)
{
    view.isActivated = active
}

@BindingAdapter("app:image")
fun setImage(imageView: ImageView, url: String?) {
    // Null and "" both count as empty and hide the view entirely. A non-empty URL that fails to
    // load shows the same drawable used as the placeholder.
    if (TextUtils.isEmpty(url)) {
        imageView.visibility = View.GONE
    } else {
        imageView.visibility = View.VISIBLE
        GlideApp.with(imageView.context)
            .load(url)
            .placeholder(R.drawable.btn_employer)
            .error(R.drawable.btn_employer)
            .centerCrop()
            .into(imageView)
    }
}
