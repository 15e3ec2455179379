package cylanor.my.distributor.tracker.distribution

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The area sales manager's jobs (J104, J105). */
class AsmTest : DistributionSupport() {

    /** J104, J105: the ASM logs in to the admin dashboard in ASM mode, which shows the ASM Targets card alone. */
    @Test
    fun loginOpensAsmDashboard() {
        seedParties()
        val dashboard = next(logIn(R.id.asm, "asm@example.com", "asm123"))
        assertTrue(dashboard is AdminDashboardActivity)
        assertEquals("asm", PreferenceUtils.getInstance().userType)
        assertEquals(listOf("ASM Targets"), rows(dashboard.findViewById(R.id.dymanicADRV)).flatMap { texts(it) })
    }

    /** J104: a wrong password is refused with the backend's message. */
    @Test
    fun wrongPasswordRefused() {
        seedParties()
        val login = logIn(R.id.asm, "asm@example.com", "nope")
        assertTrue(texts(login).contains("Invalid username or password"))
    }
}
