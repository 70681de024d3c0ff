/*
 * Runs step one of the Kindle connect flow as an MVI activity. The view model decides what
 * happens, and this screen does the platform work its effects ask for, then reports each result
 * back as an intent. Discovery reads UsbManager's device list. Access is either already held, or
 * it is requested through a broadcast PendingIntent that permissionReceiver turns into a granted
 * or denied intent. The receiver is registered in onCreate and removed in onDestroy. Once access
 * is granted, the device's serial number and product id are read and sent back. The skip button
 * builds a snapshot of devices, accessories and storage volumes for a report dialog that can lead
 * to an email to support.
 */
package com.velvaren.norlenex.kindle.step1

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.view.View
import androidx.core.view.isVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.createEmailIntent
import com.velvaren.empikapp.util.getSupportEmail
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel
import com.velvaren.norlenex.kindle.databinding.AKindleConnectStep1Binding
import com.velvaren.norlenex.kindle.step1.model.KindleConnectStep1Intent
import com.velvaren.norlenex.kindle.step1.model.KindleConnectStep1ViewEffect
import com.velvaren.norlenex.kindle.step1.model.KindleConnectStep1ViewState
import com.velvaren.norlenex.kindle.step1.model.KindleStep1Error
import com.velvaren.norlenex.kindle.step2.KindleConnectStep2Activity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Step one of the Kindle connect flow: finds the Kindle among the attached USB devices, asks for
 * access to it and reads its serial number and product id for the later steps.
 */
