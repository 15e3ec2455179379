/*
 * Shows a two-page pager of primary and secondary target fragments for one target id taken from
 * the launching Intent. On every resume it fetches that target's data from the employee API. It
 * passes the first primary entry and the first secondary entry to the fragments through EventBus,
 * not directly. Requests are held in a CompositeDisposable that is cleared on destroy. start()
 * writes the extras that onCreate reads.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_asm_target.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus

class AsmTargetActivity : AppCompatActivity() {
    var targetId: String? = null
    /**
     * This is the page index to open first: 0 selects the primary page and 1 the secondary one.
     */
    var isPrimary: Int? = null;
    val disposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_target)
        targetId = intent?.getStringExtra("targetId")
        // A missing extra gives 0, so the primary page opens by default. isPrimary stays null only
        // when there is no intent.
        isPrimary = intent?.getIntExtra("isPrimary", 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val fm = supportFragmentManager
        val pagerAdapter = PagerAdapter(fm)
        viewPager.adapter = pagerAdapter
        // These two listeners keep tabs and pages in step both ways: swiping updates the selected
        // tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabUnselected(p0: TabLayout.Tab?) {}

            override fun onTabSelected(p0: TabLayout.Tab?) {
            }

        })
        title = "Target"
        // For example, isPrimary = 1 opens the AsmSTFragment page. The fallback of 1 applies only
        // when no intent was available.
        if (isPrimary != null) {
            viewPager.currentItem = (isPrimary!!)
        }else {
            viewPager.currentItem = (1)
        }
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just on creation, so returning to the screen refetches
        // the data and sends it again.
        apiCall()
    }

    private fun apiCall() {

        val loading = LPLUtils.showProgress(this)
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain.
        // observeOn delivers results on the main thread, so the toasts and progress view can be
        // touched there.
        disposable.add(
                APIService.employeeApi.get_asm_primary_secondary_targets(targetId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { resp: AsmTargetResp? ->
                                LPLUtils.hideProgress(loading)
                                if (null != resp) {
                                    // Only success "1" with non-null data counts as success;
                                    // otherwise the server's message is shown. Only element 0 of
                                    // each list is forwarded, and an empty or null list sends
                                    // nothing for that side.
                                    if ("1" == resp.success && null != resp.data) {
                                        resp.data?.let {
                                            if (it.asm_primary?.isNotEmpty() == true) {
                                                EventBus.instance.sendDataToPF(it.asm_primary!!.get(0))
                                            }
                                            if (it.asm_secondary?.isNotEmpty() == true) {
                                                EventBus.instance.sendDataToSF(it.asm_secondary!!.get(0))
                                            }
                                        }
                                    } else {
                                        ToastUtils.shortToast(this, resp.message)
                                    }
                                } else {
                                    ToastUtils.shortToast(this, "Unexpected error occurred.")
                                }
                            },
                            { e: Throwable ->
                                LPLUtils.hideProgress(loading)
                                Log.e(TAG, e.localizedMessage, e)
                                // An IOException is treated as a connectivity failure and shows
                                // the no-internet string; other errors show their own message.
                                if (e is IOException) {
                                    ToastUtils.shortToast(this, R.string.no_internet)
                                } else {
                                    ToastUtils.shortToast(this, e.localizedMessage)
                                }
                            }
                        ))
    }


    override fun onDestroy() {
        // Disposes pending requests so their callbacks don't run against a destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    inner class PagerAdapter : FragmentPagerAdapter {
        constructor(fm: FragmentManager) : super(fm) {}

        /**
         * getCount limits positions to 0 and 1; any other position would also get AsmPTFragment.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return AsmPTFragment()
            } else if (position == 1) {
                return AsmSTFragment()
            }
            return AsmPTFragment()
        }

        override fun getCount(): Int {
            return 2
        }
    }

    companion object {
        const val TAG = "AsmTargetActivity"
        fun start(context: Context, targetId: String?, isPrimary: Int?) {
            val intent = Intent(context, AsmTargetActivity::class.java)
            intent.putExtra("targetId", targetId)
            intent.putExtra("isPrimary", isPrimary)
            context.startActivity(intent)
        }
    }
}
