/*
 * Writes, wipes and reads the user record in the `user` table through Room. The constructor
 * prepares two reusable helpers tied to the database: an insertion adapter whose INSERT OR REPLACE
 * binds all 23 LocalUser columns, and a shared DELETE statement. insert and clear each run inside
 * a database transaction and commit only if their statement finishes without throwing. get runs a
 * plain SELECT and maps at most the first row back to a LocalUser. The insert's column list, the
 * binding indices and the cursor reads must all stay in the same order.
 */
package app.data.user;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.user.entity.LocalUser;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl implements LocalUserDao {
    /**
     * Database that owns the transactions and statements every method below uses; both helpers are
     * created against it in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Reusable insert helper: createQuery supplies the SQL and bind fills its placeholders for
     * each LocalUser passed to insert.
     */
    public final EntityInsertionAdapter<LocalUser> __insertionAdapter;

    /**
     * Shared DELETE statement; callers must acquire it and release it when done, as clear does on
     * both its success and failure paths.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<LocalUser>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that conflicts with an existing one on a unique or
                // primary key replaces it instead of failing. The 23 question marks map one to one
                // onto the listed columns, so position 1 is `id` and position 23 is `timezone`;
                // adding a column means extending this list, the placeholders, bind and get
                // together.
                return "INSERT OR REPLACE INTO `user` (`id`,`token`,`user_email`,`user_name`,`user_mobile_phone`,`user_role`,`user_status`,`account_id`,`account_name`,`account_short_desc`,`account_type`,`account_status`,`account_desc`,`account_company`,`cover_photo_url`,`cover_photo_large_url`,`cover_photo_medium_url`,`cover_photo_small_url`,`logo_url`,`logo_large_url`,`logo_medium_url`,`logo_small_url`,`timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalUser value) {
                final LocalUser _tmp = value;
                // id is bound at index 1 with bindLong and no null check, as accountId is at index
                // 8; every other field is a String with its own null branch.
                statement.bindLong(1, _tmp.id);
                // Each String column follows one pattern: a null field is stored as SQL NULL
                // through bindNull, and any other value is bound as text at its fixed index.
                if (_tmp.token == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp.token);
                }
                if (_tmp.userEmail == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp.userEmail);
                }
                if (_tmp.userName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp.userName);
                }
                if (_tmp.userMobilePhone == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp.userMobilePhone);
                }
                if (_tmp.userRole == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp.userRole);
                }
                if (_tmp.userStatus == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp.userStatus);
                }
                // accountId sits between user_status (7) and account_name (9), matching its place
                // in the column list; shifting any index here would store values under the wrong
                // column.
                statement.bindLong(8, _tmp.accountId);
                if (_tmp.accountName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp.accountName);
                }
                if (_tmp.accountShortDesc == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp.accountShortDesc);
                }
                if (_tmp.accountType == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp.accountType);
                }
                if (_tmp.accountStatus == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp.accountStatus);
                }
                if (_tmp.accountDesc == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp.accountDesc);
                }
                if (_tmp.accountCompany == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp.accountCompany);
                }
                if (_tmp.coverPhotoUrl == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp.coverPhotoUrl);
                }
                if (_tmp.coverPhotoLargeUrl == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp.coverPhotoLargeUrl);
                }
                if (_tmp.coverPhotoMediumUrl == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp.coverPhotoMediumUrl);
                }
                if (_tmp.coverPhotoSmallUrl == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp.coverPhotoSmallUrl);
                }
                if (_tmp.logoUrl == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp.logoUrl);
                }
                if (_tmp.logoLargeUrl == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp.logoLargeUrl);
                }
                if (_tmp.logoMediumUrl == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp.logoMediumUrl);
                }
                if (_tmp.logoSmallUrl == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp.logoSmallUrl);
                }
                // timezone takes the last placeholder, 23, matching the final column of the insert
                // list.
                if (_tmp.timezone == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp.timezone);
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the table, with no WHERE clause and nothing to bind.
                final String query = "DELETE FROM user";
                return query;
            }
        };
    }

    @Override
    public void insert(final LocalUser user) {
        // Room check that throws if this blocking call is made from within a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(user);
            // The write commits only if insert returns normally; if it throws, this line is
            // skipped and endTransaction in finally rolls the write back before the exception
            // propagates.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and is released on every
        // path below, so later clear calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Removing zero rows from an already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable t) {
            // On failure the transaction ends without being marked successful, so the delete rolls
            // back; the statement is then released and the same Throwable is rethrown.
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
            throw t;
        }
        // Success path: ending the transaction commits the delete, and only then is the statement
        // released, the same order as on the failure path.
        __db.endTransaction();
        // release the shared statement
        __preparedStmtOfClear.release(_stmt);
    }

    @Override
    public LocalUser get() {
        final String _sql = "SELECT * FROM user";
        // The query has no bound arguments, hence the argument count of 0; the pooled
        // RoomSQLiteQuery goes back to the pool through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly, without copying the cursor and with no cancellation signal; the
        // cursor must be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once before reading. getColumnIndexOrThrow
            // throws if a column is absent, so a table missing any of these 23 columns fails here
            // rather than returning a partial user.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_mobile_phone");
            final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "user_role");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfAccountShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "account_short_desc");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "account_status");
            final int _cursorIndexOfAccountDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "account_desc");
            final int _cursorIndexOfAccountCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "account_company");
            final int _cursorIndexOfCoverPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_url");
            final int _cursorIndexOfCoverPhotoLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_large_url");
            final int _cursorIndexOfCoverPhotoMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_medium_url");
            final int _cursorIndexOfCoverPhotoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_photo_small_url");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            final int _cursorIndexOfLogoLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_large_url");
            final int _cursorIndexOfLogoMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_medium_url");
            final int _cursorIndexOfLogoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_small_url");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final LocalUser _result;
            // Only the first row is read: an empty table yields null, and with several rows the
            // rest are ignored; with no ORDER BY, SQLite decides which row comes first.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                // id and accountId are read with getInt, the others with getString, which gives
                // null for SQL NULL, so empty text columns come back as null fields.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final String _tmpUserEmail;
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                final String _tmpUsername;
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                final String _tmpUserMobilePhone;
                _tmpUserMobilePhone = _cursor.getString(_cursorIndexOfUserMobilePhone);
                final String _tmpUserRole;
                _tmpUserRole = _cursor.getString(_cursorIndexOfUserRole);
                final String _tmpUserStatus;
                _tmpUserStatus = _cursor.getString(_cursorIndexOfUserStatus);
                final int _tmpAccountId;
                _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                final String _tmpAccountName;
                _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                final String _tmpAccountShortDesc;
                _tmpAccountShortDesc = _cursor.getString(_cursorIndexOfAccountShortDesc);
                final String _tmpAccountType;
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
                final String _tmpAccountStatus;
                _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
                final String _tmpAccountDesc;
                _tmpAccountDesc = _cursor.getString(_cursorIndexOfAccountDesc);
                final String _tmpAccountCompany;
                _tmpAccountCompany = _cursor.getString(_cursorIndexOfAccountCompany);
                final String _tmpCoverPhotoUrl;
                _tmpCoverPhotoUrl = _cursor.getString(_cursorIndexOfCoverPhotoUrl);
                final String _tmpCoverPhotoLargeUrl;
                _tmpCoverPhotoLargeUrl = _cursor.getString(_cursorIndexOfCoverPhotoLargeUrl);
                final String _tmpCoverPhotoMediumUrl;
                _tmpCoverPhotoMediumUrl = _cursor.getString(_cursorIndexOfCoverPhotoMediumUrl);
                final String _tmpCoverPhotoSmallUrl;
                _tmpCoverPhotoSmallUrl = _cursor.getString(_cursorIndexOfCoverPhotoSmallUrl);
                final String _tmpLogoUrl;
                _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                final String _tmpLogoLargeUrl;
                _tmpLogoLargeUrl = _cursor.getString(_cursorIndexOfLogoLargeUrl);
                final String _tmpLogoMediumUrl;
                _tmpLogoMediumUrl = _cursor.getString(_cursorIndexOfLogoMediumUrl);
                final String _tmpLogoSmallUrl;
                _tmpLogoSmallUrl = _cursor.getString(_cursorIndexOfLogoSmallUrl);
                final String _tmpTimezone;
                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                // Arguments follow the table's column order; since 21 of the 23 are Strings,
                // reordering LocalUser's constructor parameters would still compile yet put values
                // in the wrong fields.
                _result = new LocalUser(_tmpId,_tmpToken,_tmpUserEmail,_tmpUsername,_tmpUserMobilePhone,_tmpUserRole,_tmpUserStatus,_tmpAccountId,_tmpAccountName,_tmpAccountShortDesc,_tmpAccountType,_tmpAccountStatus,_tmpAccountDesc,_tmpAccountCompany,_tmpCoverPhotoUrl,_tmpCoverPhotoLargeUrl,_tmpCoverPhotoMediumUrl,_tmpCoverPhotoSmallUrl,_tmpLogoUrl,_tmpLogoLargeUrl,_tmpLogoMediumUrl,_tmpLogoSmallUrl,_tmpTimezone);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and returning the pooled query also happen when a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
