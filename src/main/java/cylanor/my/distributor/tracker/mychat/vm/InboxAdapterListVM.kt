/*
 * Backs one inbox row: onClick passes the row's baseId to M.getEmployeeFromId and starts
 * ChatWithActivity with that result and the stored context, while root is kept but unused here.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable

import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.utils.M

class InboxAdapterListVM(
    @field:SuppressLint(
        "StaticFieldLeak"
    ) internal var context: Context,
    private val root: View,
    val employeesList: ChatResponse.ChatModel
) :
    BaseObservable() {
    fun onClick() {
        ChatWithActivity.start(context, M.getEmployeeFromId(employeesList.baseId))
    }
}
