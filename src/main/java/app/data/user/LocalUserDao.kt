/*
 * Room access to the user table: insert overwrites any row with the same primary key, clear
 * empties the table, and get returns one row, or null when the table is empty.
 */
package app.data.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.user.entity.LocalUser

@Dao
interface LocalUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(localUser: LocalUser)

    @Query("DELETE from user")
    fun clear()

    @Query("SELECT * from user LIMIT 1")
    fun get(): LocalUser?
}
