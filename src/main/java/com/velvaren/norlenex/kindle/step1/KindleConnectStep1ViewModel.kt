/*
 * Runs the first connection screen as an MVI reducer. Each intent from the view becomes either a
 * new state through setState or a one-off effect through postEffectValue. The usual path is
 * OnUsbDevicesDiscovered, which stores the preferred device and asks for permission. Then
 * OnKindlePermissionGranted requests data for the stored device, and OnKindleUsbDataSet hands that
 * data to GetCurrentUsbDeviceUseCase and moves to step 2. A failure at any point sets a
 * KindleStep1Error in state instead.
 */
package com.velvaren.norlenex.kindle.step1

import android.hardware.usb.UsbDevice
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.DebugLog
import com.velvaren.norlenex.kindle.step1.model.KindleConnectStep1Intent
import com.velvaren.norlenex.kindle.step1.model.KindleConnectStep1ViewEffect
import com.velvaren.norlenex.kindle.step1.model.KindleConnectStep1ViewState
import com.velvaren.norlenex.kindle.step1.model.KindleStep1Error
import com.velvaren.norlenex.kindle.usecase.GetCurrentUsbDeviceUseCase
import com.velvaren.norlenex.kindle.utils.Files
import com.velvaren.norlenex.kindle.utils.UsbUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable

class KindleConnectStep1ViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val getCurrentUsbDeviceUseCase: GetCurrentUsbDeviceUseCase,
) : BaseViewModel<KindleConnectStep1ViewState, KindleConnectStep1ViewEffect, KindleConnectStep1Intent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    // region Initial state --------------------------------------------------------------------------------------------

    private val initialState = KindleConnectStep1ViewState()

    /**
     * The same instance is returned on every call; since the state is an immutable data class,
     * every change goes through copy.
     */
    override fun createInitialState(): KindleConnectStep1ViewState {
        return initialState
    }

    // endregion -------------------------------------------------------------------------------------------------------

    // region reduce logic ---------------------------------------------------------------------------------------------

    override fun reduce(oldState: KindleConnectStep1ViewState, intent: KindleConnectStep1Intent) {
        // Kotlin requires this when to cover every subclass of the sealed intent class, so adding
        // an intent without a branch here stops compilation.
        when (intent) {
            is KindleConnectStep1Intent.OnBackClicked -> {
                postEffectValue(KindleConnectStep1ViewEffect.CloseScreen)
            }

            KindleConnectStep1Intent.OnNextClick -> {
                // Only an effect is posted here; the state is left unchanged.
                postEffectValue(KindleConnectStep1ViewEffect.CheckIsKindleConnected)
            }

            is KindleConnectStep1Intent.OnUsbDevicesDiscovered -> {
                // Example: vendor ids [1234, AMAZON_VENDOR_ID, 5678] sort to [AMAZON_VENDOR_ID,
                // 1234, 5678], so the matching device is picked. An empty list yields null.
                val device = intent.usbDevices.sortUsbDevices().firstOrNull()
                // Logs every discovered device, not only the one chosen.
                DebugLog.log(intent.usbDevices.joinToString())
                if (device != null) {
                    // The device must be kept in state, because OnKindlePermissionGranted reads it
                    // from oldState later.
                    setState(oldState.copy(usbDevice = device))
                    postEffectValue(KindleConnectStep1ViewEffect.ShowKindlePermissionRequest(device))
                } else {
                    // Clears any device stored by an earlier discovery.
                    setState(oldState.copy(usbDevice = null, error = KindleStep1Error.NOT_FOUND))
                }
            }

            KindleConnectStep1Intent.OnKindlePermissionDenied -> {
                // usbDevice is left as it was, so a later grant can still use it.
                setState(oldState.copy(error = KindleStep1Error.PERMISSION_DENIED))
            }

            KindleConnectStep1Intent.OnKindlePermissionGranted -> {
                // If no discovery intent came before the grant, usbDevice is null and this branch
                // reports NOT_FOUND.
                if (oldState.usbDevice != null) {
                    postEffectValue(KindleConnectStep1ViewEffect.RetrieveKindleUsbData(oldState.usbDevice))
                } else {
                    setState(oldState.copy(error = KindleStep1Error.NOT_FOUND))
                }
            }

            KindleConnectStep1Intent.OnFindOutMoreClicked -> {
                postEffectValue(KindleConnectStep1ViewEffect.GoToFindOutMore(FIND_OUT_MORE_URL))
            }

            is KindleConnectStep1Intent.OnKindleUsbDataSet -> {
                handleKindleUsbDataSet(oldState, intent)
            }

            KindleConnectStep1Intent.OnBackLongClicked -> {
                // Goes to step 2 without a stored device or saved data.
                postEffectValue(KindleConnectStep1ViewEffect.GoToStep2)
            }

            is KindleConnectStep1Intent.OnShowDetectedUsbDevicesClicked -> {
                // The report text is built here, and the effect carries only the finished string.
                postEffectValue(
                    KindleConnectStep1ViewEffect.ShowDetectedUsbDevicesReport(
                        formatDetectedUsbDevices(intent)
                    )
                )
            }

            is KindleConnectStep1Intent.OnReportUsbDevicesDetectedError -> {
                // The report string is forwarded unchanged.
                postEffectValue(
                    KindleConnectStep1ViewEffect.SendDetectedUsbDevicesReport(
                        intent.report
                    )
                )
            }
        }
    }

    // endregion -------------------------------------------------------------------------------------------------------

    // region private functions ----------------------------------------------------------------------------------------

    // Amazon devices go first
    private fun List<UsbDevice>.sortUsbDevices(): List<UsbDevice> {
        // sortedBy is stable, so devices with equal scores keep their discovered order.
        return sortedBy {
            val scoreByVendor = when(it.vendorId) {
                AMAZON_VENDOR_ID -> 0
                else -> 1
            }
            scoreByVendor
        }
    }

    private fun handleKindleUsbDataSet(
        state: KindleConnectStep1ViewState,
        action: KindleConnectStep1Intent.OnKindleUsbDataSet,
    ) {
        if (action.usbDeviceData != null) {
            // The data is stored before GoToStep2 is posted, so it is already set when the
            // navigation effect goes out.
            getCurrentUsbDeviceUseCase.setUsbDeviceData(action.usbDeviceData)
            postEffectValue(KindleConnectStep1ViewEffect.GoToStep2)
        } else {
            // no data were loaded
            setState(state.copy(error = KindleStep1Error.NOT_FOUND))
        }
    }

    private fun formatDetectedUsbDevices(intent: KindleConnectStep1Intent.OnShowDetectedUsbDevicesClicked): String {
        val usbDevices = UsbUtils.describeUsbState(intent.usbDevices, intent.usbAccessories)
        val externalDirs = Files.describeVolumes(intent.externalDirs)
        // trim drops the joining newline when one description is empty, and it also drops outer
        // whitespace.
        return ("$usbDevices\n" +
                "$externalDirs")
            .trim()
    }

    // endregion -------------------------------------------------------------------------------------------------------

    companion object {
        /**
         * Compared against UsbDevice.vendorId in sortUsbDevices only.
         */
        private const val AMAZON_VENDOR_ID = 6473
        private const val FIND_OUT_MORE_URL = "https://www.bookstore.example/go/czytniki_mob"
    }
}
