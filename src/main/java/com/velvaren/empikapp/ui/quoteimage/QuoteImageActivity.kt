/*
 * Shows one quote as a styled card and lets the user restyle it, save it or share it as an image.
 * The activity passes every click, back action and permission result to a presenter. The presenter
 * calls back into the setter methods to change text, sizes and colors. The styling bottom sheet
 * sends font, color and size events to the presenter. For saving and sharing, the presenter asks
 * this view for a bitmap of the quote container, a content URI for a file and, when needed, the
 * storage-permission check.
 */
package com.velvaren.empikapp.ui.quoteimage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AQuoteImageBinding
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.shareWith
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.launchWriteExternalStoragePermission
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.utils.checkPermission
import com.velvaren.empikapp.ui.common.registerPermissionLauncher
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylePanelBottomSheet
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingFont
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import java.io.File

class QuoteImageActivity : BaseActivity(), QuoteImagePresenterView, KoinScopeComponent {
    private val viewBinding by lazy { AQuoteImageBinding.inflate(layoutInflater) }
    /**
     * The scope is created lazily when the presenter is first injected and closed in onDestroy, so
     * each activity instance gets its own presenter.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter: QuoteImagePresenter by scope.inject()
    /**
     * getDimension returns pixels, and the size setters apply values with COMPLEX_UNIT_PX, so
     * these sizes are not scaled a second time.
     */
    private val bigTextSize by lazy { resources.getDimension(R.dimen.o) }
    private val normalTextSize by lazy { resources.getDimension(R.dimen.p) }

