/*
 * Row view model that holds one employee and opens ChatWithActivity for that employee when its
 * start-chat action fires.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable

import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity

class ChatListAdapterVM(private val context: Context, private val root: View, val employeeModel: EmployeeModel) : BaseObservable() {
    fun onStartChat() {
        ChatWithActivity.start(context, employeeModel)
    }
}
