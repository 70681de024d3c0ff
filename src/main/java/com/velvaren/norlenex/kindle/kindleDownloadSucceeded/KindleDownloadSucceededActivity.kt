/*
 * Shows a screen whose two buttons both close it, with no data in or out. onCreate sets the
 * inflated binding as content, starts observing the view model and then wires the buttons. Each
 * click is sent as an intent to the view model, which answers with a CloseScreen effect.
 * handleViewEffect receives that effect and finishes the activity. The state is a single object,
 * so renderState has nothing to draw.
 */
package com.velvaren.norlenex.kindle.kindleDownloadSucceeded

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.kindle.databinding.AKindleDownloadSucceededBinding
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model.KindleDownloadSucceededIntent
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model.KindleDownloadSucceededViewEffect
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model.KindleDownloadSucceededViewState

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class KindleDownloadSucceededActivity :
    BaseMVIActivity<KindleDownloadSucceededViewState, KindleDownloadSucceededViewEffect, KindleDownloadSucceededIntent, KindleDownloadSucceededViewModel>(),
    KoinScopeComponent {

    /**
     * The Koin scope is created on first access and tied to this activity.
     */
    override val scope: Scope by lazy { createScope(this) }
    /**
     * The view model is resolved through Koin's viewModel() delegate, so the same instance
     * survives configuration changes.
     */
    override val viewModel: KindleDownloadSucceededViewModel by viewModel()
    /**
     * The binding is inflated on first use, which is setContentView in onCreate; rootView returns
     * the same instance.
     */
    private val binding by lazy { AKindleDownloadSucceededBinding.inflate(layoutInflater) }

    companion object {
        /**
         * The intent carries no extras because the screen reads none.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, KindleDownloadSucceededActivity::class.java)
        }
    }


    /**
     * Content is set before the listeners are wired, because the buttons come from the binding's
     * views. Observation starts before either button can send an intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
        initListeners()
    }

    override fun handleViewEffect(viewEffect: KindleDownloadSucceededViewEffect) {
        // This `when` covers every subclass of the sealed effect type, so adding an effect
        // requires a new branch here.
        when (viewEffect) {
            KindleDownloadSucceededViewEffect.CloseScreen -> finish()
        }
    }

    override fun renderState(viewState: KindleDownloadSucceededViewState) {
        // Intentionally empty: this screen has no state to render.
    }

    override val rootView get() = binding.root

    private fun initListeners() {
        with(binding) {
            // The two buttons send different intents, even though the view model treats them the
            // same way.
            kindleDownloadSucceededPrimaryButton.setOnClickAntiSpam { sendIntent(KindleDownloadSucceededIntent.OnOkButtonClicked) }
            kindleDownloadSucceededBackButton.setOnClickAntiSpam { sendIntent(KindleDownloadSucceededIntent.OnBackButtonClicked) }
        }
    }

}

// The names this screen uses for the views of its binding.
private val AKindleDownloadSucceededBinding.kindleDownloadSucceededPrimaryButton get() = primaryButton
private val AKindleDownloadSucceededBinding.kindleDownloadSucceededBackButton get() = closeButton
