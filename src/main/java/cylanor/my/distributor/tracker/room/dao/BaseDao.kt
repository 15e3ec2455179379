/*
 * Gives DAOs a shared insert where a primary-key clash replaces the stored row.
 */
package cylanor.my.distributor.tracker.room.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<LPL> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: LPL)

}
