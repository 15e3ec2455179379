/*
 * Hosts the data-bound employee form, used both to add an employee and to edit one. start launches
 * it with no extras, while startFromEdit stores an EmployeeModel under "list". onCreate reads that
 * key back, so employeeModel is null in add mode. The model, the binding root, the confirm layout
 * and the joining-date field are handed to AddEmployeeDetailVM, which becomes the binding's addEmp
 * variable. The date field is then wired to a date picker.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import kotlinx.android.synthetic.main.activity_add_employee_detail.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM
import cylanor.my.distributor.tracker.databinding.ActivityAddEmployeeDetailBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.showDatePicker

class AddEmployeeDetailActivity : BaseActivity() {
    private lateinit var detailBinding: ActivityAddEmployeeDetailBinding
    private var employeeModel: EmployeeModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read before the binding is built so the view model receives it at construction;
        // it stays null when the screen is opened through start.
        employeeModel = intent.getParcelableExtra<EmployeeModel>("list")
        detailBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_employee_detail)
        detailBinding.addEmp = AddEmployeeDetailVM(this, detailBinding.root, employeeModel,
                detailBinding.confirmLayout, joiningDate)
        joiningDate.showDatePicker(supportFragmentManager, false, true)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddEmployeeDetailActivity::class.java))
        }

        fun startFromEdit(context: Context, employeeModel: EmployeeModel) {
            context.startActivity(Intent(context, AddEmployeeDetailActivity::class.java)
                    .apply {
                        // This key has to match the one onCreate reads, or edit mode silently
                        // opens as an empty add form.
                        putExtra("list", employeeModel)
                    })
        }
    }
}
