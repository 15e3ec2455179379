package cylanor.my.distributor.tracker.api

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

/**
 * The one Retrofit client of the app. The base URL is the string resource api_base_url, so the
 * application must be created before the first call. Callbacks of enqueued calls run on the main
 * thread, where the screens that enqueue them touch their views.
 */
object APIService {

    @JvmField
    val employeeApi: EmployeeRecordApi = Retrofit.Builder()
        .baseUrl(App.getInstance().getString(R.string.api_base_url))
        .client(OkHttpClient())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(EmployeeRecordApi::class.java)

    fun getEmployeeApi(): EmployeeRecordApi = employeeApi
}
