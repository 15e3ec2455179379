/*
 * Fetches the logged-in admin's subscription and exposes it through observable fields for data
 * binding, while it toggles the pay button and a progress dialog directly. Each onResume starts
 * one request. The response decides whether the plan is prime, which sets the plan title and hides
 * the pay button, or otherwise shows "No Plan" with the pay button. The detail fields are then
 * copied whenever details exist, and a failed request only shows a Snackbar.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import android.view.View
import android.widget.Button

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Subscription
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SubscriptionVM(internal var context: Context,private val root : View?,private val pay : Button?) : BaseObservable(){

    val memberId: ObservableField<String>
    val joinDate: ObservableField<String>
    val validUpto: ObservableField<String>
    val paymentId: ObservableField<String>
    val transctnId: ObservableField<String>
    val amount: ObservableField<String>
    val subscription: ObservableField<String>
    val employeeCount: ObservableField<String>
    val subscriptionPrime: ObservableField<Boolean>
    val noteVisible: ObservableField<Boolean>

    /**
     * Holds the prime flag from the last response; it is false until a response arrives and a
     * failure does not change it.
     */
    var isPrime = false

    init {
        employeeCount = ObservableField("0")
        subscriptionPrime = ObservableField(false)
        memberId = ObservableField()
        joinDate = ObservableField()
        validUpto = ObservableField()
        paymentId = ObservableField()
        transctnId = ObservableField()
        amount = ObservableField()
        subscription = ObservableField()
        noteVisible = ObservableField(true)
        // subscriptionPrime therefore starts true despite its false initial value, and it stays
        // true until onResponse resets it to false.
        subscriptionPrime.set(true)
    }

    fun onResume() {
        getSubscription_2()
    }

    private fun getSubscription_2(){
        // Both callbacks hide this dialog first, so each request closes the dialog it opened.
        val progress = LPLUtils.showProgress(context)
        APIService.getEmployeeApi().getPaymentAdmin(PreferenceUtils.getInstance().getUserId()).enqueue(object: Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                LPLUtils.hideProgress(progress)
                subscriptionPrime.set(false)
                // A plan counts as prime only when details exist and isPrime equals "1" ignoring
                // case.
                if(response.body() != null && response.body()!!.subscription_details != null && response.body()!!.subscription_details!!.isPrime.equals("1",true)){

                    subscription.set(response.body()!!.subscription_details!!.title)
                    pay?.visibility = View.GONE
                    isPrime = true
                    noteVisible.set(false);
                    // The note stays hidden unless the title contains trial, Trial, demo or Demo;
                    // "Free Trial" shows it, while "TRIAL" or "Gold" does not.
                    response.body()!!.subscription_details!!.title?.let {
                        if(it.contains("trial") || it.contains("Trial") || it.contains("demo") || it.contains("Demo"))
                            noteVisible.set(true)
                    }
                } else {
                    subscription.set("No Plan")
                    pay?.visibility = View.VISIBLE
                    isPrime = false
                    noteVisible.set(false)
                }

                // Detail fields are filled even for a non-prime plan, so a "No Plan" screen can
                // still show member id, dates and amount; without details they keep their earlier
                // values.
                if(response.body() != null && response.body()!!.subscription_details != null ){
                    employeeCount.set(response.body()!!.subscription_details!!.noOfEmployees)
                    memberId.set(response.body()!!.subscription_details!!.user_id)
                    joinDate.set(response.body()!!.subscription_details!!.created)
                    validUpto.set(response.body()!!.subscription_details!!.validity)
                    transctnId.set(response.body()!!.subscription_details!!.transaction_id)
                    paymentId.set(response.body()!!.subscription_details!!.id)
                    amount.set(response.body()!!.subscription_details!!.amount)
                }
            }
            override fun onFailure(call: Call<Subscription>, t: Throwable) {
                // On failure the fields, isPrime and the pay button's visibility keep their
                // previous state.
                LPLUtils.hideProgress(progress)
                if (t is IOException) {
                    root?.let { Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_SHORT).show() }
                } else {
                    root?.let { Snackbar.make(it, t.localizedMessage + "", Snackbar.LENGTH_SHORT).show() }
                }
            }

        })
    }
}
