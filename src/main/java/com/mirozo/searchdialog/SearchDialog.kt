/*
 * Builds a full-screen dialog from scratch each time showDialog runs: a title, a one-line search
 * field and a RecyclerView backed by a DialogAdapter over this class's own copy of the items.
 * After each edit, the field's text goes to the adapter's filter. A tap in the adapter first calls
 * onItemSelect, then dismisses the dialog, so the callback runs while the dialog is still showing.
 */
package com.mirozo.searchdialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.utils.MyTextWatcher

/**
 * A dialog listing items under a title with a search field that filters them; tapping an item
 * hands it to onItemSelect and closes the dialog.
 */
class SearchDialog<T : SearchableModel>(
    private val activity: Activity,
    items: List<T>,
    private val title: String,
    private val onItemSelect: (item: T) -> Unit
) {

    /**
     * A copy, so later changes to the caller's list do not reach the adapter.
     */
    private val items = ArrayList(items)

    fun showDialog() {
        val dialog = Dialog(activity)
        // 16 dp in pixels, e.g. 32 on a screen of density 2; the bottom edge gets no padding.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, 0)

        val titleView = TextView(activity)
        titleView.text = title
        titleView.textSize = 18f
        root.addView(titleView)

        val search = EditText(activity)
        search.setHint(android.R.string.search_go)
        search.setSingleLine()
        root.addView(search)

        val adapter = DialogAdapter(activity, items) {
            onItemSelect(it)
            dialog.dismiss()
        }
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        // Height 0 with weight 1 lets the list take whatever height the title and search field
        // leave.
        root.addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        search.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                adapter.filter.filter(s)
            }
        })

        dialog.setContentView(root)
        // Stretches the window to the whole screen rather than letting it wrap the content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }
}
