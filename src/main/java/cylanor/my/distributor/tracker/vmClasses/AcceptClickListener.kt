/*
 * Approves the allowance held by the view model. A click sends a status update for
 * vm.allowanceList's id with status "1" and an empty reason, through Retrofit's asynchronous
 * enqueue. If the response body's success is "1", the status "1" is written into the allowance and
 * vm.mStatus, the screen goes back and a toast is shown. Any other body shows its message. On
 * failure, an IOException shows the no-internet snackbar on vm.root, and any other error shows its
 * own message there.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.view.View
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse

class AcceptClickListener(private val vm: AllowancesVM) : View.OnClickListener {

    override fun onClick(view: View) {
        APIService.getEmployeeApi().updateAllowanceStatus(
            vm.allowanceList?.id,
            "1",
            ""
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
                        vm.allowanceList?.status = "1"
                        // mStatus copies the status just written to the allowance, so this line
                        // must come after that one.
                        vm.mStatus = vm.allowanceList?.status
                        (vm.context as Activity).onBackPressed()
                        Toast.makeText(vm.context, "Status Saved", Toast.LENGTH_SHORT).show()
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
                    Snackbar.make(vm.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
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
