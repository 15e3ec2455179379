/*
 * Shows a list of attachments as thumbnails in a RecyclerView, each item a ResumeModel holding an
 * id and a path. Binding picks the picture from the path's extension: images are loaded through
 * Glide, and Word, PDF and Excel files get fixed icons. Tapping a thumbnail opens PreviewActivity
 * with the item, its position, the list size and the action, model and download type given to the
 * constructor. The remove button tells both registered callbacks about the item before removing it
 * from the list. ResumeModel is Parcelable, and writes and reads its id and then its path in the
 * same order.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import org.apache.commons.io.FilenameUtils
import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PreviewActivity
import cylanor.my.distributor.tracker.models.AppointmentList
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AttachmentListAdapter : CoreAdapter<AttachmentListAdapter.ResumeModel, AttachmentListAdapter.AttachmentListViewHolder> {

    /**
     * Both constructors assign this, so it is set before any click can pass it to PreviewActivity.
     */
    private lateinit var downloadType: DownloadTask.DownloadType
    /**
     * Either callback, or both, may be set; a remove click calls this one with the path first,
     * then the lambda with the whole item.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var lambda: ((ResumeModel) -> Unit)? = null

    /**
     * This and model are set only by the first constructor; with the second they stay null and
     * reach PreviewActivity as null.
     */
    private var action: String? = null
    private var model: AppointmentList? = null

    constructor(dailyReportActivity: Context,
                action: String?,
                model: AppointmentList?, downloadType: DownloadTask.DownloadType) : super(dailyReportActivity) {
        this.action = action
        this.model = model
        this.downloadType = downloadType
    }

    constructor(context: Context, downloadType: DownloadTask.DownloadType) : super(context) {
        this.downloadType = downloadType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentListViewHolder {
        val view = layoutInflater.inflate(R.layout.item_attachment, parent, false)
        return AttachmentListViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttachmentListViewHolder, position: Int) {
        val resumeModel = arrayList[position]
        val path = resumeModel.path
        try {
            if (path!!.startsWith("http")) {
                holder.btnRemove.visibility = View.GONE
            } else {
                holder.btnRemove.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.image.visibility = View.VISIBLE
        // Returns the text after the last dot, for example "scan.PDF" gives "PDF", which matches
        // the pdf icon because the checks ignore case; a name without a dot gives "" and gets the
        // unknown icon.
        val extension = FilenameUtils.getExtension(path)

        if ("jpg".equals(extension, ignoreCase = true) || "png".equals(extension, ignoreCase = true) || "jpeg".equals(extension, ignoreCase = true)) {
            GlideApp.with(context).load(path).centerCrop().into(holder.image)
        } else if ("doc".equals(extension, ignoreCase = true) || "docx".equals(extension, ignoreCase = true)) {
            holder.image.setImageResource(R.drawable.ic_doc)
        } else if ("pdf".equals(extension, ignoreCase = true)) {
            holder.image.setImageResource(R.drawable.ic_pdf)
        } else if ("xls".equals(extension, ignoreCase = true) || "xlsx".equals(extension, ignoreCase = true)) {
            holder.image.setImageResource(R.drawable.ic_xls)
        } else {
            holder.image.setImageResource(R.drawable.ic_unknown)
        }
    }

    fun addItem(item: ResumeModel) {
        arrayList.add(item)
        // The new item is the last one, so with three items after the add this notifies index 2.
        notifyItemInserted(arrayList.size - 1)
    }

    /**
     * A null position leaves the list unchanged.
     */
    fun removeItem(position: Int?) {
        if (position != null) {
            arrayList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun setOnItemClickListener(lambda: (ResumeModel) -> Unit) {
        this.lambda = lambda
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemRemove(path: String?)
    }

    class ResumeModel(var id: String?, var path: String? = null) : Parcelable {

        /**
         * Builds an item with a null id and only a path.
         */
        constructor(path: String) : this(null, path) {
            this.path = path
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(path)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<ResumeModel> {
            override fun createFromParcel(parcel: Parcel): ResumeModel {
                // Reads the id and then the path, the same order writeToParcel uses; swapping
                // either side would mix up the two fields.
                return ResumeModel(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ResumeModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResumeModel> = Creator()
        }

    }

    inner class AttachmentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image_view)
        var btnRemove: ImageView = itemView.findViewById(cylanor.my.mgc.tracker.R.id.btn_close)
        var btnAdd: ImageView? = null

        init {
            // The user type is read once, when the holder is created, not again on each bind.
            if ("employee".equals(PreferenceUtils.getInstance().userType, ignoreCase = true)) {
                btnRemove.visibility = View.GONE
            }

            image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A holder that is being removed or is not yet laid out has NO_POSITION, and
                    // using that value as an index would fail.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    val path = arrayList[adapterPosition].path
                    val id = arrayList[adapterPosition].id

                    PreviewActivity.startFromAttachmentAdapter(context, path, id, arrayList.size, action,
                            model, adapterPosition, downloadType)
                }
            })

            btnRemove.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    // Both callbacks run while the item is still in the list, so they can read it
                    // before it is removed below.
                    onItemClickListener?.onItemRemove(arrayList[adapterPosition].path)
                    lambda?.invoke(arrayList[adapterPosition])

                    arrayList.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)
                }
            })
        }
    }
}
