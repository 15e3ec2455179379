/*
 * Rejects the allowance held by the view model, using a typed reason. An empty reason only shows a
 * toast. Otherwise a status update with status "2" and the reason text is enqueued for
 * vm.allowanceList's id. If the body's success is "1", the allowance status and vm.mStatus become
 * "2", the screen goes back and a toast is shown. Other bodies show their message, and failures
 * show a snackbar on vm.root: no-internet for an IOException, otherwise the error's message.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse

class RejectClickListener(private val vm: AllowancesVM, private val reason: EditText) : View.OnClickListener {

    override fun onClick(view: View) {
        // The reason is checked before any request is built, so an empty field never reaches the
        // server.
        if (TextUtils.isEmpty(reason.text.toString())) {
            Toast.makeText(vm.context, "Enter Reason", Toast.LENGTH_SHORT).show()
            return
        }
        APIService.getEmployeeApi().updateAllowanceStatus(
            vm.allowanceList?.id,
            "2",
            reason.text.toString()
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                val baseResponse = response.body()
                // A null body, which Retrofit returns for a non-success HTTP code, ends the
                // callback with no message.
                if (baseResponse != null) {
                    if ("1".equals(baseResponse.success, ignoreCase = true)) {
                        vm.allowanceList?.status = "2"
                        // mStatus copies the status just written, so this line must come after
                        // that assignment.
                        vm.mStatus = vm.allowanceList?.status
                        (vm.context as Activity).onBackPressed()
                        Toast.makeText(vm.context, "Reason Saved", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            vm.context,
                            "" + baseResponse.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                if (t is IOException) {
                    Snackbar.make(
                        vm.root,
                        R.string.no_internet,
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    Snackbar.make(
                        vm.root,
                        "" + t.localizedMessage,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        })

    }
}
