/*
 * Shows travel allowance entries as RecyclerView rows, each rendering source, destination,
 * kilometres, travel type, amount and a formatted date range. If the action string matches the
 * update or add allowance action (ignoring case), each row shows edit and delete controls; any
 * other action hides them. Edit opens a dialog filled from the row's TravelModel, and on save
 * writes the changed values back into that same list entry. Both delete and save publish to
 * EventBus's kmsAddObserver: delete sends an empty string and save sends the entered km text.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.adapters.CoreAdapter

import java.util.Locale

import kotlinx.android.synthetic.main.view_allowance_adapter.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class TavelAllowanceAdapter(context: Context, private val action: String?) :
    CoreAdapter<TavelAllowanceAdapter.TravelModel, TavelAllowanceAdapter.ViewHolder>(context) {
    val allowanceList:Allowance_list? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.view_allowance_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Entries come from the list held by CoreAdapter and are cast to TravelModel, so an entry
        // of any other type throws ClassCastException here.
        val model = arrayList[position] as TravelModel
        holder.itemView.source.text = model.source
        holder.itemView.dest.text = model.destination
        holder.itemView.km.text = model.km
        holder.itemView.travelType.text = model.travelType
       // A hyphen marks "no amount". For example, inr "250" shows 250, while inr null, "" or "-"
       // shows "-"; any value containing a hyphen also falls to "-".
       if(!TextUtils.isEmpty(model.inr) && !model.inr!!.contains("-")){
           holder.itemView.travelAmountText.text = model.inr
       }else{
           holder.itemView.travelAmountText.text = "-"
       }
        // The range reads "from - to". Each side is the raw date string passed through
        // M.getFormattedDate.
        holder.itemView.travelDate.text = String.format(
            Locale.getDefault(),
            "%s - %s",
            M.getFormattedDate(model.from),
            M.getFormattedDate(model.to)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are attached once per holder rather than per bind, so each click reads
         * adapterPosition at that moment to find the entry the row currently shows.
         */
        init {
            // Both matching branches wire the same edit and delete handlers. The comparison
            // ignores case, and a null action matches neither string.
            if ("cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance".equals(action,true)) {
                itemView.findViewById<LinearLayout>(R.id.editDeleteLinear).visibility = View.VISIBLE
                itemView.edit.setOnClickListener {
                    val travelModel = arrayList[adapterPosition] as TravelModel
                    editItem(travelModel)
                }
                itemView.delete.setOnClickListener {
                    deleteItem()
                }
            } else if ("cylanor.my.distributor.tracker.vmClasses.AllowancesVM.addAllowance".equals(action,true)) {
                itemView.findViewById<LinearLayout>(R.id.editDeleteLinear).visibility = View.VISIBLE
                itemView.edit.setOnClickListener {
                    val travelModel = arrayList[adapterPosition] as TravelModel
                    editItem(travelModel)
                }
                itemView.delete.setOnClickListener {
                    deleteItem()
                }
            } else {
                // Any other action, including null, makes the rows read-only.
                itemView.findViewById<LinearLayout>(R.id.editDeleteLinear).visibility = View.GONE
            }
        }

        /**
         * Only the dialog's delete button changes data; close and cancel just dismiss it.
         */
        fun deleteItem() {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_delete)
            val window = dialog.window!!
            // Widens the popup to the full screen width. The window is taken after setContentView.
            window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            val close = dialog.findViewById<ImageView>(R.id.close)
            val delete = dialog.findViewById<Button>(R.id.delete)
            val cancel = dialog.findViewById<Button>(R.id.cancel)
            close.setOnClickListener { dialog.dismiss() }
            cancel.setOnClickListener { dialog.dismiss() }
            delete.setOnClickListener {
                // The entry is removed before the refresh so notifyDataSetChanged redraws the
                // shortened list. Observers of kmsAddObserver get an empty string rather than a km
                // value.
                arrayList.removeAt(adapterPosition)
                EventBus.getInstance().kmsAddObserver.onNext("")
                notifyDataSetChanged()
                dialog.dismiss()
            }
            dialog.show()
        }

        /**
         * Fills the popup from travelModel, but save writes into arrayList at the holder's current
         * position. Both refer to the same object when called from the edit listener.
         */
        fun editItem(travelModel: TravelModel) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_travel_allowance)
            val window = dialog.window!!
            window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            val close = dialog.findViewById<ImageView>(R.id.close)
            val source = dialog.findViewById<EditText>(R.id.source)
            val destination = dialog.findViewById<EditText>(R.id.destination)
            val km = dialog.findViewById<EditText>(R.id.km)
            val from = dialog.findViewById<Button>(R.id.from)
            val to = dialog.findViewById<Button>(R.id.to)
            val travelAmount = dialog.findViewById<EditText>(R.id.travelAmountText)
            val travelAmountLayout = dialog.findViewById<TextInputLayout>(R.id.travelAmountLayout)
            val travelAmountCheckBox = dialog.findViewById<CheckBox>(R.id.travelAmountCheckBox)
            val to_fro = dialog.findViewById<RadioGroup>(R.id.to_fro)
            val singleSide = dialog.findViewById<RadioButton>(R.id.singleSide)
            val toFro = dialog.findViewById<RadioButton>(R.id.toFro)
            val cancel = dialog.findViewById<Button>(R.id.cancel)
            val save = dialog.findViewById<Button>(R.id.save)
            var travelString = travelModel.travelType
            val _travelAmount =    dialog.findViewById<EditText>(R.id.travelAmountText)
            val _travelAmountLayout = dialog.findViewById<TextInputLayout>(R.id.travelAmountLayout)
            val _travelAmountCheckBox = dialog.findViewById<CheckBox>(R.id.travelAmountCheckBox)
            if("Single Side".equals(travelString,ignoreCase = true)){
                singleSide.isChecked = true
            }
            else{
                toFro.isChecked = true
            }

            // Only the hint's currency label depends on the stored admin id: that one id gets KSHS
            // and every other value gets INR. The saved amount is the same plain text either way.
            if(PreferenceUtils.getInstance().adminId =="809")
            {
                _travelAmountLayout.hint = "Travel Amount (KSHS)"
            }else{
                _travelAmountLayout.hint = "Travel Amount (INR)"
            }
            source.setText(travelModel.source)
            destination.setText(travelModel.destination)
            km.setText(travelModel.km)
            from.text = M.getFormattedDate(travelModel.from)
            // The tag keeps the raw date string while the text shows the formatted one. Save reads
            // the tag, so stored dates stay in the raw form that M.getFormattedDate accepts.
            from.tag = travelModel.from
            to.text = M.getFormattedDate(travelModel.to)
            to.tag = travelModel.to
            from.setOnClickListener {
                // A new picker is built on each click. The context must be an AppCompatActivity,
                // or the cast throws ClassCastException before the picker shows.
                val myDatePicker = MyDatePicker()
                myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(dateSelected: String) {
                        super.onDateSelect(dateSelected)
                        from.tag = dateSelected
                        from.text = M.getFormattedDate(dateSelected)
                    }
                })
                myDatePicker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
            }
            to.setOnClickListener {
                val myDatePicker = MyDatePicker()
                myDatePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(dateSelected: String) {
                        super.onDateSelect(dateSelected)
                        to.tag = dateSelected
                        to.text = M.getFormattedDate(dateSelected)
                    }
                })
                myDatePicker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
            }
            // This local flag is captured by both the checkbox listener and the save handler. It
            // decides whether save demands an amount or stores "-".
            var isAddInr = false
            if (!TextUtils.isEmpty(travelModel.inr)&& !travelModel.inr!!.contains("-")) {
                // The checkbox is set before its listener is attached further down, so this
                // prefill does not run the listener's branches.
                travelAmountCheckBox.isChecked = true
                travelAmountLayout.visibility = View.VISIBLE
                travelAmount.setText(travelModel.inr)
                isAddInr = true
            } else {
                travelAmountLayout.visibility = View.GONE
                travelAmountCheckBox.isChecked = false
            }
            if("Single Side".equals(travelString,ignoreCase = true)){
                singleSide.isChecked = true
            }
            else{
                toFro.isChecked = true
            }
            travelAmountCheckBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->

                if (isChecked) {
                    isAddInr = true
                    travelAmountLayout.visibility = View.VISIBLE
                } else {
                    // Unchecking puts the "-" marker in the field while hiding it. If the user
                    // checks the box again and saves without retyping, validation rejects the "-".
                    travelAmount.setText( "-")
                    isAddInr = false
                    travelAmountLayout.visibility = View.GONE
                }
            }
            close.setOnClickListener { dialog.dismiss() }
            cancel.setOnClickListener { dialog.dismiss() }
            save.setOnClickListener {
                val sourceText = source.text.toString()
                val destinationText = destination.text.toString()
                val kmText = km.text.toString()
                val travelAmountText = travelAmount.text.toString()
                // A button with no tag gives a null date, which is stored as null.
                val fromText = from.tag?.toString()
                val toText = to.tag?.toString()
                val selectedType = to_fro.checkedRadioButtonId
                // Any selection other than toFro, including no selection, is saved as "Single
                // Side".
                val travelType = if (selectedType == R.id.toFro) "To and Fro" else "Single Side"
                if (isAddInr) {
                    // A rejected amount leaves the dialog open and the entry untouched. The early
                    // return skips every later assignment.
                    if (TextUtils.isEmpty(travelAmount.text.toString()) || travelAmount.text.toString().contains("-")) {
                        Toast.makeText(context, "Enter travel amount", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    (arrayList[adapterPosition] as TravelModel).inr = travelAmountText
                }else{
                    (arrayList[adapterPosition] as TravelModel).inr = "-"
                    // Clears the hidden field after "-" has been stored in the model, so it does
                    // not affect the value just saved.
                    travelAmount.setText("")
                }
                (arrayList[adapterPosition] as TravelModel).destination = destinationText
                (arrayList[adapterPosition] as TravelModel).source = sourceText
                (arrayList[adapterPosition] as TravelModel).km = kmText
                (arrayList[adapterPosition] as TravelModel).travelType = travelType
                (arrayList[adapterPosition] as TravelModel).from = fromText
                (arrayList[adapterPosition] as TravelModel).to = toText
                // The entry was changed in place through its mutable properties, so only this row
                // needs redrawing.
                notifyItemChanged(adapterPosition)
                // Emitted after the list is updated, so a listener reading the list sees the new
                // km value.
                EventBus.getInstance().kmsAddObserver.onNext(kmText)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * A plain class with mutable properties, so edits made through arrayList change the shared
     * entry directly. inr uses "-" for no amount, and from and to hold raw date strings, not
     * formatted ones.
     */
    class TravelModel(
        var source:String,
        var destination:String,
        var km:String?,
        var inr:String?,
        var travelType:String,
        var from:String?,
        var to:String?
    )
}
