/*
 * A custom FrameLayout that inflates the ebook reader toolbar, forwards button clicks to
 * caller-assigned callbacks and lets an injected presenter drive its icons, colours and layout
 * through the presenter-view interface. The presenter comes from a Koin scope tied to this view,
 * is attached in init and bound in onFinishInflate, and is detached before that scope is closed
 * when the view leaves the window. setUIMode turns an EbookToolbarUIMode into child visibilities
 * and a height for leftLayout, and the search button is kept hidden below API 24 throughout.
 */
package com.melsavia.empikebookreader.reader.view.toolbar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VEbookReaderToolbarBinding
import com.velvaren.empikapp.extension.dimenPixelSize
import com.velvaren.empikapp.extension.setGone
import com.velvaren.empikapp.extension.setLayoutHeight
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

internal class EbookReaderToolbarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), EbookReaderToolbarPresenterView, KoinScopeComponent {

    /**
     * Created on first access, which is the presenter injection in init, and closed in
     * onDetachedFromWindow.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    private val presenter: EbookReaderToolbarPresenter by inject()

    /**
     * Passing true attaches the inflated children to this FrameLayout during construction, before
     * init runs.
     */
    val viewBinding: VEbookReaderToolbarBinding =
        VEbookReaderToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    private val fullHeight = dimenPixelSize(R.dimen.n)

    /**
     * Read both at startup and in setUIMode, so no UI mode can show menuButton on API levels below
     * 24.
     */
    private val searchSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /**
     * The callbacks may be null, so clicks made before they are assigned do nothing.
     */
    var onBackClickListener: (() -> Unit)? = null
    var onSearchClickListener: (() -> Unit)? = null
    var onMarkBookmarkClickListener: (() -> Unit)? = null

    init {
        presenter.attach(this)
        setupClickListeners()
        hideSearchIfUnsupported()
    }

    private fun setupClickListeners() {
        viewBinding.run {
            backButton.setOnClickAction { onBackClickListener?.invoke() }
            menuButton.setOnClickAntiSpam { onSearchClickListener?.invoke() }
            // Both bookmark icons fire the same callback.
            rightIcon.setOnClickAntiSpam { onMarkBookmarkClickListener?.invoke() }
            leftIcon.setOnClickAntiSpam { onMarkBookmarkClickListener?.invoke() }
        }
    }

    private fun hideSearchIfUnsupported() {
        if(!searchSupported) viewBinding.menuButton.setGone()
    }

    /**
     * For example, true gives the fullHeight pixel size, and false gives WRAP_CONTENT, so
     * leftLayout sizes to its content.
     */
    private fun computeHeight(shouldDisplayFullToolbar: Boolean) =
        if(shouldDisplayFullToolbar) fullHeight else ViewGroup.LayoutParams.WRAP_CONTENT

    fun onToolbarShown() = presenter.applyUniformBookmarkIcons()
    fun onToolbarHidden() = presenter.applyBookmarkIcons()
    /**
     * The left icon gets the small bookmark drawable and the right icon gets the mark drawable,
     * both as resource ids.
     */
    override fun setBookmarkDrawables(smallBookmark: Int, markBookmark: Int) {
        viewBinding.leftIcon.setImageResource(smallBookmark)
        viewBinding.rightIcon.setImageResource(markBookmark)
    }

    override fun onDetachedFromWindow() {
        // Detaches the presenter before closing the scope it was injected from.
        presenter.detach()
        scope.close()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        presenter.bind()
    }

    /**
     * Only hides both bookmark icons, and a later setUIMode can make them visible again.
     */
    override fun showFreeSampleMessage() {
        viewBinding.leftIcon.setGone()
        viewBinding.rightIcon.setGone()
    }

    /**
     * The argument is a colour resource id, not an ARGB value, and it is applied to the container
     * child, not to this view.
     */
    override fun setBackgroundColor(@ColorRes color: Int) {
        viewBinding.container.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    override fun setSmallBookmarkIconColorFilter(@ColorRes color: Int) {
        viewBinding.leftIcon.setColorFilter(ContextCompat.getColor(context, color))
    }

    fun setTitle(title: String) {
        viewBinding.titleText.text = title
    }

    override fun setToolbarBookmarkIconColorFilter(color: Int) {
        viewBinding.rightIcon.setColorFilter(ContextCompat.getColor(context, color))
    }

    /**
     * For example, INFO shows the divider, title, right icon, search button (API 24 and up) and
     * back button, hides the left icon and gives leftLayout the full height.
     */
    override fun setUIMode(uiMode: EbookToolbarUIMode) {
        viewBinding.run {
            divider.setVisible(uiMode.shadowDisplayed)
            titleText.setVisible(uiMode.fullTitleDisplayed)
            rightIcon.setVisible(uiMode.controlsDisplayed)
            menuButton.setVisible(uiMode.controlsDisplayed && searchSupported)
            leftIcon.setVisible(uiMode.smallBookmarkButtonDisplayed)
            backButton.setVisible(uiMode.backButtonDisplayed)
            leftLayout.setLayoutHeight(computeHeight(uiMode.shouldDisplayFullToolbar))
        }
    }
}
