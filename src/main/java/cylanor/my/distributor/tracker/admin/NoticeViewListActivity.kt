/*
 * Lists the employees linked to one notice, fetched from the employee API. The notice id comes
 * from the "notice_id" extra. The intent action selects the list: "1" for interested, "0" for not
 * interested, anything else for all views. The request is sent again on every onResume. It is
 * enqueued through Retrofit, and its callback either fills a ListView through the inner
 * BaseAdapter or shows the noViews text. The progress bar is hidden and a snackbar explains any
 * failure.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityNoticeViewListBinding
import cylanor.my.distributor.tracker.models.noticeboard.NoticeViewResponse

class NoticeViewListActivity : BaseActivity() {
    /**
     * Set once in onCreate and then sent with every request, both the plain one and the status
     * one.
     */
    private var noticeId: String = ""
    private lateinit var viewListBinding: ActivityNoticeViewListBinding
    internal var action: String? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra must be present; a missing or null value throws at `!!` and stops the activity
        // during creation.
        noticeId = intent.getStringExtra("notice_id")!!
        // Set by startInterested or startNotInterested; plain start leaves it null.
        action = intent.action
        viewListBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_view_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // A null action matches neither "1" nor "0" and falls to the all-views branch. The title
        // and request are therefore the same as for any other unknown action.
        if ("1".equals(action, ignoreCase = true)) {
            title = "Interested Employees"
            getNoticeViews("1")
        } else if ("0".equals(action, ignoreCase = true)) {
            title = "Not Interested Employees"
            getNoticeViews("0")
        } else {
            title = "Notice views"
            getNoticeViews()
        }

    }


    /**
     * Fetches every recorded view of the notice. The progress bar is shown first, and each
     * callback branch hides it again.
     */
    private fun getNoticeViews() {
        val call = APIService.getEmployeeApi().viewNoticeList(noticeId)
        val progressBar: ProgressBar? = findViewById(R.id.progressBar)
        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
        }
        // The request runs in the background. Retrofit on Android delivers these callbacks on the
        // main thread, which is why they can touch views directly.
        call.enqueue(object : Callback<NoticeViewResponse> {
            override fun onResponse(call: Call<NoticeViewResponse>, response: Response<NoticeViewResponse>) {
                val model = response.body()
                // The body is null for non-2xx replies, so those replies also land in the
                // empty-state branch. The success field must equal "1", ignoring case.
                if (model != null && "1".equals(model.success, ignoreCase = true)) {
                    // A null list shows the empty state. A non-null empty list hides noViews and
                    // shows an empty ListView.
                    if (model.model != null) {
                        val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                        if (progressBar != null) {
                            progressBar.visibility = View.GONE
                        }
                        val noViews: TextView? = findViewById(R.id.noViews)
                        if (noViews != null) {
                            noViews.visibility = View.GONE
                        }
                        // A new adapter is set on each response, so each resume replaces the
                        // previous rows instead of adding to them.
                        val adapter = NoticeViewAdapter(model.model)
                        val mListView = findViewById<ListView>(R.id.listView)
                        // The layout must contain listView; otherwise `!!` throws here.
                        mListView!!.adapter = adapter
                    } else {
                        val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                        if (progressBar != null) {
                            progressBar.visibility = View.GONE
                        }
                        val noViews: TextView? = findViewById(R.id.noViews)
                        if (noViews != null) {
                            noViews.visibility = View.VISIBLE
                        }
                        //Show Error: no list
                    }
                } else {
                    val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                    if (progressBar != null) {
                        progressBar.visibility = View.GONE
                    }
                    val noViews: TextView? = findViewById(R.id.noViews)
                    if (noViews != null) {
                        noViews.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<NoticeViewResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ", t)
                val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                if (progressBar != null) {
                    progressBar.visibility = View.GONE
                }
                val noViews: TextView? = findViewById(R.id.noViews)
                if (noViews != null) {
                    noViews.visibility = View.VISIBLE
                }
                // IOException covers network problems such as no connectivity, which get the fixed
                // string. Any other throwable shows its message. If that message is null, the
                // concatenation displays the text "null".
                if (t is IOException) {
                    Snackbar.make(viewListBinding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(viewListBinding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Same flow as the all-views fetch, but it calls the interest endpoint with status "1" or "0".
     * In every empty or failed case it also replaces the noViews text with "No Employee in list".
     */
    private fun getNoticeViews(status: String) {
        val call = APIService.getEmployeeApi().viewNoticeInterestList(noticeId, status)
        val progressBar: ProgressBar? = findViewById(R.id.progressBar)
        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
        }
        call.enqueue(object : Callback<NoticeViewResponse> {
            override fun onResponse(call: Call<NoticeViewResponse>, response: Response<NoticeViewResponse>) {
                val model = response.body()
                // As in the all-views fetch, a null body or a success value other than "1" counts
                // as no result.
                if (model != null && "1".equals(model.success, ignoreCase = true)) {
                    if (model.model != null) {
                        val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                        if (progressBar != null) {
                            progressBar.visibility = View.GONE
                        }
                        val noViews: TextView? = findViewById(R.id.noViews)
                        if (noViews != null) {
                            noViews.visibility = View.GONE
                        }
                        val adapter = NoticeViewAdapter(model.model)
                        val mListView = findViewById<ListView>(R.id.listView)
                        mListView!!.adapter = adapter
                    } else {
                        val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                        if (progressBar != null) {
                            progressBar.visibility = View.GONE
                        }
                        val noViews: TextView? = findViewById(R.id.noViews)
                        if (noViews != null) {
                            noViews.setVisibility(View.VISIBLE)
                        }
                        val noViewsText: TextView? = findViewById(R.id.noViews)
                        if (noViewsText != null) {
                            // The text is set here and never reset, so it stays for the life of
                            // the activity.
                            noViewsText.setText("No Employee in list")
                        }
                        //Show Error: no list
                    }
                } else {
                    val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                    if (progressBar != null) {
                        progressBar.visibility = View.GONE
                    }
                    val noViews: TextView? = findViewById(R.id.noViews)
                    if (noViews != null) {
                        noViews.visibility = View.VISIBLE
                    }
                    val noViewsText: TextView? = findViewById(R.id.noViews)
                    if (noViewsText != null) {
                        noViewsText.text = "No Employee in list"
                    }
                }
            }

            // Failure shows both the empty state and a snackbar. The empty-state text makes clear
            // that no list loaded even after the snackbar disappears.
            override fun onFailure(call: Call<NoticeViewResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ", t)
                val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                if (progressBar != null) {
                    progressBar.visibility = View.GONE
                }
                val noViews: TextView? = findViewById(R.id.noViews)
                if (noViews != null) {
                    noViews.visibility = View.VISIBLE
                }
                val noViewsText: TextView? = findViewById(R.id.noViews)
                if (noViewsText != null) {
                    noViewsText.text = "No Employee in list"
                }
                if (t is IOException) {
                    Snackbar.make(viewListBinding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(viewListBinding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up simply goes back; unlike the notice board, it sends no dashboard event.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adapter for the plain ListView. It reads the fixed list passed in, and a new instance is
     * built for each response.
     */
    private inner class NoticeViewAdapter internal constructor(internal var list: List<NoticeViewResponse.NoticeViewModel>) : BaseAdapter() {

        override fun getCount(): Int = list.size

        override fun getItem(position: Int): Any = list[position]

        /**
         * Every row reports id 0, so item ids cannot tell rows apart.
         */
        override fun getItemId(position: Int): Long = 0
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            val holder: ViewHolder?
            if (convertView == null) {
                convertView = LayoutInflater.from(this@NoticeViewListActivity).inflate(
                    R.layout.adapter_item_notice_view,
                    parent,
                    false
                )
                holder = ViewHolder()
                holder.id = convertView.findViewById(R.id.id)
                holder.name = convertView.findViewById(R.id.name)
                holder.date = convertView.findViewById(R.id.date)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder?
            }

            // Three fields per row: username, id and created date. The date is shown as the raw
            // string.
            holder?.name?.text = list[position].username
            holder?.id?.text = list[position].id
            holder?.date?.text = list[position].created

            // Not null here: it was either passed in or inflated above.
            return convertView!!
        }

        inner class ViewHolder {

            lateinit var id: TextView
            lateinit var name: TextView
            lateinit var date: TextView
        }
    }

    companion object {

        /**
         * Log tag used by both failure callbacks.
         */
        private var TAG = "NoticeViewListActivity"

        /**
         * Starts with no action set, so the screen lists all views.
         */
        fun start(context: Context, noticeId: String?) {
            val intent = Intent(context, NoticeViewListActivity::class.java)
            intent.putExtra("notice_id", noticeId)
            context.startActivity(intent)
        }

        /**
         * Action "1" selects the interested list.
         */
        fun startInterested(context: Context, noticeId: String?) {
            val intent = Intent(context, NoticeViewListActivity::class.java)
            intent.putExtra("notice_id", noticeId)
            intent.action = "1"
            context.startActivity(intent)
        }

        /**
         * Action "0" selects the not-interested list.
         */
        fun startNotInterested(context: Context, noticeId: String?) {
            val intent = Intent(context, NoticeViewListActivity::class.java)
            intent.putExtra("notice_id", noticeId)
            intent.action = "0"
            context.startActivity(intent)
        }
    }


}
