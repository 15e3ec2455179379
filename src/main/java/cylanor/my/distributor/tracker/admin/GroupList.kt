/*
 * Shows group products as a paged list in a RecyclerView, loaded through the GroupListViewHolder
 * view model. onCreate reads the launch action and an optional groupId, then calls
 * groupListPagination. That method starts loading, builds the GroupListAdp with those two values
 * and a retry callback, and connects two LiveData streams to it: the paged product list and the
 * network state. Because the adapter receives action and groupId when it is constructed, they must
 * be read from the intent before groupListPagination runs.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_group_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.GroupListAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GroupProduct
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.viewmodels.GroupListViewHolder

class GroupList : AppCompatActivity() {

    /**
     * action and groupId come from the launching intent; both stay null when the screen is opened
     * through start(), which sets neither.
     */
    var adp: GroupListAdp? = null
    var action: String? = null
    var groupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list)

        action = intent.action
        groupId = intent.getStringExtra("groupId")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        groupListRV.layoutManager = LinearLayoutManager(this)
        groupListRV.setHasFixedSize(true)
        setTitle("Group List")
        groupListPagination()

    }

    var groupListViewHolder: GroupListViewHolder? = null
    private fun groupListPagination() {
        // A ViewModelProvider scoped to this activity returns the same view model instance across
        // configuration changes, so a rotation reuses what was already loaded.
        groupListViewHolder = ViewModelProvider(this).get(GroupListViewHolder::class.java)
        // This runs before the observers below are attached; since they are LiveData observers,
        // any value already held is delivered as soon as each one registers.
        groupListViewHolder?.getGoupProductsList()
        // The adapter calls back here to retry loading
        adp = GroupListAdp(ArrayList(), groupId, action, { view, position ->
            Log.d(TAG, "Position " + position)
            groupListViewHolder?.retry()
        })

        // Each PagedList the view model emits is handed whole to the adapter; the log shows how
        // many items it holds.
        groupListViewHolder?.groupProducts?.observe(this, androidx.lifecycle.Observer { pagedList: PagedList<GroupProductList> ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")

            adp?.submitList(pagedList)
        })


        // Every network state change is forwarded to the adapter, which also holds the retry
        // callback given at construction, so loading feedback and retry both pass through it.
        groupListViewHolder?.networkState?.observe(this, androidx.lifecycle.Observer { networkState: NetworkState? ->
            adp?.setNetworkStateFn(networkState!!)
            Log.d(TAG, "Network State Change " + networkState)
        })

        // The adapter is attached only after both observers are registered; the observers reach it
        // through the adp field, which is already set by this point.
        groupListRV.adapter = adp
    }

    val disposable: CompositeDisposable = CompositeDisposable()

    private fun apiCallToFetchGroupProducts() {
        pb.visibility = View.VISIBLE
        disposable.add(
                APIService.getEmployeeApi()
                        .getGroupProductsList(PreferenceUtils.getInstance().userId, "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({ it: GroupProduct? ->
                            if (it != null) {
                                if ("1" == it.success && it.groupProductList != null && !it.groupProductList.isNullOrEmpty()) {
                                    pb.visibility = View.GONE
                                    noDatainList.visibility = View.GONE
                                    adp?.addItem(it.groupProductList)
                                } else {
                                    adp?.addItem( ArrayList() )
                                    noDatainList.visibility = View.VISIBLE
                                    SnackBarUtils.show(root, "${it.message}")
                                }
                            } else {
                                adp?.addItem( ArrayList() )
                                pb.visibility = View.GONE
                                SnackBarUtils.show(root, "Unexpected error occurred.")
                            }
                        }, {
                            adp?.addItem( ArrayList() )
                            pb.visibility = View.GONE
                            Log.e(TAG, it.localizedMessage, it)
                            if (it is IOException) {
                                SnackBarUtils.show(root, R.string.no_internet)
                            } else {
                                SnackBarUtils.show(root, it.localizedMessage)
                            }
                        }))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow in the action bar is treated as back, while the superclass still supplies
        // the return value.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val TAG = "GroupList"
        /**
         * These are the values onCreate may read from intent.action and pass on to the adapter.
         */
        const val ACTION_PRODUCT_IN_GROUP = "ACTION_PRODUCT_IN_GROUP"
        const val ACTION_VIEW_GROUP = "ACTION_VIEW_GROUP"

        /**
         * Request code for selectProductsInGroup; the launching activity can match the returned
         * result against 78 in its onActivityResult.
         */
        const val CODE_PRODUCT_IN_GROUP = 78

        fun start(context: Context) {
            context.startActivity(Intent(context, GroupList::class.java))
        }

        fun viewGroup(context: Context) {
            context.startActivity(Intent(context, GroupList::class.java).apply {
                action = ACTION_VIEW_GROUP
            })
        }

        /**
         * This is the only launcher that supplies a groupId, under the same "groupId" key that
         * onCreate reads, and the only one that waits for a result. viewGroup sets just the
         * action, and start sets nothing.
         */
        fun selectProductsInGroup(context: Activity, groupId: String?) {
            context.startActivityForResult(Intent(context, GroupList::class.java).apply {
                putExtra("groupId", groupId)
                action = ACTION_PRODUCT_IN_GROUP
            }, CODE_PRODUCT_IN_GROUP)
        }
    }

}
