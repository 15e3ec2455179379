package cylanor.my.distributor.tracker.api

import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The app's one API client reaches the backend replacement that its base URL setting names. */
class APIServiceTest : AppTest() {

    @Test
    fun loginIsAnsweredByTheBackend() {
        val api = APIService.getEmployeeApi()
        val ok = api.loginEmployee("admin@example.com", "admin123", "", "android").execute().body()!!
        assertEquals("1", ok.details!!.id)
        val refused = api.loginEmployee("admin@example.com", "wrong", "", "android").execute().body()!!
        assertNotEquals(ok.success, refused.success)
    }
}
