package cylanor.my.distributor.tracker.widgets

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import cylanor.my.distributor.tracker.databinding.ViewSearchBinding
import cylanor.my.distributor.tracker.utils.MyTextWatcher

/**
 * A search bar (layout view_search) laid over the toolbar: hidden until showSearch(); its back
 * arrow closes it and the cross empties the query. Every text change goes to the listeners'
 * onQueryTextChange, the keyboard's action key to onQueryTextSubmit.
 */
class MaterialSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
    }

    private val listeners = ArrayList<OnQueryTextListener>()

    private val binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true)

    val editText: EditText = binding.editText

    init {
        binding.imgBack.setOnClickListener { closeSearch() }
        binding.imgClear.setOnClickListener { editText.setText("") }
        editText.setOnEditorActionListener { _, _, _ ->
            val query = editText.text.toString()
            listeners.forEach { it.onQueryTextSubmit(query) }
            hideKeyboard()
            true
        }
        editText.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                listeners.forEach { it.onQueryTextChange(s.toString()) }
            }
        })
        visibility = GONE
    }

    fun addQueryTextListener(listener: OnQueryTextListener) {
        listeners.add(listener)
    }

    fun showSearch() {
        visibility = VISIBLE
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Empties the query (the listeners see "") and hides the bar.
     */
    fun closeSearch() {
        editText.setText("")
        hideKeyboard()
        visibility = GONE
    }

    private fun hideKeyboard() {
        inputMethodManager().hideSoftInputFromWindow(windowToken, 0)
    }

    private fun inputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
