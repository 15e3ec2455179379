/*
 * Renders the dashboard rows. Each item's type picks its layout and holder, and one set of counts
 * feeds the pie chart, the slider and the cards. The counts come from count, the last full
 * response, with a fallback to the employee, present and absent strings given at construction.
 * updateData swaps in a new item and, when that item's data holds counts, replaces count too.
 * Every holder except the empty one exposes its adapter, so the listener classes it passes itself
 * to can reach the context, date, action and ASM stored here.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.AdminDashboardCompleteCount
import cylanor.my.distributor.tracker.models.Asm
import cylanor.my.distributor.tracker.models.DashboardItemTypes
import cylanor.my.distributor.tracker.models.DynacmicDataModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The admin dashboard: one row per DynacmicDataModel, its type picking the view holder. Items are
 * found by their id (the key AdminDashboardActivity passes to updateData), not their position;
 * the view holders hand themselves to the listener classes of this package, which open the
 * screens.
 */
class DynamicAdminDashboardAdp(
    internal val ctx: Context,
    @JvmField internal val list: ArrayList<DynacmicDataModel>,
    internal val todayString: String?,
    private var count: AdminDashboardCompleteCount?,
    private val employeesCount: String?,
    private val present: String?,
    private val absent: String?,
    internal val action: String?,
    internal val asm: Asm?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getList(): ArrayList<DynacmicDataModel> = list

    /**
     * Replaces the item with this id; its data is the dashboard count of the last response.
     */
    fun updateData(id: Int, model: DynacmicDataModel) {
        // Only the first item with this id is replaced.
        val index = list.indexOfFirst { it.id == id }
        // An id missing from the list makes the call do nothing, and count is not updated either.
        if (index < 0) return
        list[index] = model
        (model.data as? AdminDashboardCompleteCount)?.let { count = it }
        // Only this row is redrawn; the other rows show the new count when they are next bound.
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = list.size

    /**
     * The view type is the enum's ordinal, which onCreateViewHolder turns back into the enum.
     */
    override fun getItemViewType(position: Int): Int = list[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (DashboardItemTypes.values()[viewType]) {
            DashboardItemTypes.TYPE_PIE_CHART -> PieChartViewHolder(inflater.inflate(R.layout.adapter_item_dashboard_pie_chart, parent, false))
            DashboardItemTypes.TYPE_SLIDER -> SliderViewHolder(inflater.inflate(R.layout.adapter_item_dashboard_slider, parent, false))
            DashboardItemTypes.TYPE_STICKY_HEADER -> StickyHeaderViewHolder(inflater.inflate(R.layout.adapter_item_dashboard_header, parent, false))
            DashboardItemTypes.TYPE_CARD -> CardViewHolder(inflater.inflate(R.layout.adapter_item_dashboard_card, parent, false))
            DashboardItemTypes.TYPE_SUBSCRIPTION -> SubscriptionViewHolder(inflater.inflate(R.layout.adapter_item_dashboard_subscription, parent, false))
            // The empty header is a bare view 8 pixels tall across the full width, used only as a
            // gap.
            DashboardItemTypes.TYPE_EMPTY_HEADER -> EmptyHeaderViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows have nothing to bind. Cards are bound by the item's id rather than its
        // position, because the id picks their title and their count.
        when (holder) {
            is PieChartViewHolder -> holder.bind()
            is SliderViewHolder -> holder.bind()
            is CardViewHolder -> holder.bind(list[position].id)
            is SubscriptionViewHolder -> holder.bind()
        }
    }

    private class EmptyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Today's attendance: present, absent and on leave; a tapped slice opens its list.
     */
    inner class PieChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Exposed so the listener classes, which receive the holder, can reach the adapter's
         * state.
         */
        val adapter = this@DynamicAdminDashboardAdp
        private val pieChart: PieChart = itemView.findViewById(R.id.pieChart)

        init {
            // The listener receives this holder and reaches the adapter's state through it.
            pieChart.setOnChartValueSelectedListener(PieChartValueSelectedListener(this))
            pieChart.isRotationEnabled = false
            // An empty description text leaves no label drawn on the chart.
            pieChart.description.text = ""
        }

        fun bind() {
            val entries = ArrayList<PieEntry>()
            // The response's counts win over the constructor strings. On leave has no fallback, so
            // before a response arrives it is 0. For example, with no count yet, present "5" and
            // absent null, the slices are 5, 0 and 0.
            entries.add(PieEntry(number(count?.today_present_employees ?: present), "Present"))
            entries.add(PieEntry(number(count?.today_absent_list ?: absent), "Absent"))
            entries.add(PieEntry(number(count?.today_on_leave), "On Leave"))
            val dataSet = PieDataSet(entries, "")
            // The colours follow the entry order: green for present, red for absent and
            // start_color for on leave.
            dataSet.colors = listOf(ContextCompat.getColor(ctx, R.color.green), ContextCompat.getColor(ctx, R.color.red),
                    ContextCompat.getColor(ctx, R.color.start_color))
            val data = PieData(dataSet)
            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(14f)
            pieChart.data = data
            // The employee total comes from count, then the constructor string, then "0"; for
            // example, "Employees\n42".
            pieChart.centerText = "Employees\n" + (count?.employees_count ?: employeesCount ?: "0")
            // Clears a slice left highlighted by an earlier tap, so the rebound data starts with
            // no slice selected.
            pieChart.highlightValue(null)
            pieChart.invalidate()
        }
    }

    /**
     * A sideways list of today's counts (TodaysSummaryAdapter opens each one's report) with
     * arrows that page through it.
     */
    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@DynamicAdminDashboardAdp
        /**
         * The adapter built by the latest bind, null until the first bind; the listener classes
         * get it through this holder.
         */
        var adp: TodaysSummaryAdapter? = null
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewofTodaysSummary)
        private val previous: ImageView = itemView.findViewById(R.id.previousArrow)
        private val next: ImageView = itemView.findViewById(R.id.nextArrow)
        private val farNext: ImageView = itemView.findViewById(R.id.farNextArrow)

        init {
            recyclerView.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            recyclerView.addOnScrollListener(SliderScrollListener(this))
        }

        fun bind() {
            val items = ArrayList<TodaysSummaryAdapter.ItemModel>()
            // Read once, so every item of one bind comes from the same counts.
            val c = count
            // The first number is the item's id, handed to TodaysSummaryAdapter. The ids don't
            // follow the slider order (17 comes third and 10 fifth), so they are keys, not
            // positions. A missing count shows "-".
            items.add(item(1, "Distributors", R.color.slider_color_20, c?.today_distributor_count))
            items.add(item(2, "Outlets", R.color.slider_color_24, c?.today_outlet_count))
            items.add(item(17, "Retailers", R.color.slider_color_26, c?.today_retailer_count))
            items.add(item(3, "Targets", R.color.intro_2, c?.today_target_count))
            items.add(item(10, "Overall Target %", R.color.intro_3, c?.today_overall_target_percentage))
            items.add(item(4, "Tasks", R.color.intro_4, c?.today_task_count))
            items.add(item(5, "Allowances", R.color.intro_5, c?.today_total_allowance))
            items.add(item(6, "Leaves", R.color.intro_6, c?.today_total_leaves))
            items.add(item(7, "Route Plans", R.color.slider_color_20, c?.today_total_route_plans))
            items.add(item(8, "Quotations", R.color.slider_color_24, c?.today_quotation_count))
            items.add(item(9, "Daily Status", R.color.slider_color_26, c?.today_daily_status_count))
            items.add(item(14, "Clients", R.color.intro_2, c?.today_client_count))
            items.add(item(11, "Requested Orders", R.color.intro_3, c?.today_requested_order_count))
            items.add(item(12, "Ordered Quantity", R.color.intro_4, c?.today_requested_order_quantity_count))
            // No count feeds this item, so it always shows "-".
            items.add(item(18, "ASM Targets", R.color.intro_5, null))
            val summaryAdapter = TodaysSummaryAdapter(ctx, items, todayString)
            adp = summaryAdapter
            recyclerView.adapter = summaryAdapter
            // Posted so it runs after layout. Before layout, the visible positions are
            // RecyclerView.NO_POSITION (-1), and the arrows would be set from that.
            recyclerView.post { handleArrowVisibility(summaryAdapter) }
        }

        private fun item(id: Int, title: String, color: Int, value: String?) =
                TodaysSummaryAdapter.ItemModel(id, title, ContextCompat.getColor(ctx, color), value ?: "-")

        /**
         * Shows an arrow only where there is more to see, and points the arrows at the items
         * around the first one now in view.
         */
        fun handleArrowVisibility(adp: TodaysSummaryAdapter) {
            // The init block installed a LinearLayoutManager, so this cast holds.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            // With 15 items and positions 0 to 4 in view, previous hides (first is 0) and next
            // shows (4 < 14). INVISIBLE keeps the arrows' space, so the row doesn't shift.
            previous.visibility = if (first > 0) View.VISIBLE else View.INVISIBLE
            next.visibility = if (last < adp.itemCount - 1) View.VISIBLE else View.INVISIBLE
            // Shown while first + 6 < itemCount - 1. With 15 items, a first of 7 gives 13 < 14 and
            // shows the arrow, while a first of 8 hides it.
            farNext.visibility = if (first + 6 < adp.itemCount - 1) View.VISIBLE else View.INVISIBLE
            // Rebuilt on each call, so the listeners page from the first position in view at that
            // moment.
            previous.setOnClickListener(SliderPreviousClickListener(this, first))
            next.setOnClickListener(SliderNextClickListener(this, first))
            farNext.setOnClickListener(SliderFarNextClickListener(this, first))
        }
    }

    /**
     * The title row above the cards, kept at the top by HeaderItemDecoration; its icon opens the
     * support chat.
     */
    inner class StickyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@DynamicAdminDashboardAdp

        init {
            itemView.findViewById<ImageView>(R.id.startChat).setOnClickListener(StickyHeaderChatClickListener(this))
        }
    }

    /**
     * One card per list: tapping it opens the list, its add button the add screen.
     */
    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@DynamicAdminDashboardAdp
        private val title: TextView = itemView.findViewById(R.id.cardTitle)
        private val countView: TextView = itemView.findViewById(R.id.cardCount)

        init {
            // A tap on the whole row and a tap on the add button go to separate listeners.
            itemView.setOnClickListener(CardViewHolderListClickListener(this))
            itemView.findViewById<View>(R.id.cardAdd).setOnClickListener(CardViewHolderAddClickListener(this))
        }

        fun bind(id: Int) {
            // The title depends only on the id; ids without a branch, such as 1, 2 or 16, get an
            // empty title.
            title.text = when (id) {
                3 -> "Employees"
                4 -> "Sub Admins"
                5 -> "Distributors"
                6 -> "Outlets"
                7 -> "Super Stockists"
                8 -> "Products"
                9 -> "Notice Board"
                10 -> "Route Plans"
                11 -> "Remind Checkout"
                12 -> "Groups"
                13 -> "Beats"
                14 -> "ASM"
                15 -> "ASM Targets"
                17 -> "Min Stock"
                else -> ""
            }
            val c = count
            // Only ids 3, 4, 5, 6 and 10 carry a count; for every other id the value is null and
            // the count view is gone.
            val value = when (id) {
                3 -> c?.employees_count ?: employeesCount
                4 -> c?.sub_admin_count
                5 -> c?.today_total_distributors_count
                6 -> c?.today_total_outlets_count
                10 -> c?.today_total_admin_route_plans
                else -> null
            }
            countView.text = value
            // A null value hides the view and frees its space; an empty string still shows the
            // view, empty.
            countView.visibility = if (value == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * The admin's plan, filled in by SubscriptionCallback; tapping it opens the subscription.
     */
    inner class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@DynamicAdminDashboardAdp

        init {
            itemView.setOnClickListener(SubscriptionClickListener(this))
        }

        fun bind() {
            // A new request goes out on every bind, so a row scrolled back into view asks again;
            // the callback receives this holder.
            APIService.getEmployeeApi().getPaymentAdmin(PreferenceUtils.getInstance().getAdminId())
                    .enqueue(SubscriptionCallback(this))
        }
    }

    /**
     * Null or non-numeric text such as "abc" gives 0f; "12" gives 12f.
     */
    private fun number(value: String?): Float = value?.toFloatOrNull() ?: 0f
}
