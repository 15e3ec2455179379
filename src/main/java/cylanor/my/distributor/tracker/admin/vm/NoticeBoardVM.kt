/*
 * Loads the current user's notices into a RecyclerView and keeps an empty-state label, the
 * pull-to-refresh spinner and Snackbar errors in step with that request. onResume and each swipe
 * call the same loader, which picks an id by role, enqueues one Retrofit call and, in its
 * callback, either replaces the rows or shows the empty label. Each view argument is nullable and
 * is skipped when absent.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.NoticeBoardAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.noticeboard.NoticeList
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NoticeBoardVM (internal var context: Context, private val empty : TextView?, recyclerview : RecyclerView?, private val swipeRefreshLayout: SwipeRefreshLayout?, private val root : View?) : BaseObservable(),SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built with an empty list so the RecyclerView has an adapter before the first response
     * arrives; rows change only through setListData.
     */
    private val noticeBoardAdapter: NoticeBoardAdapter

    init {
        recyclerview?.layoutManager = LinearLayoutManager(context)
        noticeBoardAdapter = NoticeBoardAdapter(context, ArrayList())
        recyclerview?.adapter = noticeBoardAdapter
        swipeRefreshLayout?.setOnRefreshListener(this)

    }

    fun onResume() {
        getNoticeList()
    }

    private fun getNoticeList() {
        // Admins and sub-admins query by their own user id, and everyone else by the admin id they
        // belong to; the admin and default branches fall back to an empty string when the stored
        // id is null.
        val userId = if(PreferenceUtils.getInstance().isAdmin()){
            val it = PreferenceUtils.getInstance().getUserId()
            it ?: ""
        }else if(PreferenceUtils.getInstance().isSubAdmin()){
            PreferenceUtils.getInstance().getUserId()
        }else{
            val it = PreferenceUtils.getInstance().getAdminId()
            it ?: ""
        }
        swipeRefreshLayout?.isRefreshing = true
        APIService.getEmployeeApi().getParticularAdminNotices(userId, PreferenceUtils.getInstance().getUserId(), M.getUserType()).enqueue(object : Callback<NoticeList> {
            override fun onResponse(call: Call<NoticeList>, response: Response<NoticeList>) {
                swipeRefreshLayout?.isRefreshing = false
                // Success means the body's success field equals "1" ignoring case; a missing body
                // or any other value shows the empty label and clears the rows.
                if (response.body() != null && "1".equals(response.body()!!.success, ignoreCase = true)) {
                    empty?.visibility = View.GONE
                    // A successful response without notice_list leaves the previous rows in the
                    // adapter.
                    if (response.body()!!.notice_list != null)
                        noticeBoardAdapter.setListData(response.body()!!.notice_list as ArrayList<Notice_list>)
                } else {
                    empty?.visibility = View.VISIBLE
                    noticeBoardAdapter.setListData(ArrayList())
                }
            }

            override fun onFailure(call: Call<NoticeList>, t: Throwable) {
                // Failure shows the empty label but leaves the adapter's current rows in place.
                empty?.visibility = View.VISIBLE
                swipeRefreshLayout?.isRefreshing = false
                // Retrofit reports network problems as IOException, which maps to the no-internet
                // text; other errors show their localized message, and appending "" turns a null
                // message into a String.
                if (t is IOException) {
                    root?.let { Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_SHORT).show() }
                } else {
                    root?.let { Snackbar.make(it, t.localizedMessage + "", Snackbar.LENGTH_SHORT).show() }
                }
            }
        })
    }

    override fun onRefresh() {
        getNoticeList()
    }
}
