/*
 * Sets App's pushNotifications field from a provider, either through injectMembers or through a
 * static helper that takes an instance already in hand.
 */
package sk.cyvilia.vgsk_online;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.cyvilia.vgsk_online.notifications.PushNotifications;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<PushNotifications> pushNotificationsProvider;

  public App_MembersInjector(Provider<PushNotifications> pushNotificationsProvider) {
    this.pushNotificationsProvider = pushNotificationsProvider;
  }

  public static MembersInjector<App> create(Provider<PushNotifications> pushNotificationsProvider) {
    return new App_MembersInjector(pushNotificationsProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The provider is queried on every call, so whether repeated injections share one
    // PushNotifications depends on how that provider is scoped.
    injectPushNotifications(instance, pushNotificationsProvider.get());
  }

  public static void injectPushNotifications(App instance, PushNotifications pushNotifications) {
    instance.pushNotifications = pushNotifications;
  }
}
