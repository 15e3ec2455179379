/*
 * Wraps one stage of an API call as a status plus either data or an error, built through the
 * companion factories. error puts failures into a form for the caller: network I/O problems become
 * a generic no-internet message, HTTP failures keep the exception and add the body's text as
 * debugLog, and anything else passes through unchanged.
 */
package cylanor.my.distributor.tracker.api

import java.io.IOException
import org.jsoup.Jsoup
import retrofit2.HttpException
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

data class APIResponse<T>(
    val status: APIStatus,
    val data: T?,
    val error: Throwable?,
    val debugLog: String? = null
) {

    companion object {
        fun <T> loading(): APIResponse<T> {
            return APIResponse(
                APIStatus.LOADING,
                null,
                null
            )
        }

        fun <T> success(data: T): APIResponse<T> {
            return APIResponse(
                APIStatus.SUCCESS,
                data,
                null
            )
        }

        @Throws(IOException::class)
        fun <T> error(error: Throwable): APIResponse<T> {
            // The original IOException is dropped, so its cause and message never reach the
            // caller.
            return if (error is IOException)
                APIResponse(
                    APIStatus.ERROR,
                    null,
                    Exception(App.instance.getString(R.string.no_internet))
                )
            else
                if (error is HttpException) {
                    // The error body is HTML; keep only its text as the debug log
                    APIResponse(
                        APIStatus.ERROR,
                        null,
                        error,
                        Jsoup.parse(error.response()?.errorBody()?.string()).text()
                    )

                }

                else{
                // Any other throwable is kept as it is.
                APIResponse(
                    APIStatus.ERROR,
                    null,
                    error
                )
            }
        }
    }
}
