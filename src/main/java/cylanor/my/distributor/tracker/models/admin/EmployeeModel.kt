/*
 * Gson fills the fields from employees_list JSON. The Parcelable part carries an employee between
 * screens: writeToParcel writes the 24 constructor fields as strings, and the Parcel constructor
 * reads them back in the same order. CREATOR is what Android uses to rebuild an employee from a
 * parcel. DIFF_CALLBACK lets a list adapter tell a row that stays from a row whose shown data
 * changed. selected lives only on the screen, so a parcelled copy always comes back unselected.
 */
package cylanor.my.distributor.tracker.models.admin

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An employee of the admin, as employees_list sends it (and as the "employees.json" cache keeps
 * it). Flags and counts arrive as strings; "1" means yes. The parcel form is written by hand
 * because the lists that hold employees read them back through CREATOR.
 */
data class EmployeeModel(
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("admin_id")
    @Expose
    var admin_id: String?,
    @SerializedName("name")
    @Expose
    var name: String?,
    @SerializedName("email")
    @Expose
    var email: String?,
    @SerializedName("phone")
    @Expose
    var phone: String?,
    @SerializedName("password")
    @Expose
    var password: String?,
    @SerializedName("designation")
    @Expose
    var designation: String?,
    @SerializedName("address")
    @Expose
    var address: String?,
    @SerializedName("branch")
    @Expose
    var branch: String?,
    @SerializedName("branch_name")
    @Expose
    var branch_name: String?,
    @SerializedName("date_of_joining")
    @Expose
    var dateOfJoining: String?,
    @SerializedName("sim_number")
    @Expose
    var simNumber: String?,
    @SerializedName("iemi_number")
    @Expose
    var iemiNumber: String?,
    @SerializedName("sim_number_validation")
    @Expose
    var simNumberValidation: String?,
    @SerializedName("iemi_number_validation")
    @Expose
    var iemiNumberValidation: String?,
    @SerializedName("face_validation")
    @Expose
    var faceValidation: String?,
    @SerializedName("required_routeplan")
    @Expose
    var requiredRoutePlan: String?,
    @SerializedName("outlet_selfie_validation")
    @Expose
    var outlet_selfie_validation: String?,
    @SerializedName("login_status")
    @Expose
    var loginStatus: String?,
    @SerializedName("distributor_count")
    @Expose
    var distributorCount: String?,
    @SerializedName("outlet_count")
    @Expose
    var outletCount: String?,
    @SerializedName("retailer_count")
    @Expose
    var retailerCount: String?,
    @SerializedName("super_stockist_count")
    @Expose
    var superStockistCount: String?,
    @SerializedName("assigned_status")
    @Expose
    var assignedStatus: String? = null
) : Parcelable {

    // Ticked in a pick list; screen state only, not parcelled and not sent.
    var selected: Boolean = false

    // The fields in declaration order, read back in the order writeToParcel wrote them.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // The order here must match the Parcel constructor field for field. If a field is added in one
    // place but not the other, every later field reads its neighbour's string. selected is not
    // written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(admin_id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(password)
        parcel.writeString(designation)
        parcel.writeString(address)
        parcel.writeString(branch)
        parcel.writeString(branch_name)
        parcel.writeString(dateOfJoining)
        parcel.writeString(simNumber)
        parcel.writeString(iemiNumber)
        parcel.writeString(simNumberValidation)
        parcel.writeString(iemiNumberValidation)
        parcel.writeString(faceValidation)
        parcel.writeString(requiredRoutePlan)
        parcel.writeString(outlet_selfie_validation)
        parcel.writeString(loginStatus)
        parcel.writeString(distributorCount)
        parcel.writeString(outletCount)
        parcel.writeString(retailerCount)
        parcel.writeString(superStockistCount)
        parcel.writeString(assignedStatus)
    }

    // 0 means no flags, because the parcel holds only strings and no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Kotlin gives the class a static field named after this companion object, CREATOR, and that
    // is where Android looks for the Parcelable.Creator.
    companion object CREATOR : Parcelable.Creator<EmployeeModel> {
        override fun createFromParcel(parcel: Parcel): EmployeeModel {
            // Delegates to the Parcel constructor, which reads the 24 strings in writeToParcel's
            // order.
            return EmployeeModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; the caller fills it.
         */
        override fun newArray(size: Int): Array<EmployeeModel?> {
            return arrayOfNulls(size)
        }

        // Rows match by id; data class equality decides a rebind.
        var DIFF_CALLBACK: DiffUtil.ItemCallback<EmployeeModel> = object : DiffUtil.ItemCallback<EmployeeModel>() {
            // Rows are the same employee when their ids are equal, even if other fields changed.
            // Two rows with null ids also count as the same item.
            override fun areItemsTheSame(oldItem: EmployeeModel, newItem: EmployeeModel): Boolean {
                return oldItem.id == newItem.id
            }

            // Data class equality compares only the constructor properties. A change to selected
            // alone therefore counts as unchanged content, and DiffUtil will not rebind the row
            // for it.
            override fun areContentsTheSame(oldItem: EmployeeModel, newItem: EmployeeModel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
