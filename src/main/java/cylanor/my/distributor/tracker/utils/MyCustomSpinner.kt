/*
 * A card-style selector view that inflates the custom_spinner layout into itself and reads its
 * text, visibility and enabled state from XML attributes. It then applies those values to the
 * inflated views. Taps on the card go to the onClick lambda. Callers change the text, visibility
 * and enabled state later through the public setters.
 */
package cylanor.my.distributor.tracker.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import cylanor.my.distributor.tracker.R

class MyCustomSpinner(internal val context: Context, internal val attrs: AttributeSet?) : CardView(context,attrs) {

    private var spinnerText: String = "-"
    private var isVisible: Boolean = true
    private var isEnable: Boolean = true

    /**
     * This is read only when a tap happens, so it can be set after construction and replaced at
     * any time; when null, taps do nothing.
     */
    var onClick: (() -> Unit)? = null

    companion object {
        const val SPINNER_DEFAULT_VALUE="Make Selection"
    }


    init {
        initView()
    }

    private fun initView(){
        // Inflation must come first, because every findViewById here and in the setters looks up
        // spnText and root inside this card.
        LayoutInflater.from(context).inflate(R.layout.custom_spinner, this)
        // This runs before the fields are applied, so the XML values replace the defaults declared
        // above.
        setUpAttrs()

        setOnClickListener {
            onClick?.invoke()
        }

        val textSPN = findViewById<TextView>(R.id.spnText)
        textSPN.text = spinnerText

        if(isVisible)
            visibility = View.VISIBLE
        else
            visibility = View.GONE

        if(isEnable)
            findViewById<LinearLayout>(R.id.root).isEnabled = true
        else
            findViewById<LinearLayout>(R.id.root).isEnabled = false
    }

    private fun setUpAttrs(){
        val typedArray = context.theme.obtainStyledAttributes(attrs,R.styleable.MyCustomSpinner,0,0)
        // indices within R.styleable.MyCustomSpinner: 0 = enabled, 1 = text, 2 = visible
        spinnerText = typedArray.getString(1)!!
        // A missing visible or enabled attribute reads as false, so that spinner starts hidden and
        // disabled.
        isVisible = typedArray.getBoolean(2,false)
        isEnable = typedArray.getBoolean(0,false)
        typedArray.recycle()
    }

    fun setCustomSpinnerText(data: String?){
        findViewById<TextView>(R.id.spnText).text = data
    }

    fun getText(): String{
        return (findViewById<TextView>(R.id.spnText).text.toString() ?: "NA")
    }

    fun setVisibility(isVisible: Boolean){
        if(isVisible)
            visibility = View.VISIBLE
        else
            visibility = View.GONE
    }

    /**
     * The inner root layout and the card are toggled, so a disabled card ignores taps whichever
     * click listener it has.
     */
    fun isEnabled(isEnable: Boolean){
        setEnabled(isEnable)
        if(isEnable)
            findViewById<LinearLayout>(R.id.root).isEnabled = true
        else
            findViewById<LinearLayout>(R.id.root).isEnabled = false
    }
}
