/*
 * Hilt module that gives the whole app one instance each of the preferences, the backend client
 * and the SQLite helper, each built the first time something asks for it.
 */
package sk.cyvilia.vgsk_online

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient
import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClientFactory
import sk.cyvilia.vgsk_online.db.AppSQLiteHelper
import sk.cyvilia.vgsk_online.settings.AppPreferences

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    @Provides
    @Singleton
    fun provideAppPreferences(
        @ApplicationContext
        context: Context
    ) = AppPreferences.from(context)

    @Provides
    @Singleton
    fun provideVgskOnlineClient(): VgskOnlineClient {
        // The client is built once with request logging off. The system property vgsk.backend.url
        // points it at another backend.
        return VgskOnlineClientFactory.create(
            baseUrl = System.getProperty("vgsk.backend.url", "https://backend.example/"),
            enableLogging = false
        )
    }

    @Provides
    @Singleton
    fun provideAppSQLiteHelper(
        @ApplicationContext
        context: Context
    ): AppSQLiteHelper {
        return AppSQLiteHelper(context)
    }
}
