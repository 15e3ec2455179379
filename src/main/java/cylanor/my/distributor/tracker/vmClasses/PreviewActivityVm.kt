/*
 * Backs an attachment preview screen. deleteAttachment asks the employee API to delete the item
 * identified by id. On any non-null response body, it returns the given list position to the
 * calling Activity with RESULT_OK and finishes it. A null body or a failed call instead shows a
 * snackbar on view.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * context is cast to Activity on success, so it must be one.
 */
class PreviewActivityVm(internal var context: Context, private val view: View, private val attachmentPath: String?, private val id: String?) : BaseObservable() {
    val imageViewAttachment = ObservableField("")

    /**
     * position is never sent to the server. It is only echoed back in the result Intent under the
     * key "position".
     */
    fun deleteAttachment(position: Int) {
        APIService.getEmployeeApi().deleteAttachment(id).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // Any non-null body counts as success, and its contents are not inspected.
                if (response.body() != null) {
                    val intent = Intent()
                    intent.putExtra("position", position)
                    (context as Activity).setResult(Activity.RESULT_OK, intent)
                    (context as Activity).finish()
                    // Returning here keeps the error snackbar below from appearing after the
                    // Activity finishes.
                    return
                }
                if (view != null) Snackbar.make(view, "Unknown Error Occurred ", Snackbar.LENGTH_LONG).show()
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                // An IOException is shown as the no_internet string resource. Any other error
                // shows its own localized message.
                if (t is IOException) {
                    if (view != null) SnackBarUtils.show(view, R.string.no_internet)
                    return
                }
                if (view != null) SnackBarUtils.show(view, t.localizedMessage)
            }
        })
    }
}
