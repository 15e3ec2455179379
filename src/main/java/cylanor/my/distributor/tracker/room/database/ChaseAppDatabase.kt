/*
 * Room database holding the location table, opened once per process through a double-checked
 * singleton that hands out its location DAO.
 */
package cylanor.my.distributor.tracker.room.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import cylanor.my.distributor.tracker.room.dao.LocationDao
import cylanor.my.distributor.tracker.room.entity.LocationEntity

/**
 * The builder uses fallbackToDestructiveMigration, so raising the version without a migration
 * drops and recreates the table and loses every stored location.
 */
@Database(entities = [LocationEntity::class],version = 1)
abstract class ChaseAppDatabase : RoomDatabase(){


    abstract fun getLocationDao() : LocationDao


    companion object {
        /**
         * Database name
         */
        private const val CHASE_APP_DB = "chase_app.db"

        /**
         * Singleton instance
         */
        @Volatile private var instance: ChaseAppDatabase? = null

        /**
         * Once the database is built, the volatile read returns it without locking. The second
         * null check inside synchronized stops two threads that both saw null from building two
         * instances. Only the first caller's context is used.
         */
        fun getInstance(context: Context): ChaseAppDatabase =
                instance ?: synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }

        /**
         * Builds the database instance.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(
                        context,
                        ChaseAppDatabase::class.java,
                        CHASE_APP_DB
                )   .fallbackToDestructiveMigration()
                    .build()
    }
}
