/*
 * Turns parcelled device-limit data into what the view shows, and unregisters the devices the user
 * selects. loadDevices must run first because it stores maxDevices, which later calls use.
 * Depending on the limit type it shows a detailed split into phones and readers or a single simple
 * list. Adapter selection callbacks toggle the remove button. removeSelectedDevices calls the use
 * case and reports success or each kind of error back to the view.
 */
package com.velvaren.empikapp.ui.deviceslimit

import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.model.deviceslimit.DeviceLimitType
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.net.dto.deviceslimit.Device
import com.velvaren.empikapp.net.dto.deviceslimit.DeviceType
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionDevicesToUnregisterDto
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.deviceslimit.adapter.SubscribedDevicesAdapter
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SubscribedDevicesPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val deviceIdStoreManager: IDeviceIdStoreManager,
    private val downloadProductUseCase: DownloadProductUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : Presenter<SubscribedDevicesPresenterView>(rxAndroidTransformer, compositeDisposable),
    SubscribedDevicesAdapter.SubscribedDevicesListListener {

    /**
     * Stays -1 until loadDevices gets non-null data. It serves as the fallback per-type limit and
     * as the limit after a removal.
     */
    private var maxDevices: Int = -1

    /**
     * These selection callbacks from the adapters toggle the remove button, and they do nothing
     * while no view is attached.
     */
    override fun onFirstItemChecked() {
        view?.setRemoveButtonEnabled(true)
    }

    override fun onSelectionCleared() {
        view?.setRemoveButtonEnabled(false)
    }

    /**
     * DETAILED selects the split display and any other limit type selects the simple list. Null
     * data asks the view to go back.
     */
    fun loadDevices(devices: SubscriptionLimitedDevices?) {
        devices?.let {
            maxDevices = devices.maxDeviceCount
            if (devices.deviceLimitType == DeviceLimitType.DETAILED) {
                showDetailedDevices(devices)
            } else {
                showSimpleDevices(devices)
            }
            analyticsHelper.logDevicesLimitShown(maxDevices)
        } ?: view?.goBack()
    }

    private fun showDetailedDevices(devices: SubscriptionLimitedDevices) {
        // A device whose type is neither PHONE nor READER appears in neither list.
        val appDevices = devices.registeredDevices.filter {
            it.deviceType == DeviceType.PHONE
        }
        val bookDevices = devices.registeredDevices.filter {
            it.deviceType == DeviceType.READER
        }

        view?.apply {
            showDevices(appDevices, bookDevices)
            // When a per-type limit is null, the overall limit is used. For example,
            // maxDeviceCount 3, maxPhoneCount null and 2 phones give count 2 and limit 3.
            val maxPhoneDevices = devices.maxPhoneCount ?: maxDevices
            val maxBookDevices = devices.maxReaderCount ?: maxDevices
            showDeviceCount(appDevices.size, maxPhoneDevices)
            showReaderDeviceCount(bookDevices.size, maxBookDevices)
        }
    }

    private fun showSimpleDevices(devices: SubscriptionLimitedDevices) {
        view?.apply {
            // bookDevices takes its default of null here, so the reader views stay as the layout
            // left them.
            showDevices(devices.registeredDevices)
            // The limit is passed as both count and limit, e.g. 3 and 3, rather than the size of
            // the list.
            showDeviceCount(devices.maxDeviceCount, devices.maxDeviceCount)
        }
    }

    fun removeSelectedDevices(devicesToBeRemoved: List<Device>, count: Int) {
        view?.apply {
            // The button stays disabled while the request runs, and every error handler below
            // turns it back on.
            setRemoveButtonEnabled(false)
            showProgress()
        }

        analyticsHelper.logDevicesRemoved(count, devicesToBeRemoved.size)

        // Only the device ids are sent to the use case.
        subscribeWithErrorHandling(
            downloadProductUseCase.unregisterSubscriptionDevices(
                subscriptionDevicesToUnregisterDto = SubscriptionDevicesToUnregisterDto(
                    devicesToBeRemoved.map { it.deviceId }
                ),
            ),
            onSuccess = {
                view?.apply {
                    // For example, count 5 with 2 removed shows 3 against maxDevices, even in
                    // detailed mode where the per-type limits were shown.
                    showDeviceCount(count - devicesToBeRemoved.size, maxDevices)
                    removeDevices(devicesToBeRemoved)
                    hideProgress()
                    // The screen closes with RESULT_OK, passing the response message when there is
                    // one.
                    finishWithMessage(it.message)
                }
            },
            handlers = object : InternetErrorHandler {
                override fun onNoInternet() {
                    view?.apply {
                        hideProgress()
                        showNoInternet()
                        setRemoveButtonEnabled(true)
                    }
                }

                override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
                    view?.apply {
                        hideProgress()
                        showNoServerConnection()
                        setRemoveButtonEnabled(true)
                    }
                }

                override fun onServerError(serverErrorData: ServerErrorData) {
                    view?.apply {
                        hideProgress()
                        // A server error without a message shows no snackbar, but the button is
                        // still re-enabled so the user can retry.
                        serverErrorData.message?.let { showErrorSnackbar(it) }
                        setRemoveButtonEnabled(true)
                    }
                }
            }
        )
    }

}
