package cylanor.my.distributor.tracker.room.dao

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import cylanor.my.distributor.tracker.room.entity.LocationEntity

@Dao
interface LocationDao :BaseDao<LocationEntity>{

    /**
     * Removes every stored location row.
     */
    @Query("DELETE FROM location")
    fun deleteAll()

    /**
     * Removes the rows up to lastId, those an upload has read; rows stored since stay.
     */
    @Query("DELETE FROM location WHERE id <= :lastId")
    fun deleteUpTo(lastId: Long)


    @Query("SELECT * FROM location")
    fun getLocations(): Maybe<List<LocationEntity>>

    /**
     * Gives the row with the greatest app_datetime, or null when the table is empty.
     */
    @Query("SELECT * FROM location ORDER BY app_datetime DESC LIMIT 1")
    fun getLastLocation(): LocationEntity?


    @Query("SELECT * FROM location ORDER BY app_datetime ASC LIMIT 10 ")
    fun getSyncLocations():List<LocationEntity>

}
