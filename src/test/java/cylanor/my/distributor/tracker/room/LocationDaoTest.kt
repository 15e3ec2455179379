/*
 * Checks the Room DAO of stored locations. Each test instance builds a new in-memory database and
 * closes it afterwards, and main-thread queries are allowed so the DAO can be called directly.
 * Twelve rows are inserted newest first, so the order the test checks must come from the queries
 * themselves, not from the order of insertion.
 */
package cylanor.my.distributor.tracker.room

import android.app.Application
import androidx.room.Room
import cylanor.my.distributor.tracker.room.database.ChaseAppDatabase
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The offline-location store that the upload job (J87) drains: newest first for status, oldest ten first for upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChaseAppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.getLocationDao()

    @After
    fun close() = db.close()

    /**
     * Every row is the same apart from its date text.
     */
    private fun location(date: String) = LocationEntity(0, 1.0, 2.0, "50", "0", date, "on", "auto", 5f)

    @Test
    fun lastLocationIsTheNewestAndSyncTakesTheOldestTen() {
        assertNull(dao.getLastLocation())
        (12 downTo 1).forEach { dao.insert(location("2026-01-%02d 10:00:00".format(it))) }

        // The dates are zero-padded strings, so their text order matches day order, and day 12 is
        // the newest.
        assertEquals("2026-01-12 10:00:00", dao.getLastLocation()!!.date)
        val sync = dao.getSyncLocations()
        assertEquals(10, sync.size)
        // The sync batch is the ten oldest rows, days 1 to 10 in ascending order; days 11 and 12
        // are left out.
        assertEquals((1..10).map { "2026-01-%02d 10:00:00".format(it) }, sync.map { it.date })
        // getLocations is an Rx source, read here with blockingGet, and it returns all twelve
        // rows.
        assertEquals(12, dao.getLocations().blockingGet().size)

        dao.deleteAll()
        assertEquals(0, dao.getLocations().blockingGet().size)
    }
}
