package cylanor.my.distributor.tracker.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Tabs that show a count beside each page title, as "Title (count)".
 */
class BadgedTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    fun setBadgeText(index: Int, text: String?) {
        val tab = getTabAt(index) ?: return
        val title = tab.tag as? CharSequence ?: tab.text.also { tab.tag = it }
        tab.text = if (text.isNullOrEmpty()) title else "$title ($text)"
    }
}