class KindleConnectStep1Activity :
    BaseMVIActivity<KindleConnectStep1ViewState, KindleConnectStep1ViewEffect, KindleConnectStep1Intent, KindleConnectStep1ViewModel>(),
    KoinScopeComponent {

    /**
     * This is the Koin scope bound to this activity, created the first time it is read.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved through Koin's viewModel delegate, so the instance is kept by the activity's
     * ViewModelStore across configuration changes.
     */
    override val viewModel: KindleConnectStep1ViewModel by viewModel()

    /**
     * Inflated once, on first access. setContentView in onCreate is that first access, so every
     * later use reaches the same views.
     */
    private val binding by lazy { AKindleConnectStep1Binding.inflate(layoutInflater) }

    private val usbManager by lazy { getSystemService(Context.USB_SERVICE) as UsbManager }

    private val storageManager by lazy { getSystemService(Context.STORAGE_SERVICE) as StorageManager }

    // The system answers a permission request with this broadcast.
    private val permissionReceiver = object : BroadcastReceiver() {
        // A missing extra counts as denied because of the false default.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                sendIntent(KindleConnectStep1Intent.OnKindlePermissionGranted)
            } else {
                sendIntent(KindleConnectStep1Intent.OnKindlePermissionDenied)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initListeners()
        // The filter matches only the action that requestPermission puts into its broadcast
        // intent.
        val filter = IntentFilter(ACTION_USB_PERMISSION)
        // From API 33 a runtime receiver must state whether other apps may send to it. Older
        // versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(permissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(permissionReceiver, filter)
        }
    }

    /**
     * Pairs with the registration in onCreate. Without it, the receiver would outlive the
     * activity.
     */
    override fun onDestroy() {
        unregisterReceiver(permissionReceiver)
        super.onDestroy()
    }

    /**
     * The footer is visible only while there is an error, and the error picks its text. A null
     * error hides the footer and leaves its old text untouched.
     */
    override fun renderViewState(viewState: KindleConnectStep1ViewState) {
        binding.footerText.isVisible = viewState.error != null
        when (viewState.error) {
            KindleStep1Error.NOT_FOUND -> binding.footerText.setText(R.string.kindle_step1_not_found)
            KindleStep1Error.PERMISSION_DENIED -> binding.footerText.setText(R.string.kindle_step1_permission_denied)
            null -> Unit
        }
    }

    /**
     * Each effect maps to one platform action. Effects that need USB facts answer with a new
     * intent carrying what was found, closing the loop with the view model.
     */
    override fun handleViewEffect(viewEffect: KindleConnectStep1ViewEffect) {
        when (viewEffect) {
            KindleConnectStep1ViewEffect.CloseScreen -> finish()
            // This sends a snapshot of the devices attached at this moment. An empty list is still
            // sent, so the view model can decide the Kindle was not found.
            KindleConnectStep1ViewEffect.CheckIsKindleConnected ->
                sendIntent(KindleConnectStep1Intent.OnUsbDevicesDiscovered(usbManager.deviceList.values.toList()))
            is KindleConnectStep1ViewEffect.ShowKindlePermissionRequest -> requestPermission(viewEffect.usbDevice)
            is KindleConnectStep1ViewEffect.RetrieveKindleUsbData -> sendIntent(
                KindleConnectStep1Intent.OnKindleUsbDataSet(readUsbDeviceData(viewEffect.usbDevice))
            )
            is KindleConnectStep1ViewEffect.GoToFindOutMore ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewEffect.url)))
            // Step two is started without finishing this activity, so back from step two returns
            // here.
            KindleConnectStep1ViewEffect.GoToStep2 -> startActivity(KindleConnectStep2Activity.createIntent(this))
            is KindleConnectStep1ViewEffect.ShowDetectedUsbDevicesReport -> showDetectedUsbDevicesReport(viewEffect.report)
            is KindleConnectStep1ViewEffect.SendDetectedUsbDevicesReport ->
                startActivity(createEmailIntent(viewEffect.report, getSupportEmail()))
        }
    }

    override val rootView: View
        get() = binding.container

    /**
     * Close and Later both send OnBackClicked, so they behave the same. A long press on close
     * sends its own intent instead.
     */
    private fun initListeners() {
        with(binding) {
            closeButton.setOnClickAntiSpam { sendIntent(KindleConnectStep1Intent.OnBackClicked) }
            // Returning true marks the long press as handled, so no normal click follows it.
            closeButton.setOnLongClickListener {
                sendIntent(KindleConnectStep1Intent.OnBackLongClicked)
                true
            }
            laterButton.setOnClickAntiSpam { sendIntent(KindleConnectStep1Intent.OnBackClicked) }
            continueButton.setOnClickAntiSpam { sendIntent(KindleConnectStep1Intent.OnNextClick) }
            noteText.setOnClickAntiSpam { sendIntent(KindleConnectStep1Intent.OnFindOutMoreClicked) }
            // accessoryList can be null, so it falls back to an empty list. All three lists are
            // read at the moment of the tap.
            skipButton.setOnClickAntiSpam {
                sendIntent(
                    KindleConnectStep1Intent.OnShowDetectedUsbDevicesClicked(
                        usbDevices = usbManager.deviceList.values.toList(),
                        usbAccessories = usbManager.accessoryList?.toList().orEmpty(),
                        externalDirs = storageManager.storageVolumes,
                    )
                )
            }
        }
    }

    /**
     * A device already allowed goes straight on; otherwise the system asks the user, and the
     * answer comes back through permissionReceiver.
     */
    private fun requestPermission(usbDevice: UsbDevice) {
        // If access was already granted, no system prompt is shown and the flow continues at once
        // with the granted intent.
        if (usbManager.hasPermission(usbDevice)) {
            sendIntent(KindleConnectStep1Intent.OnKindlePermissionGranted)
            return
        }
        // Setting the package makes the broadcast explicit, which newer Android versions require
        // before a mutable PendingIntent may be created.
        val intent = Intent(ACTION_USB_PERMISSION).setPackage(packageName)
        // From API 31 a mutability flag is required. It must be mutable so the system can add
        // EXTRA_PERMISSION_GRANTED to the intent it sends back. Older versions take 0.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        // The system shows its prompt and later fires this PendingIntent, which reaches
        // permissionReceiver.
        usbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(this, 0, intent, flags))
    }

    // The serial number can only be read with the permission; without it no data is sent on.
    private fun readUsbDeviceData(usbDevice: UsbDevice): UsbDeviceDataModel? =
        runCatching { UsbDeviceDataModel(serial = usbDevice.serialNumber, productId = usbDevice.productId.toString()) }
            .getOrNull()

    /**
     * Confirming sends the same report text back as OnReportUsbDevicesDetectedError. No callback
     * is attached to the cancel button.
     */
    private fun showDetectedUsbDevicesReport(report: String) {
        ConfirmDialog.createIconDialog(
            getString(R.string.kindle_step1_detected_devices_title),
            report,
            getString(R.string.kindle_report_error),
            getString(android.R.string.cancel),
        )
            .withConfirmCallback { sendIntent(KindleConnectStep1Intent.OnReportUsbDevicesDetectedError(report)) }
            .show(supportFragmentManager, "DETECTED_USB_DEVICES_DIALOG_TAG")
    }

    companion object {
        /**
         * This string is shared by the receiver's filter and the permission request intent. The
         * two must stay equal or answers are lost.
         */
        private const val ACTION_USB_PERMISSION = "com.velvaren.norlenex.kindle.USB_PERMISSION"

        /**
         * The settings screen opens this step through this factory.
         */
        fun createIntent(context: Context): Intent = Intent(context, KindleConnectStep1Activity::class.java)
    }
}
