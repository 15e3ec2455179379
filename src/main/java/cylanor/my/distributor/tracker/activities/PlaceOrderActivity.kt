/*
 * Runs one order screen whose mode comes from the intent action: no action, edit-delete or
 * particular makes it editable, and any other action makes it read-only. It fills from the order
 * it was given, or asks the server for the party's last order. Check-in and check-out share one
 * path: meetingCheckIn stores the wanted side in mediaType, a location reaching updateLocationUI
 * passes it to saveMeeting, and the server's answer marks that side done. Products collect in the
 * companion's selectedProducts, with customer code and RRP kept in productExtras, and placeOrder
 * joins them into comma lists.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.learnpainless.core.utils.LPLUtils
import com.mirozo.common.tasks.ImageCompressor
import com.mirozo.searchdialog.SearchDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_place_order.*

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponseDummy
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.toast

/**
 * An order at one party (an outlet, or a distributor when type is "distributor"): the employee checks
 * in with a selfie and the location, picks products (search dialog, product code or
 * ProductSpinnerActivity), checks out and submits. The helper classes beside it (GetProducts*,
 * ProductCode*, InitFusedLocation*, ...) do the product and location work on this activity. The view
 * actions show a placed order read-only.
 */
class PlaceOrderActivity : BaseActivity() {

    /** Set once getProducts answers; GetProductsResponseConsumer builds it. */
    var spinnerDialog: SearchDialog<ProductListResponse.ProductListModel>? = null

    /** The order the screen was opened with; while set, the product pickers are locked to its product. */
    var placedOutletModel: PlacedOutletModel? = null

    /** The product picked for the fields above "Add product". */
    var idOfProduct: String? = null

    /**
     * While null, createLocationRequest asks for no updates and onDestroy has none to remove.
     */
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * The latest location seen. A meeting asked for later can use it without waiting for a new
     * one.
     */
    private var location: Location? = null

    /** The meeting that waits for a location fix; null when none does. */
    var mediaType: MediaType? = null

    private var action: String? = null
    private var id: String? = null
    private var type: String? = null
    private var userId: String? = null
    private var partyName: String? = null
    private var orderId: String? = null
    /**
     * Besides the controls shown, this decides how checkOrderStatus treats a found order.
     */
    private var editable = false

    /**
     * Check-out is refused until check-in is done, and a side already done ignores further taps.
     */
    var meetingInDone = false
    var meetingOutDone = false
    private var meetingInTime: String? = null
    private var meetingInLocation: String? = null
    private var meetingInLat: String? = null
    private var meetingInLon: String? = null
    private var meetingOutTime: String? = null
    private var meetingOutLocation: String? = null
    private var meetingOutLat: String? = null
    private var meetingOutLon: String? = null
    private var idOfCheckinImage: String? = null
    private var checkinImage: String? = null
    /**
     * The file the camera writes the selfie to; onActivityResult uploads from this path, not from
     * the result data.
     */
    private var currentPhotoPath: String? = null

