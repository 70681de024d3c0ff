/*
 * Runs a screen with two buttons. Each button click becomes an intent for the view model, and the
 * view model answers with effects that this activity carries out. An effect either starts an
 * Intent it carries or opens an email composer whose subject comes from a string resource.
 * renderViewState does nothing, because the state holds no data. A Koin scope is created lazily
 * and closed in onDestroy.
 */
package com.velvaren.norlenex.kindle.locked

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.createEmailIntent
import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.databinding.AKindleConnectStepLockedBinding
import com.velvaren.norlenex.kindle.locked.model.KindleConnectStepLockedIntent
import com.velvaren.norlenex.kindle.locked.model.KindleConnectStepLockedViewEffect
import com.velvaren.norlenex.kindle.locked.model.KindleConnectStepLockedViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class KindleConnectStepLockedActivity :
    BaseMVIActivity<
        KindleConnectStepLockedViewState,
        KindleConnectStepLockedViewEffect,
        KindleConnectStepLockedIntent,
        KindleConnectStepLockedViewModel>(), KoinScopeComponent {
    /**
     * Inflated on first access, so rootView and setContentView both get this same instance.
     */
    private val viewBinding by lazy { AKindleConnectStepLockedBinding.inflate(layoutInflater) }

    override val rootView: View
        get() = viewBinding.root

    override val viewModel: KindleConnectStepLockedViewModel by viewModel()

    override val scope: Scope by lazy { createScope(this) }

    companion object {
        fun createIntent(context: Context) = Intent(context, KindleConnectStepLockedActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        observeViewModel()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Koin scope that belongs to this activity, which ties the scope's life to the
        // activity's.
        scope.close()
    }

    override fun handleViewEffect(viewEffect: KindleConnectStepLockedViewEffect) {
        // CloseScreen only starts the carried intent; this activity itself is not finished here.
        when (viewEffect) {
            is KindleConnectStepLockedViewEffect.CloseScreen -> startActivity(viewEffect.intent)
            is KindleConnectStepLockedViewEffect.SendContactEmail -> sendContactEmail(viewEffect.emailResId)
        }
    }

    /**
     * The state is a data object with no fields, so there is nothing to draw.
     */
    override fun renderViewState(viewState: KindleConnectStepLockedViewState) = Unit

    private fun sendContactEmail(@StringRes subjectStringId: Int) {
        // Only ActivityNotFoundException is caught; the email body is always an empty string.
        try {
            val emailSubject = getString(subjectStringId)
            startActivity(createEmailIntent(emailSubject, emptyString()))
        } catch (e: ActivityNotFoundException) {
            // No app on the device can handle the email intent
            SnackbarHelper.createSnackbar(viewBinding.root).setText(R.string.kindle_no_email_app).show()
        }
    }

    private fun initListeners() {
        viewBinding.apply {
            // The primary button sends the contact intent, and the secondary sends the close
            // intent with the clicked view's context.
            kindleStepLockedPrimaryButton.setOnClickAntiSpam {
                dispatchIntent(KindleConnectStepLockedIntent.OnContactButtonClicked)
            }
            kindleStepLockedSecondaryButton.setOnClickAntiSpam {
                dispatchIntent(KindleConnectStepLockedIntent.OnCloseClicked(context = it.context))
            }
        }
    }
}

// The names this screen uses for the views of its binding.
private val AKindleConnectStepLockedBinding.kindleStepLockedPrimaryButton get() = secondaryButton
/**
 * The primary button is the binding's secondaryButton and the secondary button is its
 * tertiaryButton, so layout edits must keep these mappings.
 */
private val AKindleConnectStepLockedBinding.kindleStepLockedSecondaryButton get() = tertiaryButton