    /**
     * Registering in a property initializer means the launcher exists before the activity starts,
     * which the Activity Result API requires. A granted result continues saving through the
     * presenter, and a refusal calls showSaveProgress.
     */
    private val requestWritePermissionLauncher = registerPermissionLauncher {
        if (it) {
            presenter.onPermissionGrantedAfterSaveButtonClicked()
        } else {
            presenter.showSaveProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Order here is attach, then pass the quote id, then wire the clicks, so no click reaches
        // the presenter before onScreenStart. The id is null if the extra is missing.
        attachPresenter(presenter, this)
        // Lets a long quote scroll inside the title view.
        viewBinding.titleText.movementMethod = ScrollingMovementMethod()
        presenter.onScreenStart(intent.getStringExtra(QUOTE_ID_EXTRA))
        initOnClickListeners()
    }

    /**
     * Back presses only notify the presenter. The activity closes only when the presenter calls
     * goBack(), which skips this override.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }

    private fun initOnClickListeners() {
        viewBinding.rightButton.setOnClickAction { presenter.onShareButtonClicked() }
        viewBinding.leftButton.setOnClickAction { presenter.onSaveButtonClicked() }
        viewBinding.quoteImageStyleButton.setOnClickAntiSpam { presenter.applyCurrentStyle() }
        viewBinding.toolbar.setOnBackIconViewClicked { presenter.goBack() }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    override fun getActivity(): QuoteImageActivity = this

    override fun setQuoteText(quoteContent: String, quoteAuthors: String) {
        viewBinding.titleText.text = quoteContent
        viewBinding.subtitleText.text = quoteAuthors
        // Asks for a new layout pass so the title is measured again for the new text.
        viewBinding.titleText.requestLayout()
    }

    override fun setTitleFontSize(newFontSize: Float) {
        viewBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize)
    }

    override fun setTitleSpacing(newSpacing: Float) {
        viewBinding.titleText.alpha = newSpacing
    }

    override fun setTextColor(newColor: Int) {
        viewBinding.titleText.setTextColor(newColor)
    }

    override fun setAuthorFontSize(newFontSize: Float) {
        viewBinding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize)
    }

    override fun setLineHeight(newHeight: Float) {
        viewBinding.subtitleText.setLineSpacing(0f, newHeight)
    }

    override fun setAuthorTextColor(newColor: Int) {
        viewBinding.subtitleText.setTextColor(newColor)
    }

    override fun setAuthorColor(newColor: Int) {
        // SRC_IN keeps the icon's shape and replaces its visible pixels with newColor.
        viewBinding.iconImage.setColorFilter(newColor, PorterDuff.Mode.SRC_IN)
    }

    override fun setBackgroundColor(newColor: Int) {
        viewBinding.quoteImageQuoteContainer.setBackgroundColor(newColor)
    }

    override fun showStylingPanel(styleModel: StyleModel) {
        EBookStylePanelBottomSheet.newInstance(false, false, styleModel).apply {
            setOnFontSelectedListener { font ->
                presenter.selectFont(font)
                // The chosen font is also set on the title here, besides being reported to the
                // presenter.
                viewBinding.titleText.typeface = ResourcesCompat.getFont(this@QuoteImageActivity, font.resId)
            }
            setOnColorSelectedListener { presenter.applyColorToView(it) }
            setOnProgressChangedListener { progress ->
                presenter.changeFontSize(
                    progress,
                    bigTextSize,
                    normalTextSize
                )
            }
            // Passes fixed resource colors (the first two are the same) and both sizes to the
            // presenter, then sets the title font to TINOS in this view.
            setOnApplyListener {
                presenter.applyStyle(
                    ContextCompat.getColor(this@QuoteImageActivity, R.color.n),
                    ContextCompat.getColor(this@QuoteImageActivity, R.color.n),
                    ContextCompat.getColor(this@QuoteImageActivity, R.color.b),
                    bigTextSize,
                    normalTextSize
                )
                viewBinding.titleText.typeface =
                    ResourcesCompat.getFont(this@QuoteImageActivity, EBookStylingFont.TINOS.resId)
            }
            setOnDismissListener {
                presenter.trackStyleOpened()
            }
        }.show(supportFragmentManager, "stylingDialog")
    }

    /**
     * The bitmap has the container's current size. createBitmap throws IllegalArgumentException
     * when width or height is 0, for example before layout, and that case returns null. ARGB_8888
     * uses 4 bytes per pixel, so a 1080×1080 container takes about 4.7 MB.
     */
    override fun getBitmap(): Bitmap? {
        val layout = viewBinding.quoteImageQuoteContainer
        return try {
            Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
                ?.also { bitmap ->
                    Canvas(bitmap).apply {
                        // Re-applies the view's current bounds without changing them, then draws
                        // the view onto the bitmap's canvas.
                        layout.layout(layout.left, layout.top, layout.right, layout.bottom)
                        layout.draw(this)
                    }
                }
        } catch (iae: IllegalArgumentException) {
            null
        }

    }

    override fun showImage() {
        SnackbarHelper.create(viewBinding.contentLayout)
            .setText(getString(R.string.n7))
            .show()
    }

    override fun checkWriteExternalStoragePermissionAndContinueSaving() {
        // The first lambda takes the same path as a granted launcher result. The second asks
        // through the launcher above, whose callback then decides.
        checkPermission({
            presenter.onPermissionGrantedAfterSaveButtonClicked()
        }, {
            requestWritePermissionLauncher.launchWriteExternalStoragePermission()
        })
    }

    override fun openShareSheet(imageUri: Uri) {
        shareWith(imageUri, ShareDestination.QuoteImageShare)
    }

    override fun getUriForFile(file: File): Uri {
        // The authority must match a FileProvider declared in the manifest. FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(this, "com.velvaren.norlenex.provider", file)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        viewBinding.leftButton.isEnabled = enabled
    }

    override fun showProgressBar() {
        viewBinding.quoteImageProgressBar.showView()
    }

    override fun hideProgressBar() {
        viewBinding.quoteImageProgressBar.hideView()
    }

    override fun goBack() {
        // Calls the superclass back handling directly, because the override above would only
        // notify the presenter again.
        super.onBackPressed()
    }

    companion object {
        /**
         * QUOTE_ID_EXTRA is private, so this is how callers attach the quote id the screen reads
         * in onCreate.
         */
        fun createIntent(context: Context, quoteId: String): Intent {
            return Intent(context, QuoteImageActivity::class.java).apply {
                putExtra(QUOTE_ID_EXTRA, quoteId)
            }
        }

        private const val QUOTE_ID_EXTRA = "QUOTE_ID_EXTRA"
    }
}
