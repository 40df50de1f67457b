/*
 * Supplies AppPreferences by taking a Context from its provider and handing it to
 * DataModule.provideAppPreferences. get delegates to the static method and caches nothing itself.
 */
package sk.cyvilia.vgsk_online;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.cyvilia.vgsk_online.settings.AppPreferences;

public final class DataModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppPreferencesFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    // A Context is fetched on every get, so any single-instance behaviour must come from scoping
    // in the component.
    return provideAppPreferences(module, contextProvider.get());
  }

  public static DataModule_ProvideAppPreferencesFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppPreferencesFactory(module, contextProvider);
  }

  public static AppPreferences provideAppPreferences(DataModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // AppPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferences(context));
  }
}
