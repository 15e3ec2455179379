/*
 * Replaces the parent's getData with a chain of requests. The admin's area managers are fetched,
 * then each manager's overall consolidated targets in turn. The targets are flattened, filtered to
 * those that overlap the range from start to end, and gathered into one list. Their completed and
 * pending values are summed and shown in the parent's chart and in three text views. start, end,
 * disposable and displayChart belong to the parent; a date extra set by start() narrows the range
 * to one day.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ConsolidateTargetActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The consolidate target report of the admin's area managers: the screen of
 * ConsolidateTargetActivity, summing the primary and secondary targets of every ASM that run
 * on the chosen days (opened from the dashboard: the given day).
 */
class ConsolidateTargetAsmActivity : ConsolidateTargetActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set after the parent's onCreate, so it replaces whatever title the parent
        // sets there.
        title = "ASM Consolidate Target"
    }

    override fun getData() {
        // The extra overrides both ends, so the range becomes that one day; without the extra, the
        // range chosen on the parent screen stays.
        intent.getStringExtra("date")?.let {
            start = it
            end = it
        }
        // With either end unset, nothing is requested and no dialog shows.
        val from = start ?: return
        val to = end ?: return
        val adminId = PreferenceUtils.getInstance().userId
        val dialog = LPLUtils.showProgress(this)
        // concatMap sends one ASM's request at a time and keeps the answers in order. A failure in
        // any one request ends the chain in the error branch, so no partial sums are shown. A null
        // manager list gives an empty list and totals of 0. A missing to_date compares below any
        // non-empty start, which drops that target.
        disposable.add(APIService.getEmployeeApi().getAreaManager(adminId)
                .concatMapIterable { it.data ?: ArrayList() }
                .concatMap { asm ->
                    APIService.getEmployeeApi().get_asm_primary_secondary_consolidate_targets(asm.id,
                            PreferenceUtils.getInstance().adminId, "overall")
                }
                .concatMapIterable { it.asm_consolidate_target ?: ArrayList() }
                // Dates are yyyy-MM-dd, so text order is date order.
                .filter { (it.from_date ?: "") <= to && (it.to_date ?: "") >= from }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ targets ->
                    LPLUtils.hideProgress(dialog)
                    // Missing or non-numeric values count as 0; for example, completed values
                    // "12.5" and "3" sum to 15.5.
                    val completed = targets.sumOf { it.completed?.toDoubleOrNull() ?: 0.0 }
                    val pending = targets.sumOf { it.pending?.toDoubleOrNull() ?: 0.0 }
                    displayChart(completed, pending)
                    // Doubles print with a decimal point, so a whole total of 15 shows as "15.0".
                    findViewById<TextView>(R.id.completed).text = completed.toString()
                    findViewById<TextView>(R.id.pending).text = pending.toString()
                    // The total is the two sums added, so a target's own total, if it has one, is
                    // not used.
                    findViewById<TextView>(R.id.total).text = (completed + pending).toString()
                }, {
                    // The dialog is hidden on both branches, so it never stays up after the chain
                    // ends.
                    LPLUtils.hideProgress(dialog)
                    L.e(TAG, "getData: ", it)
                    if (it is IOException)
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }))
    }

    companion object {
        private const val TAG = "ConsolidateTargetAsm"

        /**
         * Opens the report for one day (yyyy-MM-dd), without the date pickers.
         */
        fun start(context: Context, date: String?) {
            val starter = Intent(context, ConsolidateTargetAsmActivity::class.java)
            starter.action = "dashboard"
            // A null date is stored as a null extra, which getData ignores, so the range picked on
            // the screen is kept.
            starter.putExtra("date", date)
            context.startActivity(starter)
        }
    }
}
