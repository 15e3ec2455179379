package cylanor.my.distributor.tracker.utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * The logout call is sent while the user is already being signed out, so its outcome is only
 * logged.
 */
open class LogoutCallback : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        L.d(TAG, "logout: ${response.body()?.message}")
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        L.e(TAG, "logout: ", t)
    }

    companion object {
        private const val TAG = "LogoutCallback"
    }
}

/**
 * The logout sent when the subscription has expired.
 */
class SessionExpiredCallback : LogoutCallback()
