package app.data.user;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.user.entity.LocalUser;

import p.r.n;
import p.r.q_2;
import p.r.u.b_2;
import p.t.a.f.f;

public final class UserDaoImpl implements LocalUserDao {
    public final RoomDatabase __db;

    public final p.r.e<LocalUser> __insertionAdapter;

    public final q_2 __preparedStmtOfClear;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new p.r.e<LocalUser>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `users` (`id`,`token`,`user_email`,`username`,`user_mobile_phone`,`user_role`,`user_status`,`account_id`,`account_name`,`account_short_description`,`account_type`,`account_status`,`account_description`,`account_company`,`cover_photo_url`,`cover_photo_large_url`,`cover_photo_medium_url`,`cover_photo_small_url`,`logo_url`,`logo_large_url`,`logo_medium_url`,`logo_small_url`,`timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f statement, LocalUser value) {
                final LocalUser _tmp = value;
                statement.J.bindLong(1, _tmp.id);
                if (_tmp.token == null) {
                    statement.J.bindNull(2);
                } else {
                    statement.J.bindString(2, _tmp.token);
                }
                if (_tmp.userEmail == null) {
                    statement.J.bindNull(3);
                } else {
                    statement.J.bindString(3, _tmp.userEmail);
                }
                if (_tmp.username == null) {
                    statement.J.bindNull(4);
                } else {
                    statement.J.bindString(4, _tmp.username);
                }
                if (_tmp.userMobilePhone == null) {
                    statement.J.bindNull(5);
                } else {
                    statement.J.bindString(5, _tmp.userMobilePhone);
                }
                if (_tmp.userRole == null) {
                    statement.J.bindNull(6);
                } else {
                    statement.J.bindString(6, _tmp.userRole);
                }
                if (_tmp.userStatus == null) {
                    statement.J.bindNull(7);
                } else {
                    statement.J.bindString(7, _tmp.userStatus);
                }
                statement.J.bindLong(8, _tmp.accountId);
                if (_tmp.accountName == null) {
                    statement.J.bindNull(9);
                } else {
                    statement.J.bindString(9, _tmp.accountName);
                }
                if (_tmp.accountShortDesc == null) {
                    statement.J.bindNull(10);
                } else {
                    statement.J.bindString(10, _tmp.accountShortDesc);
                }
                if (_tmp.accountType == null) {
                    statement.J.bindNull(11);
                } else {
                    statement.J.bindString(11, _tmp.accountType);
                }
                if (_tmp.accountStatus == null) {
                    statement.J.bindNull(12);
                } else {
                    statement.J.bindString(12, _tmp.accountStatus);
                }
                if (_tmp.accountDesc == null) {
                    statement.J.bindNull(13);
                } else {
                    statement.J.bindString(13, _tmp.accountDesc);
                }
                if (_tmp.accountCompany == null) {
                    statement.J.bindNull(14);
                } else {
                    statement.J.bindString(14, _tmp.accountCompany);
                }
                if (_tmp.coverPhotoUrl == null) {
                    statement.J.bindNull(15);
                } else {
                    statement.J.bindString(15, _tmp.coverPhotoUrl);
                }
                if (_tmp.coverPhotoLargeUrl == null) {
                    statement.J.bindNull(16);
                } else {
                    statement.J.bindString(16, _tmp.coverPhotoLargeUrl);
                }
                if (_tmp.coverPhotoMediumUrl == null) {
                    statement.J.bindNull(17);
                } else {
                    statement.J.bindString(17, _tmp.coverPhotoMediumUrl);
                }
                if (_tmp.coverPhotoSmallUrl == null) {
                    statement.J.bindNull(18);
                } else {
                    statement.J.bindString(18, _tmp.coverPhotoSmallUrl);
                }
                if (_tmp.logoUrl == null) {
                    statement.J.bindNull(19);
                } else {
                    statement.J.bindString(19, _tmp.logoUrl);
                }
                if (_tmp.logoLargeUrl == null) {
                    statement.J.bindNull(20);
                } else {
                    statement.J.bindString(20, _tmp.logoLargeUrl);
                }
                if (_tmp.logoMediumUrl == null) {
                    statement.J.bindNull(21);
                } else {
                    statement.J.bindString(21, _tmp.logoMediumUrl);
                }
                if (_tmp.logoSmallUrl == null) {
                    statement.J.bindNull(22);
                } else {
                    statement.J.bindString(22, _tmp.logoSmallUrl);
                }
                if (_tmp.timezone == null) {
                    statement.J.bindNull(23);
                } else {
                    statement.J.bindString(23, _tmp.timezone);
                }
            }
        };
        this.__preparedStmtOfClear = new q_2(__db) {
            @Override
            public String c() {
                final String query = "DELETE FROM users";
                return query;
            }
        };
    }

    @Override
    public void insert(final LocalUser user) {
        __db.b();
        __db.c();
        try {
            final p.r.e<LocalUser> adapter = __insertionAdapter;
            final f _stmt = adapter.a();
            try {
                adapter.e(_stmt, user);
                _stmt.K.executeInsert();
            } catch (Throwable t) {
                adapter.d(_stmt);
                throw t;
            }
            // release the shared statement
            if (_stmt == adapter.c) {
                adapter.a.set(false);
            }
            __db.l();
        } finally {
            __db.g();
        }
    }

    @Override
    public void clear() {
        __db.b();
        final f _stmt = __preparedStmtOfClear.a();
        __db.c();
        try {
            _stmt.a();
            __db.l();
        } catch (Throwable t) {
            __db.g();
            __preparedStmtOfClear.d(_stmt);
            throw t;
        }
        __db.g();
        // release the shared statement
        if (_stmt == __preparedStmtOfClear.c) {
            __preparedStmtOfClear.a.set(false);
        }
    }

    @Override
    public LocalUser get() {
        final String _sql = "SELECT * FROM users";
        final n _statement = n.c(_sql, 0);
        __db.b();
        final Cursor _cursor = p.r.u.c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.a(_cursor, "id");
            final int _cursorIndexOfToken = b_2.a(_cursor, "token");
            final int _cursorIndexOfUserEmail = b_2.a(_cursor, "user_email");
            final int _cursorIndexOfUsername = b_2.a(_cursor, "username");
            final int _cursorIndexOfUserMobilePhone = b_2.a(_cursor, "user_mobile_phone");
            final int _cursorIndexOfUserRole = b_2.a(_cursor, "user_role");
            final int _cursorIndexOfUserStatus = b_2.a(_cursor, "user_status");
            final int _cursorIndexOfAccountId = b_2.a(_cursor, "account_id");
            final int _cursorIndexOfAccountName = b_2.a(_cursor, "account_name");
            final int _cursorIndexOfAccountShortDesc = b_2.a(_cursor, "account_short_description");
            final int _cursorIndexOfAccountType = b_2.a(_cursor, "account_type");
            final int _cursorIndexOfAccountStatus = b_2.a(_cursor, "account_status");
            final int _cursorIndexOfAccountDesc = b_2.a(_cursor, "account_description");
            final int _cursorIndexOfAccountCompany = b_2.a(_cursor, "account_company");
            final int _cursorIndexOfCoverPhotoUrl = b_2.a(_cursor, "cover_photo_url");
            final int _cursorIndexOfCoverPhotoLargeUrl = b_2.a(_cursor, "cover_photo_large_url");
            final int _cursorIndexOfCoverPhotoMediumUrl = b_2.a(_cursor, "cover_photo_medium_url");
            final int _cursorIndexOfCoverPhotoSmallUrl = b_2.a(_cursor, "cover_photo_small_url");
            final int _cursorIndexOfLogoUrl = b_2.a(_cursor, "logo_url");
            final int _cursorIndexOfLogoLargeUrl = b_2.a(_cursor, "logo_large_url");
            final int _cursorIndexOfLogoMediumUrl = b_2.a(_cursor, "logo_medium_url");
            final int _cursorIndexOfLogoSmallUrl = b_2.a(_cursor, "logo_small_url");
            final int _cursorIndexOfTimezone = b_2.a(_cursor, "timezone");
            final LocalUser _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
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
                _result = new LocalUser(_tmpId,_tmpToken,_tmpUserEmail,_tmpUsername,_tmpUserMobilePhone,_tmpUserRole,_tmpUserStatus,_tmpAccountId,_tmpAccountName,_tmpAccountShortDesc,_tmpAccountType,_tmpAccountStatus,_tmpAccountDesc,_tmpAccountCompany,_tmpCoverPhotoUrl,_tmpCoverPhotoLargeUrl,_tmpCoverPhotoMediumUrl,_tmpCoverPhotoSmallUrl,_tmpLogoUrl,_tmpLogoLargeUrl,_tmpLogoMediumUrl,_tmpLogoSmallUrl,_tmpTimezone);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }
}
