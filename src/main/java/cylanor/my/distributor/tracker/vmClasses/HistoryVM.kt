/*
 * Holds the state for an employee history screen: the context, an optional EmployeeModel and an
 * observable appointment string for binding. Its history getter picks the signed-in userId for
 * employees and model?.id for other roles, which is null when model is null.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class HistoryVM(context: Context, private val recyclerview: RecyclerView,
                private val view: View?, internal var model: EmployeeModel?) : BaseObservable() {
    internal var idModel: String? = null
    internal var appointment: ObservableField<String>
    internal var context: Context

    init {
        this.appointment = ObservableField()
        this.context = context
    }

    private val history: Unit
        get() {
            val idRoute: String? = if (PreferenceUtils.getInstance().isEmployee) PreferenceUtils.getInstance().userId else model?.id
        }


    fun onResume() {

    }

    companion object {
        private val TAG = "HistoryVM"
    }
}
