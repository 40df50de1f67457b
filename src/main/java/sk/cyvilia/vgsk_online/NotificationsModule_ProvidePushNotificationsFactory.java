/*
 * Builds PushNotifications by passing AppPreferences and VgskOnlineClient from their providers to
 * NotificationsModule.providePushNotifications. DataModule, installed beside NotificationsModule
 * in SingletonC, has providers for both of those types, and App_MembersInjector consumes the
 * result.
 */
package sk.cyvilia.vgsk_online;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient;
import sk.cyvilia.vgsk_online.notifications.PushNotifications;
import sk.cyvilia.vgsk_online.settings.AppPreferences;

public final class NotificationsModule_ProvidePushNotificationsFactory implements Factory<PushNotifications> {
  private final NotificationsModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<VgskOnlineClient> clientProvider;

  public NotificationsModule_ProvidePushNotificationsFactory(NotificationsModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<VgskOnlineClient> clientProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PushNotifications get() {
    // Both providers are read on each call, preferences first, and the result is not kept, so
    // repeated calls rebuild the object unless the component scopes it.
    return providePushNotifications(module, appPreferencesProvider.get(), clientProvider.get());
  }

  public static NotificationsModule_ProvidePushNotificationsFactory create(
      NotificationsModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<VgskOnlineClient> clientProvider) {
    return new NotificationsModule_ProvidePushNotificationsFactory(module, appPreferencesProvider, clientProvider);
  }

  public static PushNotifications providePushNotifications(NotificationsModule instance,
      AppPreferences appPreferences, VgskOnlineClient client) {
    // The module method must not return null, and checkNotNullFromProvides throws if it does.
    return Preconditions.checkNotNullFromProvides(instance.providePushNotifications(appPreferences, client));
  }
}
