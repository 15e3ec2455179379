/*
 * Shows a list of beats in one of three modes, chosen by the launching intent's action: browse,
 * pick beats for a result, or show beats the caller passes in. Browse and pick modes load pages
 * through the BeatListViewHolder view model, whose groupProducts and networkState live data feed a
 * paged BeatListAdp. The passed-in mode shows its list through BeatAdpWithoutPag with no loading.
 * Typing and submitting in MaterialSearchView go to the view model, and the assign menu action
 * returns the adapter's selection to the caller.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_beat_list.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.BeatAdpWithoutPag
import cylanor.my.distributor.tracker.adpaters.BeatListAdp
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.BeatListViewHolder
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class BeatListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {
    /**
     * Each keystroke schedules its own search 600 ms later and earlier ones are not cancelled, so
     * typing "ab" runs searchEmployee("a") and then searchEmployee("ab").
     */
    override fun onQueryTextChange(newText: String): Boolean {

        Log.d(TAG, newText)
        disposable.add(Observable.just(true)
                .delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The view model is created only in beatListPagination, so in the
                    // selected-beats mode this safe call does nothing.
                    beatListViewHolder?.searchEmployee(newText)
                })
        return true
    }

    /**
     * Submitting reloads the beat list for the query, as the initial load does with an empty
     * query.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)

        // All three branches resolve to getUserId(), so role is always the current user's id.
        val role = if (PreferenceUtils.getInstance().isEmployee()) {
            PreferenceUtils.getInstance().getUserId()
        } else if (PreferenceUtils.getInstance().isEmployee()) {
            PreferenceUtils.getInstance().getUserId()
        } else PreferenceUtils.getInstance().getUserId()
        beatListViewHolder?.getBeatList(query, role)
        return true
    }

    /**
     * Holds the delayed search subscriptions; onDestroy clears it so pending searches stop once
     * the activity is gone.
     */
    val disposable = CompositeDisposable()
    var action: String? = null
    var beatId: String? = null
    /**
     * Replaced in onCreate by the "selectedBeat" extra in both picking modes.
     */
    var selectedBeat = ArrayList<GroupProductList>()

    companion object {

        const val TAG = "BeatListActivity"
        const val ACTION_VIEW_BEAT = "ACTION_VIEW_BEAT"
        const val ACTION_SELECT_BEAT = "ACTION_SELECT_BEAT"
        const val ACTION_SELECTED_BEATS = "ACTION_SELECTED_BEATS"
        // Request code for selectBeat's result; the picked beats come back in the "data" extra
        // when the assign action is chosen.
        const val CODE_SELECT_BEAT = 77
        fun start(context: Context) {
            context.startActivity(Intent(context, BeatListActivity::class.java))
        }

        fun viewBeat(ctx: Context) {
            val intent = Intent(ctx, BeatListActivity::class.java)
            intent.action = ACTION_VIEW_BEAT
            ctx.startActivity(intent)
        }

        // The extra keys used here must match the ones onCreate reads back.
        fun selectBeat(activity: Activity, selectedBeat: ArrayList<GroupProductList>, beatId: String?) {
            val intent = Intent(activity, BeatListActivity::class.java)
            intent.putExtra("selectedBeat", selectedBeat)
            intent.putExtra("beat_id", beatId)
            intent.action = ACTION_SELECT_BEAT
            activity.startActivityForResult(intent, CODE_SELECT_BEAT)
        }

        // Started without a result, so this mode only displays the list it is given.
        fun selectedBeats(activity: Activity, selectedBeat: ArrayList<GroupProductList>) {
            val intent = Intent(activity, BeatListActivity::class.java)
            intent.putExtra("selectedBeat", selectedBeat)
            intent.action = ACTION_SELECTED_BEATS
            activity.startActivity(intent)
        }
    }

    var searchText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beat_list)
        action = intent?.action
        setSupportActionBar(toolbar)
        // Pull-to-refresh is turned off; reloads happen only through search submits.
        refresh.isEnabled = false
        if (PreferenceUtils.getInstance().isEmployee()) {

            fab.visibility = View.VISIBLE
        }
        // Both picking modes hide the add button even for employees, overriding the check above.
        if (action == ACTION_SELECT_BEAT || action == ACTION_SELECTED_BEATS) {

            if (action == ACTION_SELECT_BEAT) {
                beatId = intent.getStringExtra("beat_id")
            }
            selectedBeat = intent.getParcelableArrayListExtra("selectedBeat")
            fab.visibility = View.GONE
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Beat List"
        beatListRV.layoutManager = LinearLayoutManager(this@BeatListActivity)
        beatListRV.setHasFixedSize(true)
        // The given list is shown as is, so no view model or paging is set up in this mode.
        if (action == ACTION_SELECTED_BEATS) {
            adap = BeatAdpWithoutPag(selectedBeat, action)
            beatListRV.adapter = adap
        } else beatListPagination()
        searchHolder.addQueryTextListener(this)
        fab.setOnClickListener {
            AddBeatActivity.start(this@BeatListActivity)
        }
    }

    var beatListViewHolder: BeatListViewHolder? = null
    var adp: BeatListAdp? = null
    var adap: BeatAdpWithoutPag? = null
    private fun beatListPagination() {

        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        beatListViewHolder = ViewModelProvider(this).get(BeatListViewHolder::class.java)

        val role = if (PreferenceUtils.getInstance().isEmployee()) {
            PreferenceUtils.getInstance().getUserId()
        } else if (PreferenceUtils.getInstance().isEmployee()) {
            PreferenceUtils.getInstance().getUserId()
        } else PreferenceUtils.getInstance().getUserId()
        beatListViewHolder?.getBeatList("", role)
        // Starts empty; each failed page load is retried through the view model when the adapter
        // calls back.
        adp = BeatListAdp(ArrayList<GroupProductList>(), beatId, action) { _, position ->
            Log.d(TAG, "Position " + position)
            beatListViewHolder?.retry()
        }
        // Tied to the activity's lifecycle; each new paged list replaces the adapter's current one
        // through submitList.
        beatListViewHolder?.groupProducts?.observe(this, Observer {
            Log.d(TAG, "onCreate() called with: pagedList = [" + it.size + "]")
            adp?.submitList(it)
        })

        // Passes each load state to the adapter alongside the pages.
        beatListViewHolder?.networkState?.observe(this, Observer {
            adp?.setNetworkStateFn(it)
            Log.d(TAG, "Network State Change $it")
        })

        beatListRV.adapter = adp
    }

    private fun apiCallToFetchBeatList() {
        pb.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        if (action != ACTION_VIEW_BEAT || action != ACTION_SELECTED_BEATS || PreferenceUtils.getInstance().isAdmin() || PreferenceUtils.getInstance().isSubAdmin()) menuInflater.inflate(R.menu.menu_assign_d, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // Sends adp's current selection back with RESULT_OK and closes; in the selected-beats
            // mode adp is null, so the extra is null.
            R.id.action_assign -> {
                val intent = Intent()
                intent.putExtra("data", adp?.selected)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // Opens the search view whose text changes and submits reach the two listener methods
            // above.
            R.id.action_search -> {
                searchHolder.showSearch()
            }

        }
        return super.onOptionsItemSelected(item)
    }
}
