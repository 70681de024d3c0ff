/*
 * Shows why the subscription's device limit blocks the user, either as one total count or as
 * separate phone and reader counts, and offers to continue to device removal or cancel. The
 * activity is a passive view: onCreate attaches it to the injected presenter, passes it the
 * limited-devices extra and wires both buttons to presenter calls. The presenter answers through
 * the show methods, launchDeviceRemoval, finishWithResult or finish. The removal screen's result
 * returns through deviceRemovedLauncher to the presenter, and the Koin scope holding the presenter
 * lives from first use until onDestroy closes it.
 */
package com.velvaren.empikapp.ui.deviceslimit.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ADevicesLimitInfoBinding
import com.velvaren.empikapp.extension.isResultOk
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setResultWithDataAndFinish
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.norlenex.design.views.utils.applyKidsModeDecoration
import com.velvaren.norlenex.design.views.utils.applyKidsModeDescription
import com.velvaren.norlenex.design.views.utils.applyKidsModeLine
import com.velvaren.norlenex.design.views.utils.applyKidsModeSecondaryDescription
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class SubscribedDevicesLimitInfoActivity :
    BaseKidsModeActivity(),
    SubscribedDevicesLimitInfoPresenterView,
    KoinScopeComponent {

    /**
     * Created lazily on first access, which happens when the presenter is first resolved in
     * onCreate.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter by inject<SubscribedDevicesLimitInfoPresenter>()
    private val binding by lazy { ADevicesLimitInfoBinding.inflate(layoutInflater) }
    /**
     * A null result is ignored, so this screen stays open. An OK code is forwarded together with
     * the cold-start flag read from this activity's own intent. Any other code counts as the user
     * backing out.
     */
    private val deviceRemovedLauncher =
        createCustomActivityStarter(DeviceRemovedResultContract()) { activityResult ->
            activityResult?.let { result ->
                if (result.data.resultCode.isResultOk()) {
                    presenter.onDeviceRemoved(
                        result.data.resultCode,
                        result.data.removedMessage,
                        intent.getBooleanExtra("LIMITED_DEVICES_COLD_START_EXTRA", false),
                    )
                } else {
                    presenter.onRemovalCancelled()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.attachView(this)
        // The safe cast turns a missing or mistyped extra into null, in which case the presenter
        // shows no limit text and tracks nothing.
        presenter.showLimitedDevices(intent.extras?.get("SUBSCRIPTION_LIMITED_DEVICES_EXTRA") as? SubscriptionLimitedDevices)
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    override fun applyKidsModeStyle(isKidsMode: Boolean) {
        // The style follows the activity's own kids mode state, not the argument
        if (isKidsModeEnabled()) {
            // Nothing is restyled when kids mode is off, so the views keep their inflated styling.
            with(binding) {
                devicesLimitInfoImage.setImageDrawable(getDrawable(R.drawable.devices_limit_info_kids_image))
                devicesLimitInfoDescription.applyKidsModeSecondaryDescription()
                devicesLimitTitle.applyKidsModeDescription()
                devicesLimitListPhone.applyKidsModeDescription()
                devicesLimitListPhoneCount.applyKidsModeDescription()
                devicesLimitListReader.applyKidsModeDescription()
                devicesLimitListReaderCount.applyKidsModeDescription()
                devicesLimitInstructionDescription.applyKidsModeDescription()
                phoneDivider.applyKidsModeLine()
                readerDivider.applyKidsModeLine()
                root.applyKidsModeDecoration()
            }
        }
    }

    /**
     * This hides detailedLimitGroup and showDetailedLimits shows it, so the presenter's last call
     * decides the layout.
     */
    override fun showMaxDeviceCount(maxDeviceCount: Int) =
        with(binding) {
            devicesLimitInfoDescription.setText(getString(R.string.devices_limit_info_max_devices, maxDeviceCount))
            detailedLimitGroup.visibility = View.GONE
        }

    override fun showDetailedLimits(maxPhoneCount: Int, maxReaderCount: Int) =
        with(binding) {
            devicesLimitInfoDescription.setText(getString(R.string.devices_limit_info_detailed_limits))
            detailedLimitGroup.visibility = View.VISIBLE
            // The counts are passed as strings because TextView.setText with an Int would look up
            // a string resource id; for example, 2 phones is shown as "2".
            devicesLimitListPhoneCount.setText(maxPhoneCount.toString())
            devicesLimitListReaderCount.setText(maxReaderCount.toString())
        }

    /**
     * Relaunches removal with the same limited-devices extra this screen received; the parcelable
     * type is inferred from the launcher's input type.
     */
    override fun launchDeviceRemoval() =
        deviceRemovedLauncher.launch(intent.getParcelableExtra("SUBSCRIPTION_LIMITED_DEVICES_EXTRA"))

    override fun finishWithResult(resultCode: Int, removedMessage: String?) =
        Intent()
            .apply {
                // The message extra is added only when a message exists, and the result code is
                // passed through unchanged to the caller.
                removedMessage?.let { putExtra("DEVICE_REMOVED_MESSAGE_EXTRA", it) }
            }.run {
                this@SubscribedDevicesLimitInfoActivity.setResultWithDataAndFinish(resultCode, this)
            }

    private fun setupListeners() =
        with(binding) {
            devicesLimitInfoContinue.setOnClickAction { presenter.requestDeviceRemoval() }
            devicesLimitInfoCancel.setOnClickAction { presenter.onCancelClicked() }
        }

    companion object {

        /**
         * The extra keys here must match the ones read in onCreate, launchDeviceRemoval and the
         * launcher callback.
         */
        fun createIntent(
            context: Context,
            subscriptionLimitedDevices: SubscriptionLimitedDevices,
            isColdStart: Boolean,
        ): Intent =
            Intent(context, SubscribedDevicesLimitInfoActivity::class.java)
                .putExtra("SUBSCRIPTION_LIMITED_DEVICES_EXTRA", subscriptionLimitedDevices)
                .putExtra("LIMITED_DEVICES_COLD_START_EXTRA", isColdStart)
    }
}
