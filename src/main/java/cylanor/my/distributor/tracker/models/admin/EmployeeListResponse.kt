/*
 * Holds the employee list and an added-employee count from a server reply, extends BaseResponse,
 * and can be sent through a Parcel. Gson maps the list from employees_list. writeToParcel writes
 * only these two values, so nothing inherited from BaseResponse is written to the parcel here. The
 * constructor reads the list first and then the count, mirroring the write order.
 */
package cylanor.my.distributor.tracker.models.admin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.my.distributor.tracker.models.BaseResponse

data class EmployeeListResponse(
    @Expose
    @SerializedName("employees_list")
    var employeeModel: ArrayList<EmployeeModel>?,
    val added_employees: Int?
) : BaseResponse(), Parcelable {
    // Each nullable value is preceded by a presence flag; the list also by its size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<EmployeeModel>(size).apply {
                // EmployeeModel's CREATOR rebuilds each element from the current parcel position,
                // so EmployeeModel's read and write must match exactly.
                repeat(size) {
                    add(EmployeeModel.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt()!=0) parcel.readInt() else null
    ) {
    }

    /**
     * The list must be written before the count. Reversing this would make the constructor read
     * the count's flag as the list's flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        employeeModel?.let {
            parcel.apply {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(this,0)
                }
            }
        } ?: parcel.writeInt(0)
        // A count of 5 is written as 1 then 5. A null count is written as a single 0, which the
        // constructor turns back into null.
        added_employees?.let {
            parcel.apply {
                writeInt(1)
                writeInt(it)
            }
        } ?: parcel.writeInt(0)
    }

    // AdminDashboardActivity reads the list Java-style.
    @JvmName("getEmployeeModelCall") fun getEmployeeModel() = employeeModel

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeListResponse> {
        override fun createFromParcel(parcel: Parcel): EmployeeListResponse {
            return EmployeeListResponse(parcel)
        }

        override fun newArray(size: Int): Array<EmployeeListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
