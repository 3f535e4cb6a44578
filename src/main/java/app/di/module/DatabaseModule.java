/*
 * Opens the MerchantDatabase through RepositoryModule.DatabaseProviders.provideMerchantDatabase,
 * using the Context from its provider. DaoModule takes this type as input to obtain its DAO.
 */
package app.di.module;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import net.tornerel.merchant.app.domain.core.MerchantDatabase;

public final class DatabaseModule implements Provider {
  public final Provider<Context> contextProvider;

  public DatabaseModule(
    Provider<Context> contextProvider
  ) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    MerchantDatabase database = RepositoryModule.DatabaseProviders.provideMerchantDatabase(context);
    // A null database is turned into a NullPointerException carrying the standard message.
    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
