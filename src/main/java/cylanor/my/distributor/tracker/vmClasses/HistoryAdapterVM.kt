/*
 * Backs one history row. It holds the row's History_ item and the id of the person being viewed,
 * and its click handlers open the matching screen for the row's created value. Each handler picks
 * whose data to show from PreferenceUtils roles. The order handlers check isEmployee, while the
 * attendance and not-visited handlers check isAdmin or isSubAdmin.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.activities.PlacedOrderActivity
import cylanor.my.distributor.tracker.activities.RouteOutletListActivity
import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class HistoryAdapterVM(private val context: Context, historyData: History_, internal var view: View, internal var id: String?) {
    /**
     * Copied from preferences once in init, so it does not follow later changes to the sales flag.
     */
    val salesEnable: ObservableField<Boolean> = ObservableField(false)
    /**
     * The created value of this item is the key passed to the order, attendance and not-visited
     * screens.
     */
    var history_: History_ = historyData
        internal set
    init {
        salesEnable.set(PreferenceUtils.getInstance().salesEnable)
    }


    fun onCardClick() {
        if (PreferenceUtils.getInstance().salesEnable) {
            if (!PreferenceUtils.getInstance().isEmployee) {
            } else {
            }

        } else {
            if (!PreferenceUtils.getInstance().isEmployee) {
            } else {
            }
        }

    }

    fun onCardClickCheckIn() {
        if (PreferenceUtils.getInstance().salesEnable) {
            if (!PreferenceUtils.getInstance().isEmployee) {
            } else {
            }

        } else {
            if (!PreferenceUtils.getInstance().isEmployee) {
            } else {
            }
        }

    }

    /**
     * Opens distributor orders for this row's created value. Employees always see their own
     * userId; other roles see the id passed in for the viewed person. Example: an admin viewing id
     * "7" starts PlacedOrderActivity with ("7", "distributor", created).
     */
    fun onCardClickDistributor() {
        if (PreferenceUtils.getInstance().isEmployee) {
            PlacedOrderActivity.start(context, PreferenceUtils.getInstance().userId, "distributor", history_.created)
        } else {
            PlacedOrderActivity.start(context, id, "distributor", history_.created)
        }


    }

    /**
     * Same choice of user id as onCardClickDistributor, with the "outlets" type.
     */
    fun onCardClickOutlet() {
        if (PreferenceUtils.getInstance().isEmployee) {

            PlacedOrderActivity.start(context, PreferenceUtils.getInstance().userId, "outlets", history_.created)

        } else {
            PlacedOrderActivity.start(context, id, "outlets", history_.created)

        }

    }

    fun onCardClickNotVisited() {
        if (PreferenceUtils.getInstance().salesEnable) {
            if (!PreferenceUtils.getInstance().isEmployee) {
            } else {
            }

        } else {
            if (!PreferenceUtils.getInstance().isEmployee) {
            } else {
            }
        }

    }

    /**
     * Admins and sub-admins pass the viewed person's id along with the date; everyone else opens
     * attendance with only the date.
     */
    fun onAttendanceClick() {
        if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {

            GetAttendanceActivity.startForId(context, history_.created, id)
        } else {
            GetAttendanceActivity.start(context, history_.created)

        }
    }

    /**
     * Both branches open the same screen. Only the user id differs: the viewed id for admins and
     * sub-admins, the signed-in userId for everyone else.
     */
    fun onNotVisitedClick() {
        if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {

            RouteOutletListActivity.startToViewFromHistory(context, history_.created, id)
        } else {
            RouteOutletListActivity.startToViewFromHistory(context, history_.created, PreferenceUtils.getInstance().userId)

        }
    }

    fun onServiceClick() {
        if (PreferenceUtils.getInstance().isAdmin) {

        } else if (PreferenceUtils.getInstance().isSubAdmin) {

        } else {
        }
    }

    fun onLiaisonClick() {

        if (PreferenceUtils.getInstance().isAdmin) {


        } else if (PreferenceUtils.getInstance().isSubAdmin) {
        } else {
        }
    }
}
