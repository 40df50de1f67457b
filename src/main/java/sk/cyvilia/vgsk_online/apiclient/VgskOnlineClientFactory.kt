/*
 * Builds the Retrofit implementation of VgskOnlineClient on OkHttp under the given base URL, with
 * Gson converting JSON bodies. When logging is enabled, full request and response bodies are
 * logged.
 */
package sk.cyvilia.vgsk_online.apiclient

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object VgskOnlineClientFactory {

    /**
     * Callbacks of enqueued calls run on the main thread, so they may touch views.
     */
    fun create(baseUrl: String, enableLogging: Boolean): VgskOnlineClient {
        val httpClient = OkHttpClient.Builder().apply {
            if (enableLogging) {
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }
        }.build()
        // Retrofit hands every callback to callbackExecutor, and this handler posts each one onto
        // the main looper.
        val mainHandler = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .callbackExecutor { mainHandler.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VgskOnlineClient::class.java)
    }
}
