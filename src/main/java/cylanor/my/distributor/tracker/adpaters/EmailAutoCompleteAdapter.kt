/*
 * Suggests full email addresses as the user types. Once the text holds an '@', the filter keeps
 * each stored entry that starts with the typed part from the '@' on, and puts the text before the
 * '@' in front of it. The filter runs on a worker thread, its results replace the adapter's list
 * on the UI thread, and getView then reads that updated list.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

class EmailAutoCompleteAdapter(
    context: Context,
    private val viewResourceId: Int,
    private val items: ArrayList<String>
) : ArrayAdapter<String>(context, viewResourceId, items) {

    private val TAG = "EmailAutoCompleteAdapter"
    private val itemsAll: ArrayList<String>
    private val suggestions: ArrayList<String>
    private var nameFilter: Filter

    init {
        // Snapshot of the starting entries. clear() and add() in publishResults rewrite items
        // itself, so matching must always read this copy.
        this.itemsAll = items.clone() as ArrayList<String>
        this.suggestions = ArrayList()
        nameFilter = object : Filter() {
            override fun convertResultToString(resultValue: Any): CharSequence {
                return resultValue as String
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                if (constraint != null && constraint.toString().contains("@")) {
                    // Domain part typed so far, starting at the '@'
                    val email1 = constraint.toString().substring(constraint.toString().indexOf("@"))
                    var email: String

                    try {
                        email = constraint.toString().substring(0, constraint.toString().indexOf("@"))
                    } catch (e: Exception) {
                        email = ""
                    }
                    suggestions.clear()
                    run {
                        itemsAll.forEach { name ->
                            if (name.toLowerCase().startsWith(email1.toLowerCase())) {
                                suggestions.add(email + name)
                            }
                        }
                    }
                    val filterResults = FilterResults()
                    // A copy, so the published list stays the same when the next filtering pass
                    // clears suggestions.
                    filterResults.values = ArrayList(suggestions)
                    filterResults.count = suggestions.size
                    return filterResults
                } else {
                    // No '@' yet: the count is 0, so publishResults leaves the current list as it
                    // is.
                    return FilterResults()
                }
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                val filteredList: ArrayList<String>? = results?.values as ArrayList<String>?
                if (results != null && results.count > 0) {
                    clear()
                    filteredList?.forEach { c: String -> add(c) }
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        if (convertView == null) {
            convertView = (context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                viewResourceId,
                null
            )
        }
        val name: String = items[position]
        // The layout's root view must be a TextView, or this cast throws.
        val textView = convertView as TextView?
        textView?.text = name
        return convertView
    }

    override fun getFilter(): Filter {
        return nameFilter
    }

}
