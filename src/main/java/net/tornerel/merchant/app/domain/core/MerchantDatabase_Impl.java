package net.tornerel.merchant.app.domain.core;

import android.content.Context;

import app.data.user.LocalUserDao;
import app.data.user.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import p.r.i;
import p.r.m;

/**
 * Database implementation with a single `users` table; it creates, checks and clears that table
 * and hands out one shared LocalUserDao.
 */
public final class MerchantDatabase_Impl extends MerchantDatabase {
    public static final int ZERO = 0;

    public volatile LocalUserDao localUserDao;

    @Override
    public void d() {
        super.a();
        final p.t.a.b_2 _db = super.d_4.b();
        try {
            super.c();
            ((p.t.a.f.a) _db).K.execSQL("DELETE FROM `users`");
            super.l();
        } finally {
            super.g();
            ((p.t.a.f.a) _db).c(new p.t.a.a("PRAGMA wal_checkpoint(FULL)")).close();
            if (!((p.t.a.f.a) _db).b()) {
                ((p.t.a.f.a) _db).K.execSQL("VACUUM");
            }
        }
    }

    @Override
    public i e() {
        return new i(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "users");
    }

    @Override
    public p.t.a.c f(p.r.c configuration) {
        // The first hash string must equal the identity_hash inserted in a(), so a schema change
        // means updating both together.
        final m _openCallback = new m(configuration,
                new m.a(5) {
                    @Override
                    public void a(p.t.a.b_2 _db) {
                        ((p.t.a.f.a) _db).K.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `user_email` TEXT NOT NULL, `username` TEXT NOT NULL, `user_mobile_phone` TEXT, `user_role` TEXT NOT NULL, `user_status` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `account_short_description` TEXT NOT NULL, `account_type` TEXT NOT NULL, `account_status` TEXT NOT NULL, `account_description` TEXT NOT NULL, `account_company` TEXT NOT NULL, `cover_photo_url` TEXT, `cover_photo_large_url` TEXT, `cover_photo_medium_url` TEXT, `cover_photo_small_url` TEXT, `logo_url` TEXT, `logo_large_url` TEXT, `logo_medium_url` TEXT, `logo_small_url` TEXT, `timezone` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        ((p.t.a.f.a) _db).K.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        ((p.t.a.f.a) _db).K.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bda882b79ca63d7bd3f635a011827d9')");
                    }

                    @Override
                    public void b(p.t.a.b_2 _db) {
                        ((p.t.a.f.a) _db).K.execSQL("DROP TABLE IF EXISTS `users`");
                        // Each entry of `h` is only checked for null, and a null entry throws
                        // NullPointerException.
                        if (MerchantDatabase_Impl.this.h != null) {
                            int _size = MerchantDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(MerchantDatabase_Impl.this.h.get(_i));
                            }
                        }
                    }

                    @Override
                    public void c(p.t.a.b_2 _db) {
                        if (MerchantDatabase_Impl.this.h != null) {
                            int _size = MerchantDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(MerchantDatabase_Impl.this.h.get(_i));
                            }
                        }
                    }

                    @Override
                    public void d(p.t.a.b_2 _db) {
                        MerchantDatabase_Impl.this.a_6 = _db;
                        MerchantDatabase_Impl.this.i(_db);
                        if (MerchantDatabase_Impl.this.h != null) {
                            int _size = MerchantDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(MerchantDatabase_Impl.this.h.get(_i));
                            }
                        }
                    }

                    @Override
                    public void f(p.t.a.b_2 _db) {
                        p.r.u.c.a(_db);
                    }

                    @Override
                    public m.b_2 g(p.t.a.b_2 _db) {
                        final HashMap<String, p.r.u.d.a> _columnsUsers = new HashMap<String, p.r.u.d.a>(23);
                        // `id` is the only entry with 1 in the fourth argument, matching its
                        // PRIMARY KEY in the CREATE statement.
                        _columnsUsers.put("id", new p.r.u.d.a("id", "INTEGER", true, 1, null, 1));
                        _columnsUsers.put("token", new p.r.u.d.a("token", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("user_email", new p.r.u.d.a("user_email", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("username", new p.r.u.d.a("username", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("user_mobile_phone", new p.r.u.d.a("user_mobile_phone", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("user_role", new p.r.u.d.a("user_role", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("user_status", new p.r.u.d.a("user_status", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_id", new p.r.u.d.a("account_id", "INTEGER", true, 0, null, 1));
                        _columnsUsers.put("account_name", new p.r.u.d.a("account_name", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_short_description", new p.r.u.d.a("account_short_description", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_type", new p.r.u.d.a("account_type", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_status", new p.r.u.d.a("account_status", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_description", new p.r.u.d.a("account_description", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("account_company", new p.r.u.d.a("account_company", "TEXT", true, 0, null, 1));
                        _columnsUsers.put("cover_photo_url", new p.r.u.d.a("cover_photo_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("cover_photo_large_url", new p.r.u.d.a("cover_photo_large_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("cover_photo_medium_url", new p.r.u.d.a("cover_photo_medium_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("cover_photo_small_url", new p.r.u.d.a("cover_photo_small_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_url", new p.r.u.d.a("logo_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_large_url", new p.r.u.d.a("logo_large_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_medium_url", new p.r.u.d.a("logo_medium_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("logo_small_url", new p.r.u.d.a("logo_small_url", "TEXT", false, 0, null, 1));
                        _columnsUsers.put("timezone", new p.r.u.d.a("timezone", "TEXT", true, 0, null, 1));
                        final HashSet<p.r.u.d.b_2> _foreignKeysUsers = new HashSet<p.r.u.d.b_2>(0);
                        final HashSet<p.r.u.d.d_2> _indicesUsers = new HashSet<p.r.u.d.d_2>(0);
                        final p.r.u.d _infoUsers = new p.r.u.d("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                        final p.r.u.d _existingUsers = p.r.u.d.a(_db, "users");
                        if (!_infoUsers.equals(_existingUsers)) {
                            return new m.b_2(false, "users(net.tornerel.merchant.app.domain.core.login.data.models.LocalUser).\n"
                                    + " Expected:\n" + _infoUsers + "\n"
                                    + " Found:\n" + _existingUsers);
                        }
                        return new m.b_2(true, null);
                    }

                    @Override
                    public void e(p.t.a.b_2 _db) {
                    }
                }, "4bda882b79ca63d7bd3f635a011827d9", "094d9f97a0ed234cae2ebe894e3ac987");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Only the context is checked. A null `_name` passes through to the helper unchanged.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new p.t.a.f.c(_context, _name, _openCallback);
    }

    @Override
    public LocalUserDao dao() {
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
