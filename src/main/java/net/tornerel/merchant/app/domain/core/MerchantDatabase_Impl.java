/*
 * Room database with one `user` table holding a user and account record. Room drives it through
 * the open helper built in createOpenHelper. On a fresh file the delegate creates the table and
 * the master row with the schema hash. On every open it stores the database handle and starts the
 * invalidation tracker, and it checks the live table against the expected column list.
 * clearAllTables empties the table and compacts the file, and dao() lazily builds one shared
 * UserDaoImpl over this database.
 */
package net.tornerel.merchant.app.domain.core;

import android.content.Context;

import app.data.user.LocalUserDao;
import app.data.user.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Database implementation with a single `user` table; it creates, checks and clears that table
 * and hands out one shared LocalUserDao.
 */
public final class MerchantDatabase_Impl extends MerchantDatabase {
    public static final int ZERO = 0;

    /**
     * Cached DAO; volatile so that a thread reading a non-null value on the unlocked path in dao()
     * also sees the fully constructed object.
     */
    public volatile LocalUserDao localUserDao;

    @Override
    public void clearAllTables() {
        // The delete and VACUUM run on the calling thread, so a call from the main thread is
        // refused before any database work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even when the DELETE
            // throws; if setTransactionSuccessful was not reached, the delete is rolled back.
            super.endTransaction();
            // The full WAL checkpoint writes logged pages back into the main file first, so the
            // following VACUUM can shrink it; the cursor is closed at once because only the side
            // effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so compaction is skipped when this call
            // is nested in an outer transaction that is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks only the `user` table; the two empty maps mean there are no shadow tables and no
        // views to map onto it.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "user");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string must equal the identity_hash inserted in createAllTables(), so a schema change
        // means updating both together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // Fourteen columns are NOT NULL and nine (the mobile phone and the eight
                        // image URLs) may be null; `id` is the sole primary key, so a second row
                        // with the same id conflicts with the stored one.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `user_email` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_mobile_phone` TEXT, `user_role` TEXT NOT NULL, `user_status` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `account_short_desc` TEXT NOT NULL, `account_type` TEXT NOT NULL, `account_status` TEXT NOT NULL, `account_desc` TEXT NOT NULL, `account_company` TEXT NOT NULL, `cover_photo_url` TEXT, `cover_photo_large_url` TEXT, `cover_photo_medium_url` TEXT, `cover_photo_small_url` TEXT, `logo_url` TEXT, `logo_large_url` TEXT, `logo_medium_url` TEXT, `logo_small_url` TEXT, `timezone` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The master row always uses id 42, so INSERT OR REPLACE overwrites it
                        // rather than adding a second row if this runs again.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bda882b79ca63d7bd3f635a011827d9')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("DROP TABLE IF EXISTS `user`");
                        // Each entry of `mCallbacks` is only checked for null, and a null entry throws
                        // NullPointerException.
                        if (MerchantDatabase_Impl.this.mCallbacks != null) {
                            int _size = MerchantDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(MerchantDatabase_Impl.this.mCallbacks.get(_i));
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        if (MerchantDatabase_Impl.this.mCallbacks != null) {
                            int _size = MerchantDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(MerchantDatabase_Impl.this.mCallbacks.get(_i));
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // The handle is stored before the invalidation tracker is initialised,
                        // because the tracker sets itself up on this same open database.
                        MerchantDatabase_Impl.this.mDatabase = _db;
                        MerchantDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (MerchantDatabase_Impl.this.mCallbacks != null) {
                            int _size = MerchantDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(MerchantDatabase_Impl.this.mCallbacks.get(_i));
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Called before migrations run; it removes FTS synchronisation triggers
                        // from the database.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        // Expected shape of `user`, mirroring the CREATE statement: each Column
                        // gives name, SQL type, not-null flag, primary-key position (1 for `id`, 0
                        // for the rest) and no default value; capacity 23 matches the column
                        // count.
                        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(23);
                        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsUsers.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("user_email", new TableInfo.Column("user_email", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("user_mobile_phone", new TableInfo.Column("user_mobile_phone", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("user_role", new TableInfo.Column("user_role", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("user_status", new TableInfo.Column("user_status", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
                        _columnsUsers.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_short_desc", new TableInfo.Column("account_short_desc", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_type", new TableInfo.Column("account_type", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_status", new TableInfo.Column("account_status", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_desc", new TableInfo.Column("account_desc", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_company", new TableInfo.Column("account_company", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("cover_photo_url", new TableInfo.Column("cover_photo_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("cover_photo_large_url", new TableInfo.Column("cover_photo_large_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("cover_photo_medium_url", new TableInfo.Column("cover_photo_medium_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("cover_photo_small_url", new TableInfo.Column("cover_photo_small_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_large_url", new TableInfo.Column("logo_large_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_medium_url", new TableInfo.Column("logo_medium_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_small_url", new TableInfo.Column("logo_small_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoUsers = new TableInfo("user", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                        // Reads the columns, foreign keys and indices actually present in the open
                        // file; equality needs every column to match on name, type, nullability
                        // and key position, and the empty key and index sets to match as well.
                        final TableInfo _existingUsers = TableInfo.read(_db, "user");
                        if (!_infoUsers.equals(_existingUsers)) {
                            // A mismatch returns a failed result whose message shows both
                            // descriptions, e.g. a `timezone` column created nullable would appear
                            // with a different not-null flag.
                            return new RoomOpenHelper.ValidationResult(false, "user(app.data.user.entity.LocalUser).\n"
                                    + " Expected:\n" + _infoUsers + "\n"
                                    + " Found:\n" + _existingUsers);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }
                }, "4bda882b79ca63d7bd3f635a011827d9", "094d9f97a0ed234cae2ebe894e3ac987");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The SQLite helper comes from the factory in the configuration, with the RoomOpenHelper
        // above as its callback, so create, open and migrate events pass through the delegate.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    }

    @Override
    public LocalUserDao dao() {
        // Double-checked creation: the unlocked read serves the common case, and the second null
        // check under the lock stops two threads from each building a UserDaoImpl.
        if (localUserDao != null) {
            return localUserDao;
        } else {
            synchronized(this) {
                if(localUserDao == null) {
                    localUserDao = new UserDaoImpl(this);
                }
                return localUserDao;
            }
        }
    }
}
