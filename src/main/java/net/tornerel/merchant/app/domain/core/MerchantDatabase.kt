/*
 * Room database holding LocalUser rows, reached through one lazily built instance per process.
 * getInstance is synchronized, so concurrent first calls build it only once, and later calls
 * return the cached instance.
 */
package net.tornerel.merchant.app.domain.core

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.user.entity.LocalUser
import app.data.user.LocalUserDao

@Database(entities = [LocalUser::class], version = 1, exportSchema = false)
abstract class MerchantDatabase : RoomDatabase() {

    abstract fun dao(): LocalUserDao

    companion object {

        @Volatile
        private var instance: MerchantDatabase? = null

        @Synchronized
        fun getInstance(context: Context): MerchantDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context, MerchantDatabase::class.java, "merchant.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }
}
