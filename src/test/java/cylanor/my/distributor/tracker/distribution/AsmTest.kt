package cylanor.my.distributor.tracker.distribution

import android.widget.TextView
import backend.Db
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The area sales manager's jobs (J104, J105). */
class AsmTest : DistributionSupport() {

    /**
     * J104, J105: the ASM logs in to the admin dashboard in ASM mode, which shows the ASM Targets card alone;
     * the card lists the targets of the company's ASMs (no ASM is picked there).
     */
    @Test
    fun loginOpensAsmDashboard() {
        seedParties()
        db().insert("asm_targets", mapOf("admin_id" to "1", "area_manager_id" to "1", "target_name" to "Q1 push", "from_date" to Db.today(),
            "to_date" to Db.today(), "primary_target_quantity" to "500", "secondary_target_quantity" to "300"))
        val dashboard = next(logIn(R.id.asm, "asm@example.com", "asm123"))
        assertTrue(dashboard is AdminDashboardActivity)
        assertEquals("asm", PreferenceUtils.getInstance().userType)
        assertEquals(listOf("ASM Targets"), rows(dashboard.findViewById(R.id.dymanicADRV)).flatMap { texts(it) })
        rows(dashboard.findViewById(R.id.dymanicADRV)).first { texts(it).isNotEmpty() }.performClick()
        val targets = next(dashboard)
        assertEquals(listOf("Q1 push"), rows(targets.findViewById(R.id.casmRV)).map { it.findViewById<TextView>(R.id.targetName).text.toString() })
    }

    /** J104: a wrong password is refused with the backend's message. */
    @Test
    fun wrongPasswordRefused() {
        seedParties()
        val login = logIn(R.id.asm, "asm@example.com", "nope")
        assertTrue(texts(login).contains("Invalid username or password"))
    }
}
