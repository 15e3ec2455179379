/*
 * Keeps one shared set of Rx streams, reached through the companion's instance, so unrelated
 * screens can signal each other without holding references to one another. A sender either calls a
 * named helper such as setNoticeDelete or sendDataToPF, or calls onNext on the field itself, and a
 * receiver subscribes to the field. Nothing is replayed, so the receiving side must subscribe
 * before the event is sent. Its subscriptions stay attached to these shared subjects until they
 * are disposed.
 */
package cylanor.my.distributor.tracker.utils

import io.reactivex.subjects.PublishSubject
import cylanor.my.distributor.tracker.asm.AsmPrimaryTarget
import cylanor.my.distributor.tracker.asm.AsmSecondaryTarget
import cylanor.my.distributor.tracker.models.NewUpdateModel
import cylanor.my.distributor.tracker.models.noticeboard.Notice_list

/**
 * In-app events between screens, adapters and services. Every stream is a PublishSubject, so a
 * subscriber only sees what is sent after it subscribed.
 */
class EventBus private constructor() {

    @JvmField
    val routeDeleteObserver: PublishSubject<Boolean> = PublishSubject.create()
    val superStockistDeleteObserver: PublishSubject<Boolean> = PublishSubject.create()
    val allowanceDeleteObserver: PublishSubject<Boolean> = PublishSubject.create()
    @JvmField
    val leaveDeleteObserver: PublishSubject<Boolean> = PublishSubject.create()
    val kmsAddObserver: PublishSubject<String> = PublishSubject.create()
    val travelAmountAddObserver: PublishSubject<String> = PublishSubject.create()
    @JvmField
    val onDispatchCompleteObserver: PublishSubject<Boolean> = PublishSubject.create()
    val checkUpdateObserver: PublishSubject<NewUpdateModel> = PublishSubject.create()
    val taskStatusUpdateObservable: PublishSubject<Boolean> = PublishSubject.create()
    val noticeDeleteObservable: PublishSubject<Boolean> = PublishSubject.create()
    val searchDistributorObserver: PublishSubject<String> = PublishSubject.create()

    /** The notice the notice screens act on. */
    val observable: PublishSubject<Notice_list> = PublishSubject.create()

    val observeEmployeesCount: PublishSubject<Int> = PublishSubject.create()
    val notifyToHideNoDataLogo: PublishSubject<Boolean> = PublishSubject.create()
    @JvmField
    val giveDataToPrimaryFragment: PublishSubject<AsmPrimaryTarget> = PublishSubject.create()
    val giveDataToSecondaryFragment: PublishSubject<AsmSecondaryTarget> = PublishSubject.create()
    val startPagination: PublishSubject<Boolean> = PublishSubject.create()
    val observeQuery: PublishSubject<String> = PublishSubject.create()

    /** True when a notice arrived and the dashboard should blink, false when it was seen. */
    val blinkObserver: PublishSubject<Boolean> = PublishSubject.create()

    // Java-style getters some callers use
    fun getRouteDeleteObserver() = routeDeleteObserver
    /**
     * These getters return the same subject objects as the fields, so subscribing through either
     * gives the same stream.
     */
    fun getLeaveDeleteObserver() = leaveDeleteObserver
    fun getOnDispatchCompleteObserver() = onDispatchCompleteObserver
    fun getGiveDataToPrimaryFragment() = giveDataToPrimaryFragment

    /**
     * Sends true on each call; this helper never sends false.
     */
    fun setTaskStatusUpdateObservable() = taskStatusUpdateObservable.onNext(true)

    fun setNoticeDelete() = noticeDeleteObservable.onNext(true)

    /** A null count (not in the response) is not sent. */
    fun sendEmployeeCount(count: Int?) {
        if (count != null) observeEmployeesCount.onNext(count)
    }

    fun notifyToHideLogo(hide: Boolean) = notifyToHideNoDataLogo.onNext(hide)

    fun sendDataToPF(target: AsmPrimaryTarget) = giveDataToPrimaryFragment.onNext(target)

    fun sendDataToSF(target: AsmSecondaryTarget) = giveDataToSecondaryFragment.onNext(target)

    /**
     * Passes the flag through unchanged, so subscribers receive both true and false.
     */
    fun startPagination(start: Boolean) = startPagination.onNext(start)

    fun queryObserver(query: String) = observeQuery.onNext(query)

    fun notifyToBlinkAfterNotification() = blinkObserver.onNext(true)

    fun notifyDashboardToStopBlinking() = blinkObserver.onNext(false)

    companion object {
        @JvmField
        val instance = EventBus()

        fun getInstance() = instance
    }
}
