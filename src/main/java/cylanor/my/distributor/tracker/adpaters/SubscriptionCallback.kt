/*
 * Fills the subscription card from a Retrofit response and shows failures in a snackbar. On
 * success, fields are written only when the body, its subscription_details and a title are all
 * present and isPrime equals "1" ignoring case; otherwise the card keeps the text it already had.
 * On failure, a ConnectException shows the no-internet string and any other error shows its
 * localized message. Both snackbars are anchored on the linearRecycler layout in the holder's
 * view.
 */
package cylanor.my.distributor.tracker.adpaters

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import java.net.ConnectException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Subscription
import cylanor.my.distributor.tracker.utils.SnackBarUtils

internal class SubscriptionCallback(private val holder: DynamicAdminDashboardAdp.SubscriptionViewHolder) : Callback<Subscription> {

    override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
        val details = response.body()
        if (details != null) {
            val details1 = details.subscription_details
            if (details1 != null && "1".equals(details1.isPrime, ignoreCase = true)) {
                if (details1.title != null) {
                    holder.itemView
                            .findViewById<TextView>(R.id.memberId).text = details1.user_id
                    // TextUtils.isEmpty is true for both null and empty, so either case shows a
                    // dash.
                    if (TextUtils.isEmpty(details1.amount))
                        holder.itemView
                                .findViewById<TextView>(R.id.amount).text = "-"
                    else
                        holder.itemView
                                .findViewById<TextView>(R.id.amount).text = details1.amount

                    holder.itemView
                            .findViewById<TextView>(R.id.joinDate).text = details1.created

                    holder.itemView
                            .findViewById<TextView>(R.id.validUpto).text = details1.validity
                }
            }
        }
    }

    override fun onFailure(call: Call<Subscription>, t: Throwable) {
        // The empty-string prefix turns a null message into the text "null" instead of passing
        // null on.
        if (t is ConnectException)
            SnackBarUtils.show(holder.itemView.findViewById<RelativeLayout>(R.id.linearRecycler), R.string.no_internet)
        else
            SnackBarUtils.show(holder.itemView.findViewById<RelativeLayout>(R.id.linearRecycler), "" + t.localizedMessage)
    }
}
