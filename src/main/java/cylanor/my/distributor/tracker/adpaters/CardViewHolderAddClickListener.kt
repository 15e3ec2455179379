/*
 * Opens the create screen that matches a tapped admin dashboard card's add action. The listener
 * reads the card's id from the adapter's list at the holder's current position and switches on
 * that id. Several ids first ask PreferenceUtils whether an employee exists, and show a short
 * toast instead of opening the screen when none does. Ids with no case here, such as 16 or
 * anything below 3, fall through the when and do nothing.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import android.widget.Toast

import cylanor.my.distributor.tracker.activities.AddDistributorActivity
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.admin.AddBeatActivity
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.AddGroup
import cylanor.my.distributor.tracker.admin.AddNoticeAcitivity
import cylanor.my.distributor.tracker.admin.AddSuperStockistActivity
import cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity
import cylanor.my.distributor.tracker.admin.ProductListActivity
import cylanor.my.distributor.tracker.admin.RemindCheckoutActivity
import cylanor.my.distributor.tracker.asm.AddAsmActivity
import cylanor.my.distributor.tracker.asm.AddAsmTargetActivity
import cylanor.my.distributor.tracker.asm.MinStockActivity
import cylanor.my.distributor.tracker.models.DynacmicDataModel
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils

internal class CardViewHolderAddClickListener(private val holder: DynamicAdminDashboardAdp.CardViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read at click time, so the id belongs to the card shown now. The cast
        // throws ClassCastException if the item at that position is not a DynacmicDataModel.
        var integer=(holder.adapter.list[holder.adapterPosition] as DynacmicDataModel).id
        when (integer) {
            3 -> AddEmployeeDetailActivity.start(holder.adapter.ctx)
            // Ids 4, 5, 6, 9, 10 and 11 share this gate: with no employee stored, the screen stays
            // closed and the same toast appears.
            4 ->

                if (PreferenceUtils.getInstance().hasEmployee())
                    AddSubAdminActivity.start(holder.adapter.ctx)
                else
                    Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            5 ->

                if (PreferenceUtils.getInstance().hasEmployee()) {
                    AddDistributorActivity.start(holder.adapter.ctx)
                } else
                    Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            6 -> if (PreferenceUtils.getInstance().hasEmployee()) {
                AddOutletActivity.start(holder.adapter.ctx)
            } else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            // Ids 3, 7, 8 and 12 through 17 (apart from 16) open their screens with no employee
            // check.
            7 -> AddSuperStockistActivity.add(holder.adapter.ctx)
            8 -> ProductListActivity.start(holder.adapter.ctx)
            9 -> if (PreferenceUtils.getInstance().hasEmployee()) {
                AddNoticeAcitivity.start(holder.adapter.ctx)
            } else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            10 -> if (PreferenceUtils.getInstance().hasEmployee()) {
                AssignRoutePlanActivity.start(holder.adapter.ctx)
            } else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            11 -> if (PreferenceUtils.getInstance().hasEmployee()) {
                RemindCheckoutActivity.startNotifyingEmpToCheckout(holder.adapter.ctx, "Select employees to notify")
            } else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            12-> AddGroup.start(holder.adapter.ctx)
            13->AddBeatActivity.start(holder.adapter.ctx)
            14-> AddAsmActivity.addAsm(holder.adapter.ctx)
            // Id 15 also passes the adapter's asm value on to the target screen.
            15-> AddAsmTargetActivity.start(holder.adapter.ctx,holder.adapter.asm)
            17->MinStockActivity.add(holder.adapter.ctx)
        }
    }
}
