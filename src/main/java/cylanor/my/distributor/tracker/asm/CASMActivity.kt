/*
 * Shows the overall targets of one area manager as a list. The start method passes the manager in
 * as an Intent extra. onCreate attaches an empty adapter, and each onResume fetches the
 * consolidated targets and hands them to that adapter. Requests that are still pending are kept in
 * a CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_c_a_s_m.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Asm
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class CASMActivity : AppCompatActivity() {

    companion object {
        const val TAG = "CASMActivity"
        /**
         * The "asm" key must match the one onCreate reads. A null manager is allowed, and it makes
         * the request carry a null id.
         */
        fun start(context: Context, asm: Asm?) {
            val intent = Intent(context, CASMActivity::class.java)
            intent.putExtra("asm", asm)
            context.startActivity(intent)
        }
    }

    val disposable = CompositeDisposable()

    var adp: CASMAdp? = null

    var asm: Asm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_c_a_s_m)

        asm = intent?.getParcelableExtra<Asm?>("asm")

        casmRV.layoutManager = LinearLayoutManager(this)
        casmRV.setHasFixedSize(true)
        adp = CASMAdp(this, ArrayList())
        casmRV.adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Overall Targets"
    }

    override fun onResume() {
        super.onResume()
        // Fetching here instead of in onCreate reloads the list, and shows the progress indicator,
        // every time the screen returns to the foreground.
        getCASMList()
    }

    private fun getCASMList() {
        val progress = LPLUtils.showProgress(this)
        // The call runs on the IO scheduler and both callbacks run on the main thread. Each
        // callback hides the progress indicator first.
        disposable.add(APIService.employeeApi.get_asm_primary_secondary_consolidate_targets(asm?.id, PreferenceUtils.getInstance().adminId, "overall")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(Consumer { otr ->
                    LPLUtils.hideProgress(progress)
                    otr?.let {
                        // A success flag of "1" with a null or empty list still goes to the
                        // Snackbar branch, so the old rows stay on screen.
                        if ("1" == otr.success && !otr.asm_consolidate_target.isNullOrEmpty()) {
                            adp?.let {
                                it.updateList(otr.asm_consolidate_target)
                            }
                        } else {
                            Snackbar.make(root, otr.message ?: "Unexpected error occurred.", Snackbar.LENGTH_SHORT).show()
                        }
                    } ?: run {
                        Snackbar.make(root, "Unexpected error occurred.", Snackbar.LENGTH_SHORT).show()
                    }
                }, Consumer { e ->
                    LPLUtils.hideProgress(progress)
                    Log.e(TAG, e.localizedMessage, e)
                    if (e is IOException) {
                        Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                    } else {
                        Snackbar.make(root, e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    override fun onDestroy() {
        // Disposing cancels any request still in flight, so its callbacks cannot touch views after
        // the activity is gone.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
