/*
 * Builds AppSQLiteHelper through DataModule.provideAppSQLiteHelper, passing a Context read from
 * the injected provider. Each get call re-enters the module method.
 */
package sk.cyvilia.vgsk_online;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.cyvilia.vgsk_online.db.AppSQLiteHelper;

public final class DataModule_ProvideAppSQLiteHelperFactory implements Factory<AppSQLiteHelper> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppSQLiteHelperFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSQLiteHelper get() {
    // The factory holds no instance, so every get yields whatever the module returns unless the
    // component scopes this binding.
    return provideAppSQLiteHelper(module, contextProvider.get());
  }

  public static DataModule_ProvideAppSQLiteHelperFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppSQLiteHelperFactory(module, contextProvider);
  }

  public static AppSQLiteHelper provideAppSQLiteHelper(DataModule instance, Context context) {
    // A null from the module method raises an exception here instead of being passed to
    // dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSQLiteHelper(context));
  }
}
