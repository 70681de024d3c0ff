/*
 * Drives the step of Kindle connection that identifies a USB device and links it to the account.
 * Intents enter through reduce. Screen start and try-again take the USB data from the use case or
 * from state. Next builds the USB data from a serial the user typed. Each of these runs
 * detectKindle, which registers the device, then calls verifyKindle and, if needed,
 * registerKindle. Each outcome becomes a posted state or a one-off view effect such as navigation
 * or an error. The only shared data is the view state's usbDeviceData and isLoading, which every
 * later intent reads back as oldState.
 */
package com.velvaren.norlenex.kindle.step3

import android.content.Context
import com.velvaren.empikapp.extension.appendNewLines
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.data.model.KindleDetectedModel
import com.velvaren.norlenex.kindle.data.model.KindleGenericModel
import com.velvaren.norlenex.kindle.data.model.KindleVerifiedModel
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel
import com.velvaren.norlenex.kindle.step3.model.KindleConnectStep3Intent
import com.velvaren.norlenex.kindle.step3.model.KindleConnectStep3ViewEffect
import com.velvaren.norlenex.kindle.step3.model.KindleConnectStep3ViewState
import com.velvaren.norlenex.kindle.step3.model.KindleDetectQuantityExceededException
import com.velvaren.norlenex.kindle.usecase.GetCurrentUsbDeviceUseCase
import com.velvaren.norlenex.kindle.usecase.GetKindleConnectUseCase
import com.velvaren.norlenex.kindle.utils.IKindleConnector
import io.reactivex.rxjava3.disposables.CompositeDisposable

