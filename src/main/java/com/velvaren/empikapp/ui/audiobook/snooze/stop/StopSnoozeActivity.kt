/*
 * Shows a running snooze with its remaining time and a button to stop it. The SnoozeData arrives
 * as an intent extra and is read through getSnoozeData. A StopSnoozePresenter from this activity's
 * Koin scope sends the time text through showRemainingTime. It ends the screen with dismiss or
 * onSnoozeStopped, which finish with result code 5 or with RESULT_OK.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.stop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.databinding.AStopSnoozeBinding
import com.velvaren.empikapp.extension.setOnClickCallback
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.ui.common.BaseActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class StopSnoozeActivity : BaseActivity(), StopSnoozePresenterView, KoinScopeComponent {

    companion object {

        /**
         * snoozeData may be null, and getSnoozeData then uses a default.
         */
        fun createIntent(context: Context, snoozeData: SnoozeData?): Intent {
            return Intent(context, StopSnoozeActivity::class.java)
                .putExtra("EXTRA_SNOOZE_DATA", snoozeData)
        }
    }

    override val scope: Scope by lazy { createScope(this) }
    private val presenterOf: StopSnoozePresenter by scope.inject()
    private val viewBinding by lazy { AStopSnoozeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here the presenter is attached before the content view is set, the reverse of the start
        // screen's order.
        attachPresenter(presenterOf, this)
        setContentView(viewBinding.root)
        initListeners()
    }

    private fun initListeners() {
        with(viewBinding) {
            snoozeButton.setOnClickCallback { presenterOf.onStopClicked() }
            // The toolbar's back icon calls goBack directly without going through the presenter.
            toolbar.setOnBackIconViewClicked { goBack() }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenterOf.onScreenResumed()
    }

    @Suppress("DEPRECATION")
    fun getSnoozeData(): SnoozeData {
        // A missing extra falls back to SnoozeData.Timestamp(-1, 0) instead of null, so callers
        // always receive a value.
        return intent.getParcelableExtra<SnoozeData>("EXTRA_SNOOZE_DATA")
            ?: SnoozeData.Timestamp(-1, 0)
    }

    fun showTime(timeToDisplay: String) {
        viewBinding.counterText.text = timeToDisplay
    }

    fun goBack() {
        onBackPressed()
    }

    fun finishWithCancel() {
        // Custom result code, distinct from RESULT_OK
        setResult(5)
        finish()
    }

    fun finishWithOk() {
        setResult(RESULT_OK)
        finish()
    }

    override fun dismiss() = finishWithCancel()
    override fun onSnoozeStopped() = finishWithOk()
    override fun showRemainingTime(timeToDisplay: String) = showTime(timeToDisplay)

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

}
