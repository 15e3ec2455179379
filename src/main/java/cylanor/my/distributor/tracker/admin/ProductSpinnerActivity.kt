/*
 * Lets the user pick products from a paged, searchable list and can hand the picked ones back to
 * the caller. onCreate builds the adapter before employeeListPagination, because the observers
 * registered there feed the view model's paged list and network state into it. The adapter's retry
 * callback calls the view model's retry. Search text from MaterialSearchView goes to the view
 * model's search, and the header checkbox selects or clears every item through the adapter. start
 * and addGroupProduct launch it for a result, which the done item returns under "data";
 * viewGroupProduct opens one group without a result or the search menu.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.ProductSpinnerAdp
import cylanor.my.distributor.tracker.viewmodels.ProductSpinnerViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class ProductSpinnerActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    var action: String? = null
    var groupId: String? = null
    /**
     * Both submitting and each text change run search, so the list is re-queried on every
     * keystroke.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        productSpinnerViewModel?.search(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        productSpinnerViewModel?.search(newText)
        return true
    }

    companion object {
        /**
         * Request code that start and addGroupProduct pass to startActivityForResult.
         */
        const val CODE = 310
        const val ACTION_VIEW_GROUP = "ACTION_VIEW_GROUP"
        const val ACTION_ADD_GROUP = "ACTION_ADD_GROUP"
        const val TAG = "ProductSpinnerActivity"
        fun start(context: Activity) {
            val intent = Intent(context, ProductSpinnerActivity::class.java)
            context.startActivityForResult(intent, CODE)
        }

        fun addGroupProduct(context: Activity) {
            val intent = Intent(context, ProductSpinnerActivity::class.java).apply {
                action = ACTION_ADD_GROUP
            }
            context.startActivityForResult(intent, CODE)
        }

        /**
         * Uses plain startActivity, so no selection comes back from this launch. A null groupId is
         * passed on as it is.
         */
        fun viewGroupProduct(context: Context, groupId: String?) {
            val intent = Intent(context, ProductSpinnerActivity::class.java).apply {
                action = ACTION_VIEW_GROUP
                putExtra("groupId", groupId)
            }
            context.startActivity(intent)
        }
    }

    lateinit var adp: ProductSpinnerAdp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.action
        // Null unless a group id was put in the intent; it is passed to getProductList.
        groupId = intent.getStringExtra("groupId")
        setContentView(R.layout.activity_product_spinner)
        setSupportActionBar(findViewById(R.id.toolBar))

        // Must be assigned before employeeListPagination, because that method's observers call
        // submitList and setNetworkStateFn on this lateinit field. The callback ignores view and
        // position apart from logging, and only asks the view model to retry.
        adp = ProductSpinnerAdp(action, { view, position ->
            Log.d(TAG, "Position $position")
            productSpinnerViewModel?.retry()
        })

        recyclerviewFn()
        employeeListPagination()
        title = "Select Product"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The label tracks the state: a checked box reads "Select None" and an unchecked one reads
        // "Select All".
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView, isChecked ->
            adp.selectAll(isChecked)
            if (isChecked) {
                findViewById<CheckBox>(R.id.checkBox).text = "Select None"
            } else {
                findViewById<CheckBox>(R.id.checkBox).text = "Select All"
            }
        }
        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)
    }

    /**
     * Stays null until employeeListPagination runs, hence the safe calls in the search and retry
     * callbacks.
     */
    var productSpinnerViewModel: ProductSpinnerViewModel? = null

    private fun employeeListPagination() {


        productSpinnerViewModel = ViewModelProvider(this).get(ProductSpinnerViewModel::class.java)
        // The first load uses an empty query, before any search text arrives.
        productSpinnerViewModel?.getProductList("", groupId)
        productSpinnerViewModel?.productList?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adp.submitList(pagedList)

        })
        productSpinnerViewModel?.networkState?.observe(this, Observer { it ->
            adp.setNetworkStateFn(it)
            Log.d(TAG, "Network State Change $it")
        })
        findViewById<RecyclerView>(R.id.rvSpinner).adapter = adp
    }

    private fun recyclerviewFn() {
        findViewById<RecyclerView>(R.id.rvSpinner).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSpinner).setHasFixedSize(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // In ACTION_VIEW_GROUP mode this inflates no menu, so menu_search's items are not shown
        // there.
        if (ACTION_VIEW_GROUP != action)
            menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_done) {
            val intent = Intent()
            // Returns whatever adp.selected holds, cast to Serializable, under the key "data" with
            // RESULT_OK, then closes the screen.
            intent.putExtra("data", adp.selected as Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (item.itemId == R.id.action_search) {
            findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
            // Returns early, so the search tap does not reach the superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    val disposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }
}
