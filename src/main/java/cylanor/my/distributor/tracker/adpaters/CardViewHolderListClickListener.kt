/*
 * Opens the list screen that matches a tapped admin dashboard card's list action, using the same
 * card ids as the add listener. The card id comes from the adapter's list at the holder's current
 * position. Ids 3, 4, 5, 6 and 9 open only when PreferenceUtils reports an employee; otherwise a
 * short toast is shown. Ids 10 and 11 have add cases but no list case here, so a list tap on those
 * cards does nothing, as does any other id with no case.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.View
import android.widget.Toast

import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.GroupList
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.admin.ProductListActivity
import cylanor.my.distributor.tracker.admin.SuperStockistListActivity
import cylanor.my.distributor.tracker.asm.AsmListActivity
import cylanor.my.distributor.tracker.asm.CASMActivity
import cylanor.my.distributor.tracker.asm.MinStockListActivity
import cylanor.my.distributor.tracker.models.DynacmicDataModel
import cylanor.my.distributor.tracker.subadmin.SubAdminListActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils

internal class CardViewHolderListClickListener(private val holder: DynamicAdminDashboardAdp.CardViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws ClassCastException if the item at this position is not a
        // DynacmicDataModel.
        var integer=(holder.adapter.list[holder.adapterPosition] as DynacmicDataModel).id
        when (integer) {
            3 -> if (PreferenceUtils.getInstance().hasEmployee())
                EmployeeListActivity.start(holder.adapter.ctx)
            else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()

            // This case uses the same employee check as the other gated cases; only the toast text
            // differs.
            4 -> if (PreferenceUtils.getInstance().hasEmployee())
                SubAdminListActivity.start(holder.adapter.ctx)
            else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 subadmin", Toast.LENGTH_SHORT).show()

            // Ids 5 and 6 open the same list screen, passing position 0 for id 5 and 1 for id 6.
            5 -> if (PreferenceUtils.getInstance().hasEmployee())
                DistributorListActivity.startForPosition(holder.adapter.ctx,0)
            else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()

            6 -> if (PreferenceUtils.getInstance().hasEmployee())
                DistributorListActivity.startForPosition(holder.adapter.ctx, 1)
            else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()

            7 -> SuperStockistListActivity.start(holder.adapter.ctx)
            8 -> ProductListActivity.start(holder.adapter.ctx)
            9 -> if (PreferenceUtils.getInstance().hasEmployee())
                NoticeBoardActivity.start(holder.adapter.ctx)
            else
                Toast.makeText(holder.adapter.ctx, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            12-> GroupList.viewGroup(holder.adapter.ctx)
            13->BeatListActivity.viewBeat(holder.adapter.ctx)
            14-> AsmListActivity.start(holder.adapter.ctx)
            // Id 15 hands the adapter's asm value to CASMActivity.
            15-> CASMActivity.start(holder.adapter.ctx,holder.adapter.asm)
            17->MinStockListActivity.start(holder.adapter.ctx)
        }
    }
}
