/*
 * Registers and signs in a new account, grants it a subscription, and registers two other devices
 * by posting downloads with their device headers. It then opens the device list built from the
 * server's current devices. Ticking the first row and pressing the button must finish the activity
 * and leave the server with one registered device. Server state is read through the API from Koin,
 * run on the io scheduler and blocked on, both to build the screen's input and to check the
 * outcome.
 */
package com.velvaren.empikapp.ui.deviceslimit

import android.os.Looper
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.ADevicesBinding
import com.velvaren.empikapp.databinding.ItSubscribedDeviceBinding
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionLimitedDevicesDto
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Subscriptions, device limit: the devices the server holds for the subscription are listed, and one is unregistered. */
@RunWith(RobolectricTestRunner::class)
class SubscribedDevicesActivityTest : ServedTest() {

    private fun serverDevices(): SubscriptionLimitedDevicesDto =
        GlobalContext.get().get<VelvarenServiceApi>().checkSubscriptionDevices().subscribeOn(Schedulers.io()).blockingGet()

    /** Another device of this account opens a subscription title, which registers it on the server. */
    private fun openTitleOn(deviceId: String, token: String) {
        val request = Request.Builder().url(TestServer.server.apiUrl() + "user/library/download")
            .header("X-Auth-Token", token).header("X-Device-Id", deviceId).header("X-Device-Name", deviceId)
            .post("""{"productId": "1001"}""".toRequestBody("application/json".toMediaType())).build()
        // use closes the response; any non-2xx status fails the test here, before the screen is
        // opened.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    @Test
    fun theServersDevicesAreListedAndOneIsUnregistered() {
        val koin = GlobalContext.get()
        koin.get<RegisterRepository>().register("devices.reader@example.com", "Devices123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        TestServer.server.grantSubscription("devices.reader@example.com", 2)
        var token: String? = null
        // getToken delivers through a callback; the two token!! calls below throw if it has not
        // run by then.
        koin.get<ITokenStoreManager>().getToken { token = it }
        openTitleOn("tablet-1", token!!)
        openTitleOn("phone-2", token!!)

        val activity = Robolectric.buildActivity(SubscribedDevicesActivity::class.java,
            SubscribedDevicesActivity.createIntent(RuntimeEnvironment.getApplication(), SubscriptionLimitedDevices(serverDevices())))
            .setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = ADevicesBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(2, binding.firstList.adapter!!.itemCount)

        // getChildAt(0) is the first laid-out row of the list.
        ItSubscribedDeviceBinding.bind(binding.firstList.getChildAt(0)).checkBox.performClick()
        binding.button.rootContainer.performClick()
        // Runs up to 50 rounds of 200 ms looper time plus a 20 ms real sleep. return@repeat skips
        // only the rest of one round, so once the activity is finishing the remaining rounds do
        // nothing.
        repeat(50) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        // Two devices before, one after: the unregistration reached the server.
        assertEquals(1, serverDevices().registeredDevices.size)
    }
}
