/*
 * Hilt module supplying one PushNotifications built from the preferences and backend client that
 * DataModule provides. App injects it, so it is created at application start.
 */
package sk.cyvilia.vgsk_online

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient
import sk.cyvilia.vgsk_online.notifications.PushNotifications
import sk.cyvilia.vgsk_online.settings.AppPreferences

@Module
@InstallIn(SingletonComponent::class)
class NotificationsModule {

	@Provides
	@Singleton
	fun providePushNotifications(
		appPreferences: AppPreferences,
		client: VgskOnlineClient
	) = PushNotifications(appPreferences, client)
}
