package sk.cyvilia.vgsk_online.apiclient

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VgskOnlineClient {

    /**
     * A device's details by the code on it; 404 when the backend does not know the code.
     */
    @GET("devices/{code}")
    fun getDevice(@Path("code") code: String): Call<Device>

    @POST("push-registrations")
    fun registerPushToken(@Body registration: PushRegistration): Call<Unit>
}

data class Device(
    val model: String?,
    val client: Client?
)

data class Client(
    val address: String?,
    val phone: String?,
    val email: String?
)

data class PushRegistration(
    val token: String,
    val accessCode: String?
)
