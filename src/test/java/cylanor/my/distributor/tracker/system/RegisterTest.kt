/*
 * Tests admin registration from the login screen. PuneGeocoder replaces Robolectric's Geocoder so
 * that any picked place resolves to a fixed two-line address. filledForm reaches the form through
 * Register, types the fields and taps the address field to start the place search. It returns a
 * place as the search's result and checks the comma-joined address. One test then agrees to the
 * terms and submits, expecting a stored request and a closing OK dialog. The other submits without
 * agreeing and expects a message and no request.
 */
package cylanor.my.distributor.tracker.system

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminRegisterActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device's geocoder: every place is at "12 MG Road, Pune" (Robolectric's own knows no place). */
@Implements(Geocoder::class)
class PuneGeocoder {
    /**
     * Ignores the coordinates and max, always answering with one Address whose lines are at
     * indexes 0 and 1.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        listOf(Address(Locale.getDefault()).apply { setAddressLine(0, "12 MG Road"); setAddressLine(1, "Pune") })
}

/** J12: a prospective admin asks for an account from the login screen's Register. */
@Config(shadows = [PuneGeocoder::class])
class RegisterTest : AppTest() {

    /** Login -> Register, the form filled (the address picked from the place search) but the terms not yet agreed. */
    private fun filledForm(): Activity {
        val login = launch(LoginActivity::class.java)
        view<TextView>(login) { it.text.toString() == "Register" }.performClick()
        val form = next(login)
        assertTrue(form is AdminRegisterActivity)
        view<EditText>(form) { it.hint == "Company Name" }.setText("Sunrise Traders")
        view<EditText>(form) { it.hint == "Email ID" }.setText("owner@sunrise.in")
        view<EditText>(form) { it.hint == "Mobile or Phone No." }.setText("9811122233")
        // An ACTION_UP touch, not a click, is what opens the place search on this field.
        form.findViewById<EditText>(R.id.addresss).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val search = shadowOf(form).nextStartedActivityForResult
        // The Place is delivered as the search's answer; its coordinates are then ignored by the
        // geocoder.
        shadowOf(form).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra(Autocomplete.EXTRA_PLACE, Place("place-1", LatLng(18.52, 73.85))))
        idle()
        // The address lines are joined with a comma and no space, giving 12 MG Road,Pune.
        assertEquals("12 MG Road,Pune", form.findViewById<EditText>(R.id.addresss).text.toString())
        return form
    }

    @Test
    fun registrationRequestIsStored() {
        val form = filledForm()
        // The first CheckBox in the window is taken as the terms box.
        view<CheckBox>(form) { true }.performClick()
        view<TextView>(form) { it.text.toString() == "Register" }.performClick()
        // Waits for the success dialog's OK button, which appears once the backend has answered.
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.ok) != null }
        val request = Backend.db().rows("register_requests").single()
        assertEquals(listOf("Sunrise Traders", "9811122233", "12 MG Road,Pune", "Company"),
            listOf(request.str("name"), request.str("phone"), request.str("address"), request.str("admin_type")))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ok).performClick()
        assertTrue(form.isFinishing)
    }

    @Test
    fun termsMustBeAgreed() {
        val form = filledForm()
        view<TextView>(form) { it.text.toString() == "Register" }.performClick()
        idle()
        assertTrue(texts(form).contains("Please agree to our Terms & Conditions."))
        assertTrue(Backend.db().rows("register_requests").isEmpty())
    }
}