    /** Customer product code and RRP price by product id: OutletProductModel has no room for them. */
    private val productExtras = HashMap<String?, Pair<String, String>>()
    /**
     * Server ids of the attachments, kept in the order they were added, including those of a
     * loaded order; sent comma-joined with the order.
     */
    private val attachmentIds = ArrayList<String>()
    var adapter: AttachmentListAdapter? = null
    private var rxPermissions: RxPermissions? = null
    /**
     * One watcher instance, so getProductInfo can detach and reattach this same object.
     */
    private val productCodeWatcher = ProductCodeTextWatcher(this)
    private val disposable = CompositeDisposable()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // Only the first location in each result is used.
            locationResult?.locations?.firstOrNull()?.let { updateLocationUI(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_order)
        action = intent.action
        id = intent.getStringExtra(ID)
        // A missing type means an outlet order.
        type = intent.getStringExtra(TYPE) ?: "outlets"
        userId = intent.getStringExtra(USER_ID)
        partyName = intent.getStringExtra(NAME)
        placedOutletModel = intent.getParcelableExtra(MODEL)
        editable = action == null || action == ACTION_EDIT_DELETE || action == ACTION_PARTICULAR
        rxPermissions = RxPermissions(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = partyName ?: "Place Order"
        // The companion list outlives activities, so each new screen empties it before anything is
        // added.
        selectedProducts.clear()

        attachment_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        attachment_list.adapter = adapter
        btn_close.visibility = View.GONE
        viewAdrsCheckin.setOnClickListener { openMeeting(true) }
        viewAdrsCheckout.setOnClickListener { openMeeting(false) }
        viewProduct.setOnClickListener {
            // Editable screens open the shared list for changes; read-only ones show the loaded
            // order's history.
            if (selectedProducts.isEmpty()) toast("No products")
            else if (editable) OutletProductsActivity.showEditAndDelete(this, null, type)
            else OutletProductsActivity.startHistory(this, placedOutletModel, type)
        }

        if (editable) {
            // The product list is loaded only when products can be picked.
            getProducts()
            productList.setOnClickListener { spinnerDialog?.showDialog() }
            customSpn.setOnClickListener { ProductSpinnerActivity.start(this) }
            productCode.addTextChangedListener(productCodeWatcher)
            addProduct.setOnClickListener { addProductLine() }
            // Check-in begins with the selfie; once check-in is done, a tap does nothing.
            meetingIn.setOnClickListener { if (!meetingInDone) callTakeSelfie() }
            meetingOut.setOnClickListener {
                if (!meetingInDone) SnackBarUtils.show(root, "you must checkin first.")
                else if (!meetingOutDone) meetingCheckIn(MediaType.CHECKOUT)
            }
            btnAttachment.setOnClickListener { photoPickerWithPermissionCheck() }
            btnAdd.setOnClickListener { placeOrder() }
        } else {
            for (view in arrayOf(fieldContainer, addProduct, parents, btnAttachment)) view.visibility = View.GONE
            for (view in arrayOf(concernedPerson, meetingIn, meetingOut, done, balance, remarks)) view.isEnabled = false
        }
        // An order opened from a list is shown as it is; otherwise the party's last order is asked
        // for: the admin views it, the employee goes on with it when it is today's.
        placedOutletModel?.let { fillFromOrder(it) } ?: checkOrderStatus()
        // Sets the buttons for an empty screen; fillFromOrder sets them again when an order
        // arrives.
        updateMeetingButtons()
    }

    private fun checkOrderStatus() {
        // Uses the party id and type from the intent. For an employee the user is always the
        // signed-in one, as partyUserId decides.
        disposable.add(APIService.getEmployeeApi().isOrderPlaced(partyUserId(), id, type ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val model = it?.data
                // A read-only screen keeps and shows a found order whatever its date. An editable
                // one fills from it only when it was created today, so an older order leaves an
                // empty form. On an editable screen a missing order is silent.
                if (it?.success == "1" && model != null) {
                    if (!editable) {
                        placedOutletModel = model
                        fillFromOrder(model)
                    } else if (M.isToday(model.created)) {
                        fillFromOrder(model)
                    }
                } else if (!editable) {
                    toast(it?.message)
                }
            }, CheckOrderStatusErrorConsumer))
    }

    /** Employees act for themselves; anyone else for the user the list was opened for. */
    private fun partyUserId(): String? =
        if (PreferenceUtils.getInstance().isEmployee) PreferenceUtils.getInstance().userId else userId

    /**
     * Case-insensitive: "Distributor" or "DISTRIBUTOR" also selects the distributor endpoints and
     * price field.
     */
    private fun isDistributorOrder() = "distributor".equals(type, true)

