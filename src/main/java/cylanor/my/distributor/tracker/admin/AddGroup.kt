/*
 * Creates a named product group. The user picks products through ProductSpinnerActivity, and the
 * result returns under CODE and is appended to selectedProducts. Submit checks the list and the
 * group name, then sends the user id, the name and comma-joined product ids to addGroupProducts.
 * The request runs on the io scheduler with handlers on the main thread. Its subscription is held
 * in a CompositeDisposable disposed in onDestroy, and the screen closes only when success equals
 * "1".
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

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_group.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AddGroup : AppCompatActivity() {
    val disposable = CompositeDisposable()
    /**
     * This accumulates across picker returns and is never emptied here.
     */
    var selectedProducts: ArrayList<ProductListResponse.ProductListModel> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_group)
        customSpn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Unlike the beat screen, the current selection is not passed along; returned
                // products are simply added to what is already held.
                ProductSpinnerActivity.addGroupProduct(this@AddGroup)
            }
        })
        btnSubmit.setOnClickListener {
            addGroup()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Add Group"
    }

    private fun addGroup() {
        // Products are checked before the name, so with both missing only "Select products."
        // appears.
        if (selectedProducts.isEmpty()) {
            SnackBarUtils.show(root, "Select products.")
            return
        }
        if (groupName.text.toString().isEmpty()) {
            SnackBarUtils.show(root, "Enter group name.")
            return
        }
        // For example, products with ids 7 and 15 are sent as "7,15", in selection order and with
        // duplicates kept.
        val products = selectedProducts.map {
            it.id
        }.joinToString(separator = ",")
        disposable.add(APIService.employeeApi.addGroupProducts(PreferenceUtils.instance.userId,
                groupName.text.toString(), products)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer {
                    // Any response whose success is not the string "1", including null, keeps the
                    // screen open with a generic error.
                    if (it != null && "1" == it.success) {
                        SnackBarUtils.show(root, it.message + ".")
                        finish()
                    } else {
                        SnackBarUtils.show(root, "Unexpected error occurred.")
                    }
                }, Consumer {
                    Log.e(TAG, it.localizedMessage, it)
                    // Network-level IOExceptions map to the no-internet string, and other errors
                    // show their localized message.
                    if (it is IOException)
                        SnackBarUtils.show(root, R.string.no_internet)
                    else
                        SnackBarUtils.show(root, it.localizedMessage)
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {

            // The safe calls skip the whole update when data or the "data" extra is null, so the
            // counter is only revealed once something has actually been returned.
            data?.getParcelableArrayListExtra<ProductListResponse.ProductListModel>("data")?.run {
                selectedProducts.addAll(this)
                productCount.visibility = View.VISIBLE
                // The counter shows the running total, e.g. 2 held plus 3 returned displays 5.
                productCount.text = selectedProducts.size.toString()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // dispose() cancels a pending request so its handlers never touch the finished activity;
        // after this the container rejects new subscriptions, which is acceptable because the
        // activity is ending.
        disposable.dispose()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddGroup::class.java))
        }

        const val TAG = "AddGroup"
        const val CODE = 310
    }
}
