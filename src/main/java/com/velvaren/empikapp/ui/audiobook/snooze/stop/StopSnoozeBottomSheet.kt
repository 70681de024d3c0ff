/*
 * Shows a bottom sheet with the remaining snooze time and a stop button, and forwards clicks and
 * resume events to a presenter resolved from the sheet's own Koin scope. createContentView
 * inflates the binding, attaches the presenter and wires the button, so the binding exists before
 * kids-mode styling or time updates touch it. When the presenter reports the snooze stopped, the
 * caller's listener runs and the sheet closes. Closing the scope in onDestroy releases the scoped
 * presenter and use cases.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.stop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.VStopSnoozeBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BottomSheetModalKidsMode
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class StopSnoozeBottomSheet : BottomSheetModalKidsMode(), StopSnoozePresenterView,
    KoinScopeComponent {
    /**
     * Lazy, so the scope is created on first use, which is when the injected presenter is first
     * read in createContentView.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: StopSnoozePresenter by inject()

    var viewBinding: VStopSnoozeBinding by autoCleared(this)

    /**
     * Set only by newInstance; when null, stopping just dismisses the sheet.
     */
    private var stopListener: (() -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        val binding = VStopSnoozeBinding.inflate(inflater, container, false)
        viewBinding = binding
        attachPresenter(presenter, this)

        initListeners()
        return binding.root
    }

    private fun initListeners() {
        viewBinding.stopSnoozeScreenButton.setOnClickAntiSpam { presenter.onStopClicked() }
    }

    /**
     * Uses dismissAllowingStateLoss so a presenter-driven close does not throw if instance state
     * was already saved.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun setupKidsModeContent() {
        viewBinding.run {
            stopSnoozeScreenHeaderTextView.applyKidsModeTextStyle()
            stopSnoozeScreenCounterTextView.applyKidsModeTextStyle()
        }
    }

    override fun onSnoozeStopped() {
        stopListener?.invoke()
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenResumed()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }

    override fun showRemainingTime(timeToDisplay: String) {
        viewBinding.stopSnoozeScreenCounterTextView.text = timeToDisplay
    }

    companion object {
        fun getInstance(stopSnoozeListener: () -> Unit) = newInstance(stopSnoozeListener)

        fun newInstance(stopSnoozeListener: () -> Unit): StopSnoozeBottomSheet {
            return StopSnoozeBottomSheet().apply {
                this.stopListener = stopSnoozeListener
            }
        }
    }
}
