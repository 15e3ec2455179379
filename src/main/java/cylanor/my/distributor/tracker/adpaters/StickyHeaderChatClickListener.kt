/*
 * Opens the support chat users screen, using the adapter's context, when the sticky header control
 * is tapped.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

import cylanor.my.distributor.tracker.activities.SupportChatUsersActivity

internal class StickyHeaderChatClickListener(private val holder: DynamicAdminDashboardAdp.StickyHeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        SupportChatUsersActivity.start(holder.adapter.ctx)
    }
}
