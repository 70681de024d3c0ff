package com.velvaren.norlenex.kindle.step1

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.nextScreen
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel
import com.velvaren.norlenex.kindle.repository.ICurrentUsbDeviceRepository
import com.velvaren.norlenex.kindle.step2.KindleConnectStep2Activity
import org.koin.core.context.GlobalContext
import com.velvaren.empikapp.signIn
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.databinding.AKindleConnectStep1Binding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Kindle transfer, step 1: an attached reader is found and its data kept for step 2; with none, the not-connected message. */
@RunWith(RobolectricTestRunner::class)
class KindleConnectStep1ActivityTest : ServedTest() {

    @Test
    fun withNoDeviceContinueShowsNotFound() {
        signIn()
        val activity = Robolectric.buildActivity(KindleConnectStep1Activity::class.java,
            KindleConnectStep1Activity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = AKindleConnectStep1Binding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

        binding.continueButton.rootContainer.performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        assertEquals(activity.getString(R.string.kindle_step1_not_found), binding.footerText.text.toString())
    }

    @Test
    fun anAttachedReaderIsKeptAndStep2Opens() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val reader = object : IUsbSerialReader { override fun getSerial(packageName: String?) = "G000AB12"; override fun asBinder() = null }
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", 6473, 804, 0, 0, 0, "Amazon", "Kindle", "1.0",
            arrayOf<UsbConfiguration>(), null, false, false, false, false, false).build(reader)
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
        val activity = Robolectric.buildActivity(KindleConnectStep1Activity::class.java,
            KindleConnectStep1Activity.createIntent(app)).setup().visible().get()
        val binding = AKindleConnectStep1Binding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

        binding.continueButton.rootContainer.performClick()

        assertEquals(KindleConnectStep2Activity::class.java.name, nextScreen(activity)?.component?.className)
        assertEquals(UsbDeviceDataModel(serial = "G000AB12", productId = "804"),
            GlobalContext.get().get<ICurrentUsbDeviceRepository>().getUsbDevice())
    }
}
