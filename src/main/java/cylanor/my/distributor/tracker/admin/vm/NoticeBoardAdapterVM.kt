/*
 * Data-binding model for one notice row: a card click opens AddNoticeAcitivity with the whole
 * notice, while the view action opens NoticeViewListActivity with only its id.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.content.Context

import androidx.databinding.BaseObservable

import cylanor.my.distributor.tracker.admin.AddNoticeAcitivity
import cylanor.my.distributor.tracker.admin.NoticeViewListActivity
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list

class NoticeBoardAdapterVM (private val context: Context,var notice_list: Notice_list) : BaseObservable(){

    fun onCardClick(){
        AddNoticeAcitivity.startView(context, notice_list)
    }

    fun onViewClick(){
        NoticeViewListActivity.start(context, notice_list.id)
    }
}
