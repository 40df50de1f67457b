/*
 * Supplies VgskOnlineClient by calling DataModule.provideVgskOnlineClient, which needs no other
 * dependency, so only the module is stored.
 */
package sk.cyvilia.vgsk_online;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient;

public final class DataModule_ProvideVgskOnlineClientFactory implements Factory<VgskOnlineClient> {
  private final DataModule module;

  public DataModule_ProvideVgskOnlineClientFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public VgskOnlineClient get() {
    return provideVgskOnlineClient(module);
  }

  public static DataModule_ProvideVgskOnlineClientFactory create(DataModule module) {
    return new DataModule_ProvideVgskOnlineClientFactory(module);
  }

  public static VgskOnlineClient provideVgskOnlineClient(DataModule instance) {
    // A null result is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideVgskOnlineClient());
  }
}
