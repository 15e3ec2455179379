/*
 * Opens the subscription screen with the adapter's context when the subscription card is tapped.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View

import cylanor.my.distributor.tracker.admin.SubscriptionActivity

internal class SubscriptionClickListener(private val holder: DynamicAdminDashboardAdp.SubscriptionViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        SubscriptionActivity.start(holder.adapter.ctx)
    }
}
