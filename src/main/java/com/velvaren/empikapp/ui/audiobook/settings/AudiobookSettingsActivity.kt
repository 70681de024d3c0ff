/*
 * Settings screen for audiobook playback: volume gain, offline playback, skip button durations and
 * the headset double-click direction. Switch and button actions go to a presenter injected from a
 * Koin scope that is created for this activity and closed in onDestroy. The presenter calls back
 * through the view methods to set switch states, open dialogs and sheets, or apply kids-mode
 * styling. The presenter is bound and started before any listener is attached.
 */
package com.velvaren.empikapp.ui.audiobook.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AAudiobookSettingsBinding
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setOnTouchAction
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.ui.account.settings.dialog.SkipButtonsConfigurationPopup
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalActionButtonType
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.SelectOptionBottomSheetModal
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class AudiobookSettingsActivity : BaseKidsModeActivity(), AudiobookSettingsPresenterView,
    KoinScopeComponent {

    /**
     * The scope is created lazily, when the presenter is first injected. closeScope in onDestroy
     * releases it, so the presenter lives only as long as this activity instance.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    private val presenter: AudiobookSettingsPresenter by scope.inject()

    /**
     * Lazy, so the layout is inflated once, on first use in onCreate, and every later access
     * reuses the same views.
     */
    private val binding by lazy { AAudiobookSettingsBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Extra key under which createIntent stores the product id.
         */
        private const val PRODUCT_ID = "PRODUCT_ID"

        fun createIntent(context: Context, productId: String) =
            Intent(context, AudiobookSettingsActivity::class.java).apply {
                putExtra(PRODUCT_ID, productId)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The view is bound before onScreenStart so the presenter's first callbacks reach this
        // activity. The listeners are attached only after that.
        presenter withView this
        presenter.onScreenStart()

        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    private fun setupListeners() {
        with(binding) {
            audiobookSettingsCustomToolbar.setOnBackIconViewClicked { finish() }

            audiobookSettingsVolumeGainSwitch.setOnSwitchChanged { presenter.onVolumeGainSwitchChecked(it) }
            offlinePlaybackSwitch.setOnSwitchChanged { presenter.onOfflinePlaybackSwitchChanged(it) }

            audiobookSettingsButtonsConfigurationButton.setOnClickAction { presenter.onButtonsConfigurationButtonClicked() }
            audiobookSettingsHeadsetDoubleClickButton.setOnClickAntiSpam { presenter.showSkipDirectionSheet() }
        }
    }

    /**
     * Confirming enables volume gain through the presenter. Cancelling calls
     * onVolumeGainSwitchReset, which lets the presenter undo the switch change that opened the
     * dialog.
     */
    override fun showVolumeGainDialog() {
        ConfirmDialog.createWithIconDefaults(
            title = getString(R.string.volume_gain_dialog_title),
            message = getString(R.string.volume_gain_dialog_message),
            agreeBtnText = getString(R.string.volume_gain_dialog_confirm),
            cancelBtnText = getString(R.string.volume_gain_dialog_cancel),
        ).withConfirmCallback {
            presenter.setVolumeGainEnabled(checked = true)
        }.withDialogCancelCallback {
            presenter.onVolumeGainSwitchReset()
        }.show(supportFragmentManager, "VOLUME_GAIN_DIALOG")
    }

    override fun setVolumeGainNotSupported() {
        with(binding.audiobookSettingsVolumeGainSwitch) {
            isClickable = false

            // Every touch is consumed by returning true, and the presenter is called only on
            // ACTION_UP, so a tap gives one onBackPressed call, not one for each touch event.
            setOnTouchAction { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    presenter.onBackPressed()
                }
                true
            }
        }
    }

    override fun setVolumeGainChecked(isChecked: Boolean) {
        binding.audiobookSettingsVolumeGainSwitch.isChecked = isChecked
    }

    override fun setVolumeGainVisible(isVisible: Boolean) {
        binding.audiobookSettingsVolumeGainSwitch.setVisible(isVisible)
    }

    override fun setOfflinePlaybackChecked(isChecked: Boolean) {
        binding.offlinePlaybackSwitch.setIsChecked(isChecked)
    }

    override fun showSkipButtonsConfigurationPopup(
        backwardDuration: Int,
        forwardDuration: Int,
    ) {
        // The popup's listener is the presenter's method reference, so the chosen durations go
        // straight to onSkipButtonsConfigurationChanged.
        with(
            SkipButtonsConfigurationPopup.newInstance(backwardDuration, forwardDuration)
        ) {
            setListener(presenter::onSkipButtonsConfigurationChanged)
            show(supportFragmentManager, "SkipButtonsConfigurationPopup")
        }
    }

    /**
     * Every option is also passed as exclusive. On any option change the sheet dismisses itself,
     * allowing state loss, before the presenter gets the selection.
     */
    override fun showSkipDirectionDialog(options: List<BottomSheetModalOption>) {
        SelectOptionBottomSheetModal.create(
            options = options,
            exclusiveOptions = options,
            actionButtonTitleResId = R.string.skip_direction_sheet_confirm,
            actionButtonType = BottomSheetModalActionButtonType.NORMAL,
            titleResId = R.string.skip_direction_sheet_close,
            isKidsModeEnabled = isKidsModeEnabled(),
        ).apply {
            onOptionsChangedListener = {
                dismissAllowingStateLoss()
                presenter.onSkipDirectionSelected(first())
            }
            show(supportFragmentManager, "SelectOptionBottomSheet")
        }
    }

    /**
     * Shows the not-supported dialog with only a confirm button and no callback; the activity
     * itself stays open.
     */
    override fun closeScreen() {
        ConfirmDialog.createWithIconDefaults(
            title = getString(R.string.volume_gain_dialog_title),
            message = getString(R.string.volume_gain_not_supported_message),
            agreeBtnText = getString(R.string.volume_gain_not_supported_confirm)
        ).show(supportFragmentManager, "VOLUME_GAIN_NOT_SUPPORTED_DIALOG")
    }

    /**
     * Styling is only applied here, never removed: passing false changes nothing, so views styled
     * earlier keep their kids-mode look.
     */
    override fun applyKidsModeStyle(isKidsModeEnabled: Boolean) {
        if (isKidsModeEnabled) {
            with(binding) {
                root.applyKidsModeBackground()
                audiobookSettingsCustomToolbar.applyKidsModeColors()
                audiobookSettingsVolumeGainSwitch.applyKidsModeColors()
                audiobookSettingsButtonsConfigurationButton.applyKidsModeColors()
                offlinePlaybackSwitch.applyKidsModeColors()
                audiobookSettingsHeadsetDoubleClickButton.applyKidsModeColors()
            }
        }
    }
}
