/*
 * Obtains the LocalUserDao from the MerchantDatabase its provider returns, through
 * RepositoryModule.DatabaseProviders.provideMerchantDao, on every get() call.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import app.data.user.LocalUserDao;
import net.tornerel.merchant.app.domain.core.MerchantDatabase;

public final class DaoModule implements Provider {
  public final Provider<MerchantDatabase> databaseProvider;

  public DaoModule(
    Provider<MerchantDatabase> databaseProvider
  ) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    MerchantDatabase database = databaseProvider.get();
    LocalUserDao dao = RepositoryModule.DatabaseProviders.provideMerchantDao(database);
    // A null DAO stops injection here with a NullPointerException instead of surfacing later in
    // the code that uses it.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
