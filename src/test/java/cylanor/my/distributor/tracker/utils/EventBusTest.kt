package cylanor.my.distributor.tracker.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The in-app events: a subscriber sees what is sent after it subscribed, and a missing employee count is not sent. */
class EventBusTest {

    @Test
    fun subscriberSeesLaterEventsOnly() {
        val bus = EventBus.getInstance()
        bus.sendEmployeeCount(1)
        val counts = bus.observeEmployeesCount.test()
        val blinks = bus.blinkObserver.test()
        bus.sendEmployeeCount(null)
        bus.sendEmployeeCount(3)
        bus.notifyToBlinkAfterNotification()
        bus.notifyDashboardToStopBlinking()
        counts.assertValues(3)
        blinks.assertValues(true, false)
        counts.dispose(); blinks.dispose()
        assertEquals(false, bus.observeEmployeesCount.hasObservers())
    }
}
