package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * The notice form of AddNoticeAcitivity: a new notice (no model), or the one given to view
 * ("view") or edit ("edit"). The chosen employees live in the companion, where the screen and the
 * employee picker share them; none chosen means every employee.
 */
class AddNoticeVM(
    private val context: Activity,
    private val root: View,
    attachmentList: RecyclerView,
    private val action: String?,
    private val model: Notice_list?
) : BaseObservable() {

    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val urgent = ObservableField(false)
    /** Submitting is offered for a new notice and an edited one, not one opened to view. */
    val enable = ObservableField("view" != action)
    val progressVisible = ObservableField(false)

    /** The paths picked last, handed back to the picker. */
    var docPaths = ArrayList<String>()
    /** The files added on this screen, sent with the notice. */
    val photoList = ArrayList<Attachment>()
    val adapter = AttachmentListAdapter(context, DownloadTask.DownloadType.NOTICE)

    private val disposable = CompositeDisposable()

    init {
        selected.clear()
        selectedIds = null
        attachmentList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        attachmentList.adapter = adapter
        adapter.setOnItemClickListener { removed -> photoList.removeAll { it.attachment == removed.path } }
        model?.let { show(it) }
    }

    private fun show(notice: Notice_list) {
        title.set(notice.title)
        description.set(notice.description)
        urgent.set("1" == notice.is_urgent)
        // Gson leaves a missing list null despite its type.
        selectedIds = TextUtils.join(",", (notice.employees as List<EmployeeModel>?).orEmpty().mapNotNull { it.id })
        adapter.updateList(ArrayList())
        notice.attachments?.forEach { adapter.addItem(AttachmentListAdapter.ResumeModel(it.id, it.attachment)) }
    }

    fun onSubmit() {
        if (TextUtils.isEmpty(title.get())) {
            SnackBarUtils.show(root, "Enter title")
            return
        }
        if (TextUtils.isEmpty(description.get())) {
            SnackBarUtils.show(root, "Enter description")
            return
        }
        val attachments = ArrayList<MultipartBody.Part?>()
        photoList.forEach { attachments.add(M.createPart("attachment[]", it.attachment)) }
        val preferences = PreferenceUtils.getInstance()
        progressVisible.set(true)
        enable.set(false)
        APIService.getEmployeeApi().addNotice(
                M.createPartFromString(preferences.userId),
                M.createPartFromString(model?.id ?: ""),
                M.createPartFromString(title.get()),
                M.createPartFromString(description.get()),
                M.createPartFromString(if (urgent.get() == true) "1" else "0"),
                attachments,
                // The kind of the attached files, as the other uploads send it.
                M.createPartFromString("image"),
                // A notice goes to the chosen employees, or to all of them.
                M.createPartFromString(if (TextUtils.isEmpty(selectedIds)) "all" else "particular"),
                M.createPartFromString(M.getUserType()),
                M.createPartFromString(preferences.employeeName ?: preferences.username),
                M.createPartFromString(selectedIds)
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                progressVisible.set(false)
                enable.set(true)
                val body = response.body()
                if (body != null && "1" == body.success) {
                    context.setResult(Activity.RESULT_OK)
                    context.finish()
                } else {
                    SnackBarUtils.show(root, body?.message ?: context.getString(R.string.unexpected_error))
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                progressVisible.set(false)
                enable.set(true)
                L.e(TAG, "onSubmit: ", t)
                if (t is IOException) SnackBarUtils.show(root, R.string.no_internet)
                else SnackBarUtils.show(root, t.localizedMessage)
            }
        })
    }

    /**
     * Reloads the notice after it was edited and hands it to the screen through EventBus.
     */
    fun getNoticeFromApi() {
        val notice = model ?: return
        disposable.add(APIService.getEmployeeApi()
                .getSingleNotice(notice.id, PreferenceUtils.getInstance().userId, M.getUserType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val fresh = it.notice_list?.firstOrNull()
                    if ("1" == it.success && fresh != null) {
                        show(fresh)
                        EventBus.getInstance().observable.onNext(fresh)
                    } else {
                        SnackBarUtils.show(root, it.message)
                    }
                }, {
                    L.e(TAG, "getNoticeFromApi: ", it)
                    if (it is IOException) SnackBarUtils.show(root, R.string.no_internet)
                    else SnackBarUtils.show(root, it.localizedMessage)
                }))
    }

    fun onDestroy() {
        disposable.clear()
    }

    companion object {
        private const val TAG = "AddNoticeVM"
        @JvmField
        val selected = ArrayList<EmployeeModel>()
        /** The chosen employees' ids joined by ","; empty or null: every employee. */
        @JvmField
        var selectedIds: String? = null
    }
}