    private fun fillFromOrder(model: PlacedOutletModel) {
        orderId = model.id
        meetingInLocation = model.checkin_address
        meetingInLat = model.checkin_latitude
        meetingInLon = model.checkin_longitude
        meetingInTime = model.checkin_time
        meetingOutLocation = model.checkout_address
        meetingOutLat = model.checkout_latitude
        meetingOutLon = model.checkout_longitude
        meetingOutTime = model.checkout_time
        // A side counts as done when its address is non-empty, whatever its time says.
        meetingInDone = !TextUtils.isEmpty(model.checkin_address)
        meetingOutDone = !TextUtils.isEmpty(model.checkout_address)
        idOfCheckinImage = model.checkin_image?.id
        checkinImage = model.checkin_image?.attachment
        if (!TextUtils.isEmpty(model.spent_meeting_time)) {
            meetingTimeSpent.visibility = View.VISIBLE
            meetingTimeSpentText.text = model.spent_meeting_time
        }
        // The order's products replace the list rather than merging into it.
        selectedProducts.clear()
        model.products?.let { selectedProducts.addAll(it) }
        // cust_pro_code and price_rrp are comma lists that run parallel to products, and missing
        // entries become "". E.g. products A,B with cust_pro_code "X" map A to "X" and B to "".
        val custCodes = model.cust_pro_code?.split(",").orEmpty()
        val rrps = model.price_rrp?.split(",").orEmpty()
        selectedProducts.forEachIndexed { i, p -> productExtras[p.productId] = custCodes.getOrElse(i) { "" } to rrps.getOrElse(i) { "" } }
        model.attachments?.forEach {
            // A null id is stored as "", which placeOrder sends as an empty entry, e.g. "4,,7".
            attachmentIds.add(it.id ?: "")
            adapter?.addItem(AttachmentListAdapter.ResumeModel(it.id, it.attachment))
        }
        if (!editable && model.attachments.isNullOrEmpty()) attachytext.text = "No Attachments"
        concernedPerson.setText(model.concernedPerson)
        remarks.setText(model.remarks)
        updateMeetingButtons()
        updateTotals()
    }

