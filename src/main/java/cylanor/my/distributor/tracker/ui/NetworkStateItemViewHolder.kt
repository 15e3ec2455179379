package cylanor.my.distributor.tracker.ui

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status

/**
 * The last row of a paged list (layout network_state_item): a spinner while the next page loads,
 * the error and a retry button when it failed.
 */
class NetworkStateItemViewHolder(itemView: View, private val onRetryClick: (View, Int) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The three views come from network_state_item and are looked up once per holder.
     */
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
    private val errorMsg = itemView.findViewById<TextView>(R.id.error_msg)
    private val retryButton = itemView.findViewById<Button>(R.id.retry_button)

    init {
        // adapterPosition is read at click time, so it stays right after rows move. It is -1
        // (NO_POSITION) once the holder has left the adapter.
        retryButton.setOnClickListener { onRetryClick(it, adapterPosition) }
    }

    fun bindView(networkState: NetworkState?) {
        // A null state hides all three views. The retry button shows on any FAILED state, but the
        // error text needs both FAILED and a non-null msg.
        progressBar.visibility = visibleIf(networkState?.status == Status.RUNNING)
        retryButton.visibility = visibleIf(networkState?.status == Status.FAILED)
        errorMsg.visibility = visibleIf(networkState?.msg != null && networkState.status == Status.FAILED)
        errorMsg.text = networkState?.msg
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
