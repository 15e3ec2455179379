/*
 * Shows a read-only record of a distributor order visit: its products, attachments, check-in and
 * check-out addresses and times, time spent and remarks. The data arrives in one of two ways,
 * chosen by the intent action. Either a PlacedDistributorModel parcel is passed in the intent, or,
 * for the amount-placed action, the activity fetches the order from the employee API using ids
 * passed in the intent. Each path runs a populate routine that copies the meeting fields into
 * activity state and refills the companion-level selectedProducts list. That routine then disables
 * every input and finally refreshes the meeting buttons and the product-count label. The check-in
 * and check-out dialogs read from the parcelled model when it has an address and otherwise fall
 * back to the copied fields.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_place_order.*

import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OrderCheckInCheckoutResponse
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.invisible
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.utils.M

class ViewDistributorPlaceOrderActivity : AppCompatActivity() {
    /**
     * Created in onCreate with the DAILY_RECORD download type; the populate methods append
     * attachments to it but never remove any.
     */
    var adapter: AttachmentListAdapter? = null
    /**
     * These two flags are set by the populate methods from whether the check-in or check-out
     * address is non-empty, and updateMeetingButtons reads them.
     */
    var meetingInDone = false
    var meetingOutDone = false
    private var action: String? = null
    private var placedDistributorModel: PlacedDistributorModel? = null
    private var rxPermissions: RxPermissions? = null
    private var location: Location? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Copies of the visit's meeting fields; openCheckin and openCheckout show these when
     * placedDistributorModel has no address, which is the case on the amount-placed path where no
     * model parcel is passed.
     */
    private var meetingInTime: String? = null
    private var meetingInLocation: String? = null
    private var meetingInLat: String? = null
    private var meetingInLon: String? = null
    private var meetingOutTime: String? = null
    private var meetingOutLocation: String? = null
    private var meetingOutLat: String? = null
    private var meetingOutLon: String? = null
    private var menu: Menu? = null
    var docPaths = ArrayList<String>()
    private var pathOfCheckinAttachment: String? = null
    private var orderId: String? = null
    private var idType: String? = null
    private var type: String? = null
    private var id: String? = null
    private var userid: String? = null
    private var idOfAttachment: String? = null
    private var partyName: String? = null
    private var userId: String? = null
    var idOfuploadedAttachment: String? = null
    private var idOfProduct: String? = null

    /**
     * Holds the order-status request so that onDestroy can drop it.
     */
    private val disposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_order)
        // The action decides which entry path is taken further down: ACTION_AMOUNT_PLACED triggers
        // a network load, while other actions rely on the parcel.
        action = intent.action
        type = "distributor"
        // This is null when the activity was started through amountPlaced, because that builder
        // puts no model extra.
        placedDistributorModel = intent.getParcelableExtra("placedDistributorModel")
        // Attachments scroll sideways; the fixed-size hint is set because the list's own bounds do
        // not depend on how many items the adapter holds.
        attachment_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        attachment_list.setHasFixedSize(true)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        attachment_list.adapter = adapter

        // The non-edit entry fills the screen immediately from the parcel; the amount-placed entry
        // fills it later, in checkOrderStatus.
        placedDistributorModel?.let { setDataFromModel(it) }
        viewProduct.setOnClickListener {
            if (selectedProducts.isEmpty()) {
                toast(this, "No products")
            } else {
                // Product history opens only for the two view actions, and only when there is
                // either a model or an idType to identify the order; with an empty product list a
                // toast is shown instead.
                if ((action == ACTION_NON_EDIT || action == ACTION_AMOUNT_PLACED)
                        && (placedDistributorModel != null || !TextUtils.isEmpty(idType))) {
                    OutletProductsActivity.startHistoryDist(this, type, placedDistributorModel)
                }
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewAdrsCheckin.setOnClickListener { openCheckin() }
        viewAdrsCheckout.setOnClickListener { openCheckout() }

        // Only this path reads the id extras; the userid, id and idType strings are passed
        // unchanged to the isOrderPlaced query.
        if (ACTION_AMOUNT_PLACED == action) {
            concernedPerson.visibility = View.GONE
            idType = intent?.getStringExtra("idType")
            orderId = intent?.getStringExtra("id")
            userid = intent?.getStringExtra("userid")
            checkOrderStatus()
        }

    }

    private fun checkOrderStatus() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks below may touch views. On a success value of "1" with non-null data, the
        // screen is populated; any other response shows the server's message.
        disposable.add(APIService.getEmployeeApi().isOrderPlaced(userid, orderId, idType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response: OrderCheckInCheckoutResponse ->
                    if (response?.success == "1" && response.data != null) {
                        setDataFromModel1(response.data)
                    } else {
                        ToastUtils.shortToast(this, response?.message)
                    }
                }, { e: Throwable ->
                    Log.e(TAG, "checkOrderStatus: ", e)
                    // A network-level IOException shows the fixed no-internet string, and any
                    // other error shows its localized message.
                    if (e is IOException) {
                        ToastUtils.shortToast(this, R.string.no_internet)
                    } else {
                        ToastUtils.shortToast(this, e.localizedMessage)
                    }
                }))
    }

    /**
     * Populates the screen from the intent's parcel, which carries at most one attachment, unlike
     * the list in setDataFromModel1.
     */
    private fun setDataFromModel(placedOutletModel: PlacedDistributorModel) {
        val attachment = placedOutletModel.attachment
        if (attachment != null) {
                // When an attachment exists the close button is hidden; when none exists the whole
                // attachment area is hidden and a placeholder text is set instead.
                btn_close.visibility = View.GONE
            adapter?.addItem(AttachmentListAdapter.ResumeModel(
                    attachment.id,
                    attachment.attachment))
        } else {
            attachment_roots.visibility = View.GONE
            attachytext.text = "No Attachments"
        }
        hide(fieldContainer)
        // selectedProducts lives in the companion object, so it outlives this activity instance.
        // It is cleared first so that products from an order viewed earlier are not added to this
        // one.
        selectedProducts.clear()
        placedOutletModel.products?.let { selectedProducts.addAll(it) }
        hide(addProduct)
        viewProduct.text = "view products " + selectedProducts.size
        meetingInLocation = placedOutletModel.checkin_address
        meetingInLat = placedOutletModel.checkin_latitude
        meetingInLon = placedOutletModel.checkin_longitude
        meetingInTime = placedOutletModel.checkin_time
        meetingOutTime = placedOutletModel.checkout_time
        meetingOutLocation = placedOutletModel.checkout_address
        meetingOutLat = placedOutletModel.checkout_latitude
        meetingOutLon = placedOutletModel.checkout_longitude
        // The address row is hidden only when both addresses are empty; one address alone is
        // enough to show it.
        if (TextUtils.isEmpty(placedOutletModel.checkin_address) && TextUtils.isEmpty(placedOutletModel.checkout_address)) {
            hide(viewAdrsLinear)
        } else {
            show(viewAdrsLinear)
        }
        // The time-spent row is only ever made visible here, never hidden, so it keeps whatever
        // visibility the layout gives it when the value is empty.
        if (!TextUtils.isEmpty(placedOutletModel.spent_meeting_time)) {
                meetingTimeSpent.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the missing button's space, so the other button does
        // not shift position.
        if (!TextUtils.isEmpty(placedOutletModel.checkin_address)) {
                show(viewAdrsCheckin)
            meetingInDone = true
        } else {
            meetingInDone = false
                invisible(viewAdrsCheckin)
        }
        if (!TextUtils.isEmpty(placedOutletModel.checkout_address)) {
            meetingOutDone = true
            show(viewAdrsCheckout)
        } else {
            meetingOutDone = false
            invisible(viewAdrsCheckout)
        }
        meetingTimeSpentText.text = placedOutletModel.spent_meeting_time
        parents.visibility = View.GONE
        remarks.setText(placedOutletModel.remarks)
        btnAdd.visibility = View.GONE
        // Every editable field and button is disabled, which makes the form display-only whichever
        // entry path was used.
        previousOrder.isEnabled = false
        productCode.isEnabled = false
        qtyinPcs.isEnabled = false
        custProductCode.isEnabled = false
        meetingIn.isEnabled = false
        meetingOut.isEnabled = false
        priceinclvat.isEnabled = false
        distributorPrice.isEnabled = false
        priceinclrrp.isEnabled = false
        balance.isEnabled = false
        done.isEnabled = false
        remarks.isEnabled = false
        // Runs after the done flags above are assigned, because it reads them to set the button
        // states.
        updateMeetingButtons()
        handleViewProductsButton()
    }

    /**
     * Same as setDataFromModel but for the API response, which is nullable and carries an
     * attachment list. Every attachment in that list is added to the adapter.
     */
    private fun setDataFromModel1(placedOutletModel: PlacedOutletModel?) {
        val attachments = placedOutletModel?.attachments
        // An empty attachment list is treated the same as a missing one.
        if (attachments != null && attachments.isNotEmpty()) {
                btn_close.visibility = View.GONE
            for (attachment in attachments) {
                adapter?.addItem(AttachmentListAdapter.ResumeModel(
                        attachment.id,
                        attachment.attachment))
            }
        } else {
            attachment_roots.visibility = View.GONE
            attachytext.text = "No Attachments"
        }
        hide(fieldContainer)
        selectedProducts.clear()
        // A null model leaves selectedProducts empty after the clear, so the label ends up as
        // plain "view products".
        placedOutletModel?.products?.let { selectedProducts.addAll(it) }
        hide(addProduct)
        viewProduct.text = "view products " + selectedProducts.size
        meetingInLocation = placedOutletModel?.checkin_address
        meetingInLat = placedOutletModel?.checkin_latitude
        meetingInLon = placedOutletModel?.checkin_longitude
        meetingInTime = placedOutletModel?.checkin_time
        meetingOutTime = placedOutletModel?.checkout_time
        meetingOutLocation = placedOutletModel?.checkout_address
        meetingOutLat = placedOutletModel?.checkout_latitude
        meetingOutLon = placedOutletModel?.checkout_longitude
        if (TextUtils.isEmpty(placedOutletModel?.checkin_address) && TextUtils.isEmpty(placedOutletModel?.checkout_address)) {
            hide(viewAdrsLinear)
        } else {
            show(viewAdrsLinear)
        }
        if (!TextUtils.isEmpty(placedOutletModel?.spent_meeting_time)) {
                meetingTimeSpent.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(placedOutletModel?.checkin_address)) {
                show(viewAdrsCheckin)
            meetingInDone = true
        } else {
            meetingInDone = false
                invisible(viewAdrsCheckin)
        }
        if (!TextUtils.isEmpty(placedOutletModel?.checkout_address)) {
            meetingOutDone = true
            show(viewAdrsCheckout)
        } else {
            meetingOutDone = false
            invisible(viewAdrsCheckout)
        }
        meetingTimeSpentText.text = placedOutletModel?.spent_meeting_time
        parents.visibility = View.GONE
        remarks.setText(placedOutletModel?.remarks)
        btnAdd.visibility = View.GONE
        previousOrder.isEnabled = false
        productCode.isEnabled = false
        qtyinPcs.isEnabled = false
        custProductCode.isEnabled = false
        meetingIn.isEnabled = false
        meetingOut.isEnabled = false
        priceinclvat.isEnabled = false
        distributorPrice.isEnabled = false
        priceinclrrp.isEnabled = false
        balance.isEnabled = false
        done.isEnabled = false
        remarks.isEnabled = false
        updateMeetingButtons()
        handleViewProductsButton()
    }



    /**
     * Builds a title-less, full-width popup from popup_new_meeting_time each time it is opened, so
     * nothing is cached between openings.
     */
    private fun openCheckout() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)
        title.text = "CheckOut Status"
        // A non-empty address on the parcel wins; otherwise the time and address stored by
        // whichever populate method ran are used. M.getFormattedTime receives either time value as
        // it is.
        if (!TextUtils.isEmpty(placedDistributorModel?.checkout_address)) {
                viewAdrsCheckout.visibility = View.VISIBLE
            time.text = M.getFormattedTime(placedDistributorModel?.checkout_time)
            address.text = placedDistributorModel?.checkout_address
        } else {
            time.text = M.getFormattedTime(meetingOutTime)
            address.text = meetingOutLocation
        }
        close.setOnClickListener { dialog.dismiss() }
        // The popup is not cancelable, so it closes only through the close icon's listener.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun openCheckin() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val close = dialog.findViewById<ImageView>(R.id.close)
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        val showImages = dialog.findViewById<ImageView>(R.id.showImages)
        title.text = "CheckIn Status"
        // The check-in image comes only from the parcelled model, so on the amount-placed path the
        // image views are always hidden.
        if (placedDistributorModel?.checkin_image != null) {
            textAttachment.visibility = View.VISIBLE
            showImages.visibility = View.VISIBLE
            textAttachment.text = "Check-in Image"
            // The !! relies on the null check of checkin_image in the condition just above.
            GlideApp.with(this).load(placedDistributorModel?.checkin_image!!.attachment).centerCrop().into(showImages)
        } else {
            textAttachment.text = "No Check-in Image"
            textAttachment.visibility = View.GONE
            showImages.visibility = View.GONE
        }
        // Besides filling the dialog, this branch also forces the address row and the check-in
        // button visible on the main screen.
        if (!TextUtils.isEmpty(placedDistributorModel?.checkin_address)) {
                viewAdrsLinear.visibility = View.VISIBLE
                viewAdrsCheckin.visibility = View.VISIBLE
            time.text = M.getFormattedTime(placedDistributorModel?.checkin_time)
            address.text = placedDistributorModel?.checkin_address
        } else {
            time.text = M.getFormattedTime(meetingInTime)
            address.text = meetingInLocation
        }
        close.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Sets the label from the shared product list, for example "view products 3" for three
     * products and just "view products" when the list is empty.
     */
    private fun handleViewProductsButton() {
        if (selectedProducts.isEmpty()) {
            viewProduct.text = "view products"
        } else {
            viewProduct.text = "view products " + selectedProducts.size
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume because selectedProducts is shared and may have changed while
        // another screen was in front.
        handleViewProductsButton()
    }

    override fun onDestroy() {
        // Clearing disposes the pending order request, so its callback does not reach views of a
        // destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow acts as back; the item is still passed on to the superclass
        // afterwards.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateMeetingButtons() {
        // Each button shows its done state twice: through its activated state and through a green
        // check drawable on its right side, which is removed when the step is not done.
        meetingIn?.setActivated(meetingInDone)
        meetingOut?.setActivated(meetingOutDone)
        if (meetingInDone) {
            meetingIn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
        } else {
            meetingIn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        if (meetingOutDone) {
            meetingOut?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
        } else {
            meetingOut?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * The action strings identify the entry mode. Only ACTION_NON_EDIT and ACTION_AMOUNT_PLACED
     * are tested in this class.
     */
    companion object {
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"
        const val ACTION_DISPATCH = "Action.Dispatch"
        const val ACTION_ADMIN_VIEW = "Action.ACTION_ADMIN_VIEW"
        const val ACTION_AMOUNT_PLACED = "Action.ACTION_AMOUNT_PLACED"
        const val REQUEST_TAKE_PHOTO = 333
        private const val TAG = "PlaceOrderActivity"
        /**
         * This list is shared by every instance and survives after the activity closes. Each
         * populate method clears and refills it, and the product-history screen is opened while it
         * holds the current order's products.
         */
        val selectedProducts = ArrayList<OutletProductModel>()
        /**
         * Starts the parcel-driven, non-edit view; the extra key must match the one read in
         * onCreate.
         */
        fun nonEditableDistributor(context: Context, placedDistributorModel: PlacedDistributorModel) {
            val intent = Intent(context, ViewDistributorPlaceOrderActivity::class.java)
            intent.putExtra("placedDistributorModel", placedDistributorModel)
            intent.action = ACTION_NON_EDIT
            context.startActivity(intent)
        }

        /**
         * Starts the API-driven view. The three ids go into the extras read in the
         * ACTION_AMOUNT_PLACED branch of onCreate, and any of them may be null.
         */
        fun amountPlaced(context: Context, idType: String?, id: String?, userid: String?) {
            val intent = Intent(context, ViewDistributorPlaceOrderActivity::class.java)
            intent.action = ACTION_AMOUNT_PLACED
            intent.putExtra("idType", idType)
            intent.putExtra("id", id)
            intent.putExtra("userid", userid)
            context.startActivity(intent)
        }
    }
}
