/*
 * Holds one technical record from the tracker and makes it Parcelable and diffable. Every field is
 * a nullable string, plus an optional list of attachments. writeToParcel and the private Parcel
 * constructor must stay in lockstep: 25 strings in declaration order, then the attachment block.
 * CREATOR sends unparceling to that constructor. DIFF_CALLBACK lets RecyclerView list adapters
 * match items by id and detect changes by full equality.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import java.util.ArrayList

data class Technical(
    val id: String?,
    val name: String?,
    val user_id: String?,
    val type: String?,
    val phone: String?,
    val email: String?,
    val address: String?,
    val bag_count: String?,
    val conversion: String?,
    val brand: String?,
    val quantity: String?,
    val place: String?,
    val meet_date: String?,
    val checkin_time: String?,
    val checkin_address: String?,
    val checkin_latitude: String?,
    val checkin_longitude: String?,
    val checkout_time: String?,
    val checkout_address: String?,
    val checkout_latitude: String?,
    val checkout_longitude: String?,
    val remarks: String?,
    val new_lead: String?,
    val created: String?,
    val updated: String?,
    val attachments: List<Attachment>?
) : Parcelable {
    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Technical> = object : DiffUtil.ItemCallback<Technical>() {
            override fun areItemsTheSame(oldItem: Technical, newItem: Technical): Boolean {
                // Identity is the id alone, so two items whose ids are both null count as the same
                // item.
                return oldItem.id==newItem.id
            }
            override fun areContentsTheSame(oldItem: Technical, newItem: Technical): Boolean {
                // Uses the data-class equals, which compares all 26 constructor properties, so a
                // change in any field, including the attachment list through its own equals, marks
                // the item as changed.
                return oldItem == newItem
            }
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<Technical> {
            override fun createFromParcel(source: Parcel) = Technical(source)

            override fun newArray(size: Int) = arrayOfNulls<Technical>(size)
        }

    }

    override fun describeContents() = 0

    /**
     * Write order defines the parcel layout. Adding, removing or reordering a field here needs the
     * same change in the Parcel constructor, or every later value is read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(user_id)
        dest.writeString(type)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(address)
        dest.writeString(bag_count)
        dest.writeString(conversion)
        dest.writeString(brand)
        dest.writeString(quantity)
        dest.writeString(place)
        dest.writeString(meet_date)
        dest.writeString(checkin_time)
        dest.writeString(checkin_address)
        dest.writeString(checkin_latitude)
        dest.writeString(checkin_longitude)
        dest.writeString(checkout_time)
        dest.writeString(checkout_address)
        dest.writeString(checkout_latitude)
        dest.writeString(checkout_longitude)
        dest.writeString(remarks)
        dest.writeString(new_lead)
        dest.writeString(created)
        dest.writeString(updated)
        // Presence flag, then the count and each attachment in order
        if (attachments != null) {
            // For two attachments the block is 1, 2 and then two attachment records. Null writes
            // only 0, and an empty list writes 1, 0, so it comes back as an empty list, not null.
            dest.writeInt(1)
            dest.writeInt(attachments.size)
            for (attachment in attachments) {
                attachment.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, and Parcel.readString returns
     * null where a null was written, so nullable fields survive the round trip.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) {
            // The count is read only after a nonzero presence flag and is used to presize the
            // list.
            val count = source.readInt()
            ArrayList<Attachment>(count).apply {
                repeat(count) {
                    // Attachment's creator must consume exactly what its writeToParcel produced,
                    // otherwise the next attachment starts reading at the wrong position.
                    add(Attachment.CREATOR.createFromParcel(source) as Attachment)
                }
            }
        } else null
    )
}