    fun getProducts() {
        // A missing realAdminId is sent as "", while getProductInfo passes it as it is.
        disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetProductsResponseConsumer(this), { showError("getProducts", it) }))
    }

    /** Called by ProductCodeDelayTask once the code has rested for a second. */
    fun getProductInfo(code: String) {
        disposable.add(APIService.getEmployeeApi().getProductByCode(code, PreferenceUtils.getInstance().realAdminId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val product = it?.data
                if (it?.success == "1" && product != null) {
                    // The handler writes the code field again; unwatched, so no second lookup starts.
                    productCode.removeTextChangedListener(productCodeWatcher)
                    GetProductsSelectionHandler(this).invoke(product)
                    productCode.addTextChangedListener(productCodeWatcher)
                }
            }, { showError("getProductInfo", it) }))
    }

    private fun addProductLine() {
        // Both checks come before any value is read.
        if (TextUtils.isEmpty(idOfProduct)) {
            SnackBarUtils.show(root, "Select Product")
            return
        }
        if (qtyinPcs.length() <= 0) {
            SnackBarUtils.show(root, "Enter Quantity.")
            return
        }
        // A blank or non-numeric price or quantity counts as 0. E.g. price "12.5" and quantity "4"
        // give total 50.0, and price "abc" gives 0.0. A distributor order prices from
        // distributorPrice.
        val price = (if (isDistributorOrder()) distributorPrice else priceinclvat).text.toString().toFloatOrNull() ?: 0f
        val total = price * (qtyinPcs.text.toString().toIntOrNull() ?: 0)
        selectedProducts.add(OutletProductModel(productList.text.toString(), idOfProduct, previousOrder.text.toString(),
            productCode.text.toString(), qtyinPcs.text.toString(), priceinclvat.text.toString(), total.toString(),
            null, null, distributorPrice.text.toString()))
        // Keyed by product id, so a second line for the same product replaces the first line's
        // code and RRP.
        productExtras[idOfProduct] = custProductCode.text.toString() to priceinclrrp.text.toString()
        // Clearing the pick means the next line needs a product chosen again.
        idOfProduct = null
        productList.text = "Select Product"
        customSpn.setCustomSpinnerText("Select Product")
        // Every entry field is emptied after a line is added.
        for (field in arrayOf(previousOrder, productCode, qtyinPcs, custProductCode, priceinclvat, distributorPrice, priceinclrrp)) {
            field.setText(null)
        }
        updateTotals()
    }

    /** The order's quantity and value are the sums of its products (OutletProductsActivity may edit them). */
    private fun updateTotals() {
        // E.g. three products read "view products 3".
        viewProduct.text = if (selectedProducts.isEmpty()) "view products" else "view products " + selectedProducts.size
        // With no products, the quantity and value fields keep whatever they already hold.
        if (selectedProducts.isEmpty()) return
        // Unparsable values count as 0: quantities "2","x","5" give 7, and totals "10.5","3" give
        // 13.5.
        done.setText(selectedProducts.sumOf { it.quantity?.toIntOrNull() ?: 0 }.toString())
        balance.setText(selectedProducts.map { it.total?.toFloatOrNull() ?: 0f }.sum().toString())
    }

    private fun placeOrder() {
        // Checked in order: products, then total quantity, then total value.
        if (selectedProducts.isEmpty()) {
            SnackBarUtils.show(root, "Select Product")
            return
        }
        if (done.length() <= 0) {
            SnackBarUtils.show(root, "Enter Quantity.")
            return
        }
        if (balance.length() <= 0) {
            SnackBarUtils.show(root, "Enter Total Order Value.")
            return
        }
        // Takes one field from each product in list order and joins them with commas, with null as
        // "". E.g. quantities 2, null, 5 give "2,,5".
        val list = { value: (OutletProductModel) -> String? -> selectedProducts.joinToString(",") { value(it) ?: "" } }
        val api = APIService.getEmployeeApi()
        // orderId goes as "" until a check-in or a loaded order supplies one. Both calls share
        // their leading arguments in the same order. The distributor call adds distributor prices
        // before the attachment ids; the outlet call adds the concerned person after them.
        val request = if (isDistributorOrder()) api.placeDistributorOrder(orderId ?: "", partyUserId(), id,
            done.text.toString(), balance.text.toString(), list { it.productId }, remarks.text.toString(),
            list { it.total }, list { productExtras[it.productId]?.second }, list { it.price },
            list { productExtras[it.productId]?.first }, list { it.quantity }, list { it.productCode },
            list { it.previousStock }, meetingInLocation, meetingInLat, meetingInLon, meetingOutLocation,
            meetingOutLat, meetingOutLon, idOfCheckinImage, meetingInTime, meetingOutTime,
            list { it.distributor_price }, attachmentIds.joinToString(","))
        else api.placeOutletOrder(orderId ?: "", partyUserId(), id,
            done.text.toString(), balance.text.toString(), list { it.productId }, remarks.text.toString(),
            list { it.total }, list { productExtras[it.productId]?.second }, list { it.price },
            list { productExtras[it.productId]?.first }, list { it.quantity }, list { it.productCode },
            list { it.previousStock }, meetingInLocation, meetingInLat, meetingInLon, meetingOutLocation,
            meetingOutLat, meetingOutLon, idOfCheckinImage, meetingInTime, meetingOutTime,
            attachmentIds.joinToString(","), concernedPerson.text.toString())
        val progress = LPLUtils.showProgress(this)
        disposable.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LPLUtils.hideProgress(progress)
                toast(it?.message)
                // Only success "1" closes the screen; otherwise the message shows and the order
                // can be sent again.
                if (it?.success == "1") finish()
            }, {
                LPLUtils.hideProgress(progress)
                showError("placeOrder", it)
            }))
    }

    /** Check-in starts with a selfie where a camera app is there to take one. */
    private fun callTakeSelfie() {
        // Both permissions are asked in one request, and the single answer is true only when both
        // are granted.
        disposable.add(rxPermissions!!.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe({ granted ->
                if (granted) dispatchTakePictureIntent() else toast("Camera permission denied.")
            }, CallTakeSelfieErrorConsumer))
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no camera app the selfie is skipped, and check-in goes straight to the location
        // step.
        if (takePictureIntent.resolveActivity(packageManager) == null) {
            meetingCheckIn(MediaType.CHECKIN)
            return
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // A timestamped name in the app's own pictures folder, so each selfie gets its own file.
        val photo = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "JPEG_$timeStamp.jpg")
        currentPhotoPath = photo.absolutePath
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".fileProvider", photo))
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        // The answer returns to onActivityResult under REQUEST_TAKE_PHOTO.
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
    }

    /** Asks for the location; the check-in or check-out is saved once a fix comes to updateLocationUI. */
    private fun meetingCheckIn(meeting: MediaType) {
        // Set before the permission request, so a location arriving later knows which side to
        // save. A second call before then replaces the side.
        mediaType = meeting
        disposable.add(rxPermissions!!.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(InitFusedLocationPermissionConsumer(this), InitFusedLocationErrorConsumer))
    }

    fun createLocationRequest() {
        val locationRequest = LocationRequest()
        // Both intervals are in milliseconds: updates every 10 s, never faster than every 2 s.
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.priority = Constants.LOCATION_ACCURACY
        LocationServices.getSettingsClient(this)
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
            .addOnSuccessListener(this, CreateLocationRequestSuccessListener)
            .addOnFailureListener(this) { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        L.e(TAG, "createLocationRequest: ", sendEx)
                    }
                }
            }
        // Asked for alongside the settings check; results go to locationCallback on the current
        // thread's looper.
        fusedLocationProviderClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
    }

    fun updateLocationUI(location: Location?) {
        // A null location keeps the previous one.
        if (location != null) this.location = location
        val meeting = mediaType ?: return
        val fix = this.location ?: return
        // Cleared before saving, so later updates from the running request do not save the same
        // side again.
        mediaType = null
        saveMeeting(meeting == MediaType.CHECKIN, fix)
    }

    private fun saveMeeting(checkIn: Boolean, fix: Location) {
        val lat = fix.latitude.toString()
        val lon = fix.longitude.toString()
        // Falls back to "lat,lon" when getAddressName returns "-", as the enquiry screen does.
        val address = getAddressName(lat, lon).let { if (it == "-") "$lat,$lon" else it }
        val side = if (checkIn) "checkin" else "checkout"
        val api = APIService.getEmployeeApi()
        // The first check-in sends orderId as ""; the reply's id is then used for check-out and
        // the order.
        val request = if (isDistributorOrder()) api.checkinDistributor(orderId ?: "", partyUserId(), id, lat, lon, address, side)
        else api.checkinOutlet(orderId ?: "", partyUserId(), id, lat, lon, address, side)
        val progress = LPLUtils.showProgress(this, getString(if (checkIn) R.string.checking_in else R.string.checking_out))
        disposable.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LPLUtils.hideProgress(progress)
                if (it?.success == "1") {
                    // Keeps the current id when the reply carries none.
                    orderId = it.id ?: orderId
                    if (checkIn) {
                        meetingInDone = true
                        meetingInLocation = address
                        meetingInLat = lat
                        meetingInLon = lon
                        meetingInTime = M.getTodayTime()
                    } else {
                        meetingOutDone = true
                        meetingOutLocation = address
                        meetingOutLat = lat
                        meetingOutLon = lon
                        meetingOutTime = M.getTodayTime()
                    }
                    updateMeetingButtons()
                }
                // The server's message shows whether the save succeeded or not.
                toast(it?.message)
            }, {
                LPLUtils.hideProgress(progress)
                showError("saveMeeting", it)
            }))
    }

    private fun updateMeetingButtons() {
        meetingIn.isActivated = meetingInDone
        meetingOut.isActivated = meetingOutDone
        meetingIn.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (meetingInDone) R.drawable.checked_green else 0, 0)
        meetingOut.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (meetingOutDone) R.drawable.checked_green else 0, 0)
        // INVISIBLE keeps each link's space so the other stays in place. The row itself goes GONE
        // only when neither side is done.
        viewAdrsCheckin.visibility = if (meetingInDone) View.VISIBLE else View.INVISIBLE
        viewAdrsCheckout.visibility = if (meetingOutDone) View.VISIBLE else View.INVISIBLE
        viewAdrsLinear.visibility = if (meetingInDone || meetingOutDone) View.VISIBLE else View.GONE
    }

    private fun openMeeting(checkIn: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.findViewById<TextView>(R.id.title).text = if (checkIn) "CheckIn Status" else "CheckOut Status"
        dialog.findViewById<TextView>(R.id.time).text = M.getFormattedTime(if (checkIn) meetingInTime else meetingOutTime)
        dialog.findViewById<TextView>(R.id.address).text = if (checkIn) meetingInLocation else meetingOutLocation
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        val showImages = dialog.findViewById<ImageView>(R.id.showImages)
        // Only check-in has an image; a check-in without one hides the image area too.
        if (checkIn && checkinImage != null) {
            textAttachment.text = "Check-in Image"
            GlideApp.with(this).load(checkinImage).centerCrop().into(showImages)
        } else {
            textAttachment.visibility = View.GONE
            showImages.visibility = View.GONE
        }
        dialog.findViewById<ImageView>(R.id.close)
            .setOnClickListener(if (checkIn) OpenCheckinClickListener(dialog) else OpenCheckoutClickListener(dialog))
        // Back and outside taps do not close it; the close icon's listener receives the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    fun photoPicker() {
        // Up to eight photos per pick, none selected beforehand; the result comes to
        // onActivityResult under REQUEST_CODE_PHOTO.
        FilePickerBuilder.getInstance().setMaxCount(8)
            .setSelectedFiles(ArrayList())
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }

    /** Compresses and uploads the photos one by one: the selfie goes on to check in, the rest are attachments. */
    private fun upload(paths: List<String>, selfie: Boolean) {
        val api = APIService.getEmployeeApi()
        val progress = LPLUtils.showProgress(this)
        // flatMapIterable splits the compressed list, and concatMap uploads one photo at a time in
        // order, pairing each reply with its own path.
        disposable.add(ImageCompressor(this).compressImages(paths)
            .flatMapIterable { it }
            .concatMap { photo ->
                val part: MultipartBody.Part = M.createPart("attachment", photo.path)
                // All three endpoints take a single part named "attachment".
                val upload: Observable<BaseResponseDummy> = if (selfie) api.upload_outlet_selfie(part)
                else if (isDistributorOrder()) api.upload_distributor_attachment(part) else api.upload_outlet_attachment(part)
                upload.map { photo.path to it }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (path, response) ->
                if (response.success != "1") {
                    toast(response.message)
                } else if (selfie) {
                    idOfCheckinImage = response.id
                    checkinImage = path
                    // A stored selfie moves straight on to the location step for check-in.
                    meetingCheckIn(MediaType.CHECKIN)
                } else {
                    attachmentIds.add(response.id)
                    adapter?.addItem(AttachmentListAdapter.ResumeModel(response.id, path))
                }
            }, {
                // The progress goes away on error or after the last upload completes.
                LPLUtils.hideProgress(progress)
                showError("upload", it)
            }, { LPLUtils.hideProgress(progress) }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> currentPhotoPath?.let { upload(listOf(it), true) }
            FilePickerBuilder.REQUEST_CODE_PHOTO -> data?.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_PHOTOS)?.let { upload(it, false) }
            ProductSpinnerActivity.CODE -> {
                // ProductSpinnerActivity returns a list under "data"; only its first product is
                // used.
                @Suppress("UNCHECKED_CAST")
                (data?.getSerializableExtra("data") as? ArrayList<ProductListResponse.ProductListModel>)
                    ?.firstOrNull()?.let { GetProductsSelectionHandler(this).invoke(it) }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the answer on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun showError(method: String, t: Throwable) {
        L.e(TAG, "$method: ", t)
        // A network IOException shows the fixed no-internet text; other errors show their own
        // message.
        if (t is IOException) toast(R.string.no_internet) else toast(t.localizedMessage)
    }

    override fun onResume() {
        super.onResume()
        // OutletProductsActivity edits selectedProducts while it is on top.
        updateTotals()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Sharing is offered only on read-only screens.
        if (!editable) menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_share) {
            val model = placedOutletModel
            // Export asks for write-storage access, and a refusal does nothing. The party name
            // falls back to the order's own name.
            if (model == null) toast("No order") else disposable.add(rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ if (it) M.exportOutletOrder(this, model, partyName ?: model.name) }, { showError("export", it) }))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Stops the location updates, which would otherwise keep calling locationCallback after
        // the screen is gone.
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Selects saveMeeting's checkIn flag and with it the "checkin" or "checkout" side sent.
     */
    enum class MediaType {
        CHECKIN, CHECKOUT
    }

    companion object {
        private const val TAG = "PlaceOrderActivity"
        const val ACTION_EDIT_DELETE = "Action.ACTION_EDIT_DELETE"
        const val ACTION_ADMIN_VIEW = "Action.ACTION_ADMIN_VIEW"
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"
        const val ACTION_PARTICULAR = "Action.ACTION_PARTICULAR"
        const val ACTION_EXPORT = "Action.ACTION_EXPORT"
        const val REQUEST_TAKE_PHOTO = 333
        const val REQUEST_CHECK_SETTINGS = 789
        const val UPDATE_INTERVAL = 10000L
        const val FASTEST_INTERVAL = 2000L

        /** Extra keys; the distributor list adapter starts this screen with them directly. */
        const val ID = "id"
        const val TYPE = "type"
        const val USER_ID = "userId"
        const val NAME = "partyName"
        const val MODEL = "placedOutletModel"
        const val ADDRESS = "address"
        const val OUTLETS_DISTID = "distributorId"
        const val IS_DAILY_TASK_UPDATE = "isDailyTaskUpdate"

        /** The products of the order being built (or shown), shared with OutletProductsActivity. */
        val selectedProducts = ArrayList<OutletProductModel>()

        /** The employee places (or goes on with today's) order at the party. */
        fun showEditDelete(context: Context, id: String?, type: String?, userId: String?, partyName: String?) {
            start(context, ACTION_EDIT_DELETE, id, type, userId, partyName, null)
        }

        /** The party's last order by that user, read-only. */
        fun adminView(context: Context, id: String?, type: String?, userId: String?, partyName: String?) {
            start(context, ACTION_ADMIN_VIEW, id, type, userId, partyName, null)
        }

        fun startForExport(context: Context, type: String?, model: PlacedOutletModel?, userId: String?, partyName: String?) {
            start(context, ACTION_EXPORT, model?.outletId, type, userId, partyName, model)
        }

        /** A placed order opened to change it; the product pickers stay on its product. */
        fun startForParticular(context: Context, type: String?, model: PlacedOutletModel?, userId: String?, partyName: String?) {
            // Falls back to distributorId when outletId is null, so an order without an outlet
            // still gets a party id.
            start(context, ACTION_PARTICULAR, model?.outletId ?: model?.distributorId, type, userId, partyName, model)
        }

        fun nonEditable(context: Context, type: String?, model: PlacedOutletModel?, userId: String?, partyName: String?) {
            start(context, ACTION_NON_EDIT, model?.outletId, type, userId, partyName, model)
        }

        /**
         * Every starter goes through here, and onCreate decides editability from the action alone.
         */
        private fun start(context: Context, action: String, id: String?, type: String?, userId: String?,
                          partyName: String?, model: PlacedOutletModel?) {
            val intent = Intent(context, PlaceOrderActivity::class.java)
            intent.action = action
            intent.putExtra(ID, id)
            intent.putExtra(TYPE, type)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(NAME, partyName)
            intent.putExtra(MODEL, model)
            context.startActivity(intent)
        }
    }
}