class KindleConnectStep3ViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val getCurrentUsbDeviceUseCase: GetCurrentUsbDeviceUseCase,
    private val getKindleConnectUseCase: GetKindleConnectUseCase,
    private val kindleConnector: IKindleConnector,
) : BaseViewModel<KindleConnectStep3ViewState, KindleConnectStep3ViewEffect, KindleConnectStep3Intent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    override fun createInitialState(): KindleConnectStep3ViewState =
        KindleConnectStep3ViewState()

    /**
     * Cancel and back both close the screen. Try-again reuses the usbDeviceData already held in
     * state, including a serial typed earlier, without asking the use case again.
     */
    override fun reduce(oldState: KindleConnectStep3ViewState, intent: KindleConnectStep3Intent) {
        when (intent) {
            is KindleConnectStep3Intent.OnScreenStarted -> handleScreenStarted(oldState, intent)
            KindleConnectStep3Intent.OnHowToReadSerialNumberClicked -> postEffect(KindleConnectStep3ViewEffect.ShowHowToReadSerialNumber)
            is KindleConnectStep3Intent.OnNextClicked -> handleNextClicked(intent, oldState)
            KindleConnectStep3Intent.OnCancelClicked -> postEffect(KindleConnectStep3ViewEffect.CloseScreen)
            is KindleConnectStep3Intent.OnTryAgainClicked -> detectKindle(oldState, intent.context)
            KindleConnectStep3Intent.OnBackPressed -> postEffect(KindleConnectStep3ViewEffect.CloseScreen)
        }
    }

    /**
     * The loading state is posted before the null check, so the usbDeviceData passed in is stored
     * even when detection fails at once. Only the single-device path that needs a manual ID resets
     * isLoading here. Every other outcome leaves the screen to the posted effect.
     */
    private fun detectKindle(state: KindleConnectStep3ViewState, context: Context) {
        val loadingState = state.copy(isLoading = true, usbDeviceData = state.usbDeviceData)
        postState(loadingState)
        if (state.usbDeviceData != null) {
            rxSubscribeMaybe(
                getKindleConnectUseCase.registerDevice(state.usbDeviceData),
                onSuccess = { kindleDevice ->
                    when {
                        kindleDevice.isKindle -> {
                            // A quantity of exactly 1 continues. Any other count, 0 or 2 and above
                            // alike, goes to the locked screen and is logged with the device's
                            // string form.
                            when (kindleDevice.quantity) {
                                1 -> if (kindleDevice.manualIdRequired) {
                                    // Loading stops and no effect is posted, so the screen waits
                                    // for the user to act, for example by entering a serial
                                    // through OnNextClicked.
                                    postState(state.copy(isLoading = false))
                                } else {
                                    verifyKindle(kindleDevice, context)
                                }
                                else -> {
                                    postEffect(KindleConnectStep3ViewEffect.GoToKindleLockedScreen)
                                    KindleDetectQuantityExceededException.logMessage(kindleDevice.toString())
                                }
                            }
                        }
                        else -> {
                            postEffect(KindleConnectStep3ViewEffect.ShowNotAKindleDeviceError(kindleConnector.createLaunchIntent(context)))
                        }
                    }
                },
                onError = {
                    it.printStackTrace()
                    postEffect(KindleConnectStep3ViewEffect.ShowGeneralError)
                }
            )
        } else {
            postEffect(KindleConnectStep3ViewEffect.ShowGeneralError)
        }
    }

    /**
     * Builds the text in up to three parts: a device-name line, two line breaks, an optional cycle
     * line ending in one newline, then the current-device line. With registrationCycleDays null,
     * the middle part is skipped. With actualDeviceName null, the last string is formatted with
     * emptyString().
     */
    private fun buildUnrecognizedMessage(
        context: Context,
        deviceName: String?,
        registrationCycleDays: Int?,
        actualDeviceName: String?,
    ): String =
        StringBuilder().apply {
            append(context.getString(R.string.v, deviceName))
            appendNewLines(2)

            if (registrationCycleDays != null) {
                append(context.getString(R.string.u, registrationCycleDays))
                append('\n')
            }

            append(context.getString(R.string.w, actualDeviceName ?: emptyString()))
        }.toString()

    private fun handleScreenStarted(
        oldState: KindleConnectStep3ViewState,
        intent: KindleConnectStep3Intent.OnScreenStarted,
    ) {
        // The state with fresh USB data is not posted here; detectKindle posts it as part of its
        // loading state.
        val newState = oldState.copy(usbDeviceData = getCurrentUsbDeviceUseCase.getUsbDeviceData())
        detectKindle(newState, intent.context)
    }

    private fun handleNextClicked(
        intent: KindleConnectStep3Intent.OnNextClicked,
        oldState: KindleConnectStep3ViewState,
    ) {
        // A blank serial is ignored, with no state change or effect. Otherwise, a new
        // UsbDeviceDataModel holds the typed serial and keeps the productId of any earlier
        // detection, or null if there was none.
        if (intent.serial.isNotBlank()) {
            val newState = oldState.copy(usbDeviceData = UsbDeviceDataModel(
                serial = intent.serial,
                productId = oldState.usbDeviceData?.productId
            ))
            detectKindle(newState, intent.context)
        }
    }

    /**
     * Success of the connected-devices call decides between the library and the register error.
     * Any error becomes the general error.
     */
    private fun registerKindle() {
        rxSubscribeMaybe(
            getKindleConnectUseCase.getConnectedDevices(),
            onSuccess = { kindleGeneric ->
                if (kindleGeneric.success)
                    postEffect(KindleConnectStep3ViewEffect.GoToLibrary) else
                    postEffect(KindleConnectStep3ViewEffect.ShowKindleRegisterError)
            },
            onError = { postEffect(KindleConnectStep3ViewEffect.ShowGeneralError) }
        )
    }

    private fun verifyKindle(kindleDevice: KindleDetectedModel, context: Context) {
        rxSubscribeMaybe(
            getKindleConnectUseCase.updateDevice(kindleDevice.deviceName ?: emptyString(), kindleDevice.deviceId),
            onSuccess = { kindleVerified ->
                getKindleConnectUseCase.saveDevice(kindleVerified.deviceId, kindleVerified.deviceName)
                when {
                    // The branch order matters. An unavailable device goes to the locked screen
                    // even if it is marked as registered. A registered one goes to the library
                    // before canSwitchDevice is checked.
                    kindleVerified.deviceAvailable.not() -> {
                        postEffect(KindleConnectStep3ViewEffect.GoToKindleLockedScreen)
                    }
                    kindleVerified.registered -> postEffect(KindleConnectStep3ViewEffect.GoToLibrary)
                    kindleVerified.canSwitchDevice -> registerKindle()
                    else -> {
                        postEffect(
                            KindleConnectStep3ViewEffect.ShowKindleUnrecognizedDeviceError(
                                buildUnrecognizedMessage(
                                    context,
                                    kindleVerified.deviceName,
                                    kindleVerified.registrationCycleDays,
                                    kindleVerified.currentDeviceName
                                )
                            )
                        )
                    }
                }
            },
            onError = {
                it.printStackTrace()
                postEffect(KindleConnectStep3ViewEffect.ShowGeneralError)
            }
        )
    }

    companion object
}
