/*
 * Shows a paged list of products, each row with edit and delete buttons, plus one trailing
 * network-state row while the base adapter reports an extra row. A tap on edit opens a dialog
 * filled from the row's item. It loads unit types from the server into a spinner and, on confirm,
 * hands the typed text to onEditClickListener. A tap on delete opens a confirm dialog that hands
 * the item's id to onDeleteClickListener. The adapter never saves changes itself, since the
 * callbacks decide what happens. All unit-type requests share one CompositeDisposable, which
 * onDestroy clears.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DatumIndustry
import cylanor.my.distributor.tracker.models.GetIndustryType
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.handlePriceHint
import cylanor.my.distributor.tracker.utils.handlePriceText

/**
 * Holds no product list of its own: items come from the paging base class through getItem and are
 * compared with DIFF_CALLBACK. Every parameter of onEditClickListener is a String except the
 * nullable unitTypeId, in the order the edit dialog's positive button passes them. onRetryClick is
 * only handed to the network-state row.
 */
class ProductListAdapter(private  val onEditClickListener:(productId:String,productName:String,productPrice:String,category:String,brand:String,productCode:String,unitInPcs:String,priceInclVAT:String,priceRRP:String,distributorPrc:String,superStockistPrice: String,retailerPrice: String,unitTypeId:String?)->Unit,private val onDeleteClickListener:(productId:String)->Unit,val onRetryClick:(View,Int)->Unit): ParentPagingAdapter<ProductListResponse.ProductListModel>(ProductListResponse.ProductListModel.DIFF_CALLBACK){
    /**
     * Collects the unit-type subscription made by each edit dialog, across all view holders.
     * clear() disposes those that are pending and still lets later ones be added.
     */
    private  val disposable=CompositeDisposable()
    /**
     * Layout ids double as view types, so the two methods below switch on them directly. Only the
     * last position can be the network row, and only while hasExtraRow() is true. For example,
     * with itemCount 21 and an extra row, position 20 gets network_state_item and positions 0 to
     * 19 get product rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position==itemCount-1){
            R.layout.network_state_item
        }else{
            R.layout.adapter_item_product_list
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInfater= LayoutInflater.from(parent.context)
        return when(viewType){
            R.layout.adapter_item_product_list ->{
                val view=layoutInfater.inflate(R.layout.adapter_item_product_list,parent,false)
                ProductListViewHolder(
                    view
                )
            }
            R.layout.network_state_item ->{
                val view=layoutInfater.inflate(R.layout.network_state_item,parent,false)
                NetworkStateItemViewHolder(
                    view,
                    onRetryClick
                )
            }
            else ->{
                // getItemViewType only returns the two layout ids above, so this branch is reached
                // only if a caller passes some other type.
                throw IllegalArgumentException("unknown viewtype")
            }
        }
    }
    /**
     * Recomputes the type from the position instead of checking the holder's class. The casts hold
     * because onCreateViewHolder built the holder for that same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            R.layout.adapter_item_product_list ->{
                (holder as ProductListViewHolder).bindTo(getItem(position))
            }
            R.layout.network_state_item ->{
                (holder as NetworkStateItemViewHolder).bindView(networkState)
            }
        }
    }
    /**
     * Disposes pending unit-type requests so their callbacks no longer run and touch dialogs or
     * views. Call it when the screen owning the adapter is torn down.
     */
    fun onDestroy(){
        disposable.clear()
    }
    /**
     * Inner so it can reach getItem, the callbacks and disposable. Click listeners are set once
     * here, not in bindTo, so a recycled holder reads whatever item sits at adapterPosition at the
     * moment of the tap.
     */
    inner class ProductListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
         // Unit type of the product whose edit dialog is open, used to preselect the spinner
         private var editUnitType:String?=null
         init {
             // Unit type picked in the edit dialog's spinner, kept per view holder
             var unitTypeId:String?=null
             // Each tap builds a new Dialog and nothing keeps a reference to it, so the listeners
             // below belong to that one dialog.
             itemView.findViewById<ImageView>(R.id.edit).setOnClickListener(object : View.OnClickListener{
                 override fun onClick(view: View?) {
                     val dialog=Dialog(itemView.context)
                     dialog.run {
                         requestWindowFeature(Window.FEATURE_NO_TITLE)
                         setContentView(R.layout.popup_edit_product)
                         window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        M.getPopupWidth(itemView.context as Activity,dialog)
                        // With back presses and outside taps disabled, the close, negative and
                        // positive buttons are the only ways out.
                        setCancelable(false)
                         show()
                     }
                     val selectUnitType=dialog.findViewById<AppCompatSpinner>(R.id.selectUnitType)
                     // The item is read once when the dialog opens. The positive button uses this
                     // snapshot's id and prices, even if the list refreshes while the dialog is
                     // open.
                     val product=getItem(adapterPosition)
                     unitTypeId=product?.unit_type
                     // Set before the request starts so the asynchronous response can preselect
                     // the product's current unit type.
                     editUnitType=product?.unit_type
                     // The spinner stays empty until the response arrives on the main thread, so a
                     // confirm before then sends the product's original unit type.
                     selectUnitType(dialog,itemView)
                     selectUnitType.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
                         override fun onItemSelected(
                             parent: AdapterView<*>?,
                             view: View?,
                             position: Int,
                             id: Long
                         ) {
                             // This cast relies on selectUnitType giving the spinner a list of
                             // DatumIndustry. The item's name, not an id, becomes unitTypeId.
                             // unitTypeId starts as the product's unit type each time the dialog
                             // opens.
                             val item=parent?.getItemAtPosition(position) as DatumIndustry
                             unitTypeId=item.name
                             Log.i("ProductListAdapter", "unitTypeId= $unitTypeId")
                         }
                         override fun onNothingSelected(parent: AdapterView<*>?) {

                         }
                     }
                  val negative=dialog.findViewById<Button>(R.id.negative)
                     val close=dialog.findViewById<ImageView>(R.id.close)
                     val positive=dialog.findViewById<Button>(R.id.positive)
                     val productName=dialog.findViewById<EditText>(R.id.productName)
                     val price=dialog.findViewById<EditText>(R.id.price)
                     val category=dialog.findViewById<EditText>(R.id.category)
                     val brand=dialog.findViewById<EditText>(R.id.brand)
                     val productCode=dialog.findViewById<EditText>(R.id.productCode)
                     val unitinPcs=dialog.findViewById<EditText>(R.id.unitinPcs)
                     val priceInclVAT=dialog.findViewById<EditText>(R.id.priceInclVAT)
                     val distrbtrPrc=dialog.findViewById<EditText>(R.id.distrbtrPrc)
                    val  priceInclVATLayout=dialog.findViewById<TextInputLayout>(R.id.priceInclVATLayout)
                     val superStockistPrice=dialog.findViewById<EditText>(R.id.superStockistPrice)
                     val superStockistPriceL=dialog.findViewById<TextInputLayout>(R.id.superStockistPriceL)
                     val retailerPrice=dialog.findViewById<EditText>(R.id.retailerPrice)
                     val retailerPriceL=dialog.findViewById<TextInputLayout>(R.id.retailerPriceL)
                     val distrbtrPrcLayout=dialog.findViewById<TextInputLayout>(R.id.distrbtrPrcLayout)
                     priceInclVATLayout.handlePriceHint()
                     val priceRRP=dialog.findViewById<EditText>(R.id.priceRRP)
                     // Fields start from the current item. A null value leaves the field empty,
                     // and the user's edits are read back only when the positive button is
                     // pressed.
                     productName.setText(getItem(adapterPosition)?.name)
                     price.setText(getItem(adapterPosition)?.price)
                     category.setText(getItem(adapterPosition)?.category)
                     brand.setText(getItem(adapterPosition)?.brand)
                     productCode.setText(getItem(adapterPosition)?.pro_code)
                     unitinPcs.setText(getItem(adapterPosition)?.unit)
                     priceInclVAT.setText(getItem(adapterPosition)?.price_inc_vat)
                     distrbtrPrc.setText(getItem(adapterPosition)?.distributor_price)
                     priceRRP.setText(getItem(adapterPosition)?.price_rrp)
                     // These two fields are filled from the snapshot taken at open, while the
                     // fields above re-read the item at adapterPosition.
                     superStockistPrice.setText(product?.super_stockist_price)
                     retailerPrice.setText(product?.retailer_price)
                     close.setOnClickListener(object : View.OnClickListener{
                         override fun onClick(p0: View?) {
                             dialog.dismiss()
                         }
                     }
                     )
                     negative.setOnClickListener(object : View.OnClickListener{
                         override fun onClick(p0: View?) {
                             dialog.dismiss()
                         }
                     }
                     )
                     positive.setOnClickListener(object : View.OnClickListener{
                         override fun onClick(p0: View?) {
                             // The id!! throws if no item was loaded when the dialog opened. All
                             // arguments are plain Strings, so swapping two of them still
                             // compiles. The order must match the callback's parameters: price
                             // incl. VAT, RRP, distributor, super stockist, retailer, then
                             // unitTypeId. Field text is sent as typed, without checks.
                             onEditClickListener(product?.id!!,productName.text.toString(),
                                  price.text.toString(),category.text.toString(),
                                 brand.text.toString(),productCode.text.toString(),
                                 unitinPcs.text.toString(),priceInclVAT.text.toString(),priceRRP.text.toString(),distrbtrPrc.text.toString(),superStockistPrice.text.toString(),retailerPrice.text.toString(),unitTypeId)
                             dialog.dismiss()
                         }
                     }
                     )
                 }
             })
             // Unlike the edit dialog, this one stays cancelable, so back presses and outside taps
             // also close it without deleting.
             itemView.findViewById<ImageView>(R.id.delete).setOnClickListener(object : View.OnClickListener{
                 override fun onClick(view: View?) {
                     val dialog=Dialog(itemView.context)
                     dialog.run {
                         requestWindowFeature(Window.FEATURE_NO_TITLE)
                         setContentView(R.layout.popup_delete)
                         window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                     }
                     val delete=dialog.findViewById<Button>(R.id.delete)
                     val cancel=dialog.findViewById<Button>(R.id.cancel)
                     val close=dialog.findViewById<ImageView>(R.id.close)
                     close.setOnClickListener(object : View.OnClickListener{
                         override fun onClick(p0: View?) {
                             dialog.dismiss()
                         }
                     }
                     )
                     cancel.setOnClickListener(object : View.OnClickListener{
                         override fun onClick(p0: View?) {
                           dialog.dismiss()
                         }
                     }
                     )
                     dialog.dismiss()
                     delete.setOnClickListener(object : View.OnClickListener{
                         override fun onClick(p0: View?) {
                             // Reads the item at tap time through adapterPosition. The id!! throws
                             // if no item is loaded at that position.
                             onDeleteClickListener(getItem(adapterPosition)?.id!!)
                             dialog.dismiss()
                         }
                     }
                     )
                     // Shown only after every button has its listener, so no tap can arrive before
                     // the handlers exist.
                     dialog.show()
                 }
             }
             )
        }
        /**
         * The item may be null, for example while a page is still loading. Each ?. then yields
         * null and the TextView shows nothing.
         */
        fun bindTo(item:ProductListResponse.ProductListModel?){
            itemView.findViewById<TextView>(R.id.productIdOfProduct).text=item?.id
            itemView.findViewById<TextView>(R.id.productNameOfProduct).text=item?.name
            itemView.findViewById<TextView>(R.id.productPriceOfProduct).text=item?.price
            val priceInclVatOfProductText=itemView.findViewById<TextView>(R.id.priceInclVatOfProductText)
            priceInclVatOfProductText.handlePriceText()
            itemView.findViewById<TextView>(R.id.categoryOfProduct).text=item?.category
            itemView.findViewById<TextView>(R.id.brandofProduct).text=item?.brand
            // Builds the text by string concatenation, where a null part becomes the word "null".
            // A unit of "10" with unit type "Box" shows "10 Box", and a null item shows "null
            // null".
            itemView.findViewById<TextView>(R.id.unitInpcsOfProduct).text=item?.unit+" "+item?.unit_type
            itemView.findViewById<TextView>(R.id.priceInclVatOfProduct).text=item?.price_inc_vat
            itemView.findViewById<TextView>(R.id.priceRrrpOfProduct).text=item?.price_rrp
            itemView.findViewById<TextView>(R.id.productCodeOfProduct).text=item?.pro_code
            itemView.findViewById<TextView>(R.id.distribuotPiceOfProduct).text=item?.distributor_price
            itemView.findViewById<TextView>(R.id.superStockistPrice).text=item?.super_stockist_price
            itemView.findViewById<TextView>(R.id.retailerPrice).text=item?.retailer_price
        }
        /**
         * Requests the "unit_types" list on the io scheduler and handles the result on the main
         * thread. The subscription goes into the shared disposable so onDestroy can cancel it.
         */
        fun selectUnitType(dialog: Dialog,itemView: View){
            disposable.add(APIService.employeeApi.getIndustryType("unit_types").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(object : Consumer<GetIndustryType>{
                    override fun accept(t: GetIndustryType?) {
                        if(t!=null){
                            // Success is the string "1", not a boolean. A failed or empty response
                            // shows the server's message and leaves the spinner empty.
                            if (t.success=="1" && t.data!=null){
                                val unittype=t.data
                                val spUnittype=ArrayAdapter(itemView.context,android.R.layout.simple_list_item_1,unittype)
                               // Looks the spinner up again in the dialog that was passed in, so
                               // the response fills the dialog that asked for it.
                               val sp=dialog.findViewById<AppCompatSpinner>(R.id.selectUnitType)
                                sp.adapter=spUnittype
                                // Matches by name against editUnitType. For example, with
                                // editUnitType "Box" and data [Piece, Box], index 1 is selected
                                // and the spinner listener sets unitTypeId to "Box". No match or
                                // null data gives -1, and the first entry stays shown.
                                val index=unittype?.indexOfFirst { it?.name==editUnitType } ?: -1
                                if (index>=0) sp.setSelection(index)
                            }else{
                                Toast.makeText(itemView.context,t.message,Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            Toast.makeText(itemView.context,null,Toast.LENGTH_SHORT).show()
                        }
                    }
                },object : Consumer<Throwable>{
                    override fun accept(t: Throwable?) {
                        Log.e("ProductListAdapter",t!!.localizedMessage,t)
                        // An IOException usually means no network, so it gets the fixed
                        // no-internet message. Any other error shows its own localized message.
                        if (t is IOException){
                            Toast.makeText(itemView.context,R.string.no_internet,Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(itemView.context,t.localizedMessage,Toast.LENGTH_SHORT).show()
                        }
                    }
                }))
        }
    }
}
