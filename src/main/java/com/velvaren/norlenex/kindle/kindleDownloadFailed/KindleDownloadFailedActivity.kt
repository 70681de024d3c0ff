/*
 * Shows a screen that lists the book titles it was started with and offers three buttons: back,
 * contact and close. The titles come in as an intent extra built by createIntent. They are read
 * lazily into bookList, handed to the view model as a Koin parameter and returned in the view
 * state that render turns into the title text. Each button sends an intent to the view model. The
 * view model answers with a view effect, which handleViewEffect turns into finishing the activity
 * or opening an email composer.
 */
package com.velvaren.norlenex.kindle.kindleDownloadFailed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.createEmailIntent
import com.velvaren.empikapp.util.defaultSeparator
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.databinding.AKindleDownloadFailedBinding
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent.OnBackButtonClicked
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent.OnCloseButtonClicked
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent.OnContactButtonClicked
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewEffect
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewEffect.CloseScreen
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewEffect.GoToContact
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewState
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class KindleDownloadFailedActivity
    : BaseMVIActivity<KindleDownloadFailedViewState, KindleDownloadFailedViewEffect, KindleDownloadFailedIntent, KindleDownloadFailedViewModel>(),
    KoinScopeComponent {

    // Created on first access; the view model lookup below is its first user, so the view model
    // lives in this activity's own Koin scope.
    override val scope: Scope by lazy { createScope(this) }
    // bookList is passed as a constructor argument through parametersOf, so the extra is read when
    // the view model is first created.
    override val viewModel: KindleDownloadFailedViewModel by ScopeCompat.viewModel(
        scope,
        this,
        KindleDownloadFailedViewModel::class.java,
        parameters = { parametersOf(bookList) }
    )
    override val rootView: View
        get() = viewBinding.root
    private val bookList: List<String> by lazy {
        // A missing extra gives an empty list, so the title is rendered with an empty joined item
        // string rather than failing.
        intent.getStringArrayListExtra(EXTRA_BOOKS) ?: emptyList()
    }
    private val viewBinding: AKindleDownloadFailedBinding by lazy {
        // One lazy instance serves setContentView, rootView and the listeners, so they all refer
        // to the same views.
        AKindleDownloadFailedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        initListeners()
    }

    override fun render(viewState: KindleDownloadFailedViewState) {
        // Each book is wrapped in the item string and the results are joined with
        // defaultSeparator() before being put into the title format; for ["A", "B"] the argument
        // is item(A), then the separator, then item(B).
        viewBinding.titleView.text = getString(
            R.string.kindle_download_failed_title,
            viewState.books
                .map { getString(R.string.kindle_download_failed_item, it) }
                .joinToString(defaultSeparator())
        )
    }

    override fun handleViewEffect(viewEffect: KindleDownloadFailedViewEffect) {
        // Back and close both arrive here as CloseScreen, so they end the screen the same way.
        when (viewEffect) {
            CloseScreen -> {
                finish()
            }
            GoToContact -> {
                openContactEmail()
            }
        }
    }

    private fun initListeners() {
        with(viewBinding) {
            // setOnClickAntiSpam wraps every click handler here.
            kindleDownloadFailedBackButton.setOnClickAntiSpam {
                sendIntent(OnBackButtonClicked)
            }
            kindleDownloadFailedPrimaryButton.setOnClickAntiSpam {
                sendIntent(OnContactButtonClicked)
            }
            kindleDownloadFailedSecondaryButton.setOnClickAntiSpam {
                sendIntent(OnCloseButtonClicked)
            }
        }
    }

    private fun openContactEmail() {
        try {
            // If no installed app can handle the email intent, startActivity throws
            // ActivityNotFoundException, which is caught so a snackbar is shown instead of a
            // crash.
            startActivity(createEmailIntent(getString(R.string.kindle_download_failed_contact_email), defaultSeparator()))
        } catch (ex: ActivityNotFoundException) {
            SnackbarHelper.make(viewBinding.root)
                .setText(R.string.kindle_download_failed_contact_error)
                .show()
        }
    }

    companion object {
        private const val EXTRA_BOOKS = "books"
        fun createIntent(context: Context, books: List<String>): Intent {
            return Intent(context, KindleDownloadFailedActivity::class.java).apply {
                // The list is copied into an ArrayList, the type that getStringArrayListExtra
                // reads back in bookList.
                putExtra(EXTRA_BOOKS, ArrayList(books))
            }
        }
    }
}

// The names this screen uses for the views of its binding.
private val AKindleDownloadFailedBinding.kindleDownloadFailedBackButton get() = closeButton
/**
 * initListeners sends the contact intent from the binding's secondaryButton and the close intent
 * from its tertiaryButton.
 */
private val AKindleDownloadFailedBinding.kindleDownloadFailedPrimaryButton get() = secondaryButton
private val AKindleDownloadFailedBinding.kindleDownloadFailedSecondaryButton get() = tertiaryButton
