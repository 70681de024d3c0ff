/*
 * Shows a year summary screen for a model passed in the launching intent, using a view model
 * resolved from a Koin scope that lives as long as the activity. The render method fills the text
 * values, hides any label and value pair whose field is null, and picks which data groups are
 * visible from the data type. Sharing runs as a round trip: the share click becomes an intent, the
 * view model answers with a screenshot effect, and the activity checks storage permission and
 * captures the scroll view. The bitmap goes back as an intent, and the saved file returns in a
 * share effect that the activity turns into a content URI. Failures along this path are dispatched
 * as ErrorOccured intents.
 */
package com.velvaren.empikapp.ui.yearsummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.FileProvider
import com.velvaren.empikapp.databinding.AYearSummaryBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.requestStoragePermission
import com.velvaren.empikapp.extension.setLeftMargin
import com.velvaren.empikapp.extension.setRightMargin
import com.velvaren.empikapp.extension.setTransparentSystemBars
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.shareImage
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.account.yearsummary.data.YearSummaryDataType
import com.velvaren.empikapp.ui.account.yearsummary.data.YearSummaryModel
import com.velvaren.empikapp.ui.common.BaseMVIActivity
import com.velvaren.empikapp.ui.yearsummary.model.YearSummaryIntent
import com.velvaren.empikapp.ui.yearsummary.model.YearSummaryViewEffect
import com.velvaren.empikapp.ui.yearsummary.model.YearSummaryViewState
import com.velvaren.empikapp.ui.yearsummary.util.captureScrollViewBitmap
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.R
import java.io.File
import org.koin.android.compat.ScopeCompat
import org.koin.androidx.scope.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class YearSummaryActivity :
    BaseMVIActivity<YearSummaryViewState, YearSummaryViewEffect, YearSummaryIntent, YearSummaryViewModel>(),
    KoinScopeComponent {

    companion object {
        /**
         * Read back with getParcelableExtra, so the model must be Parcelable.
         */
        private const val EXTRA_YEAR_SUMMARY_MODEL = "EXTRA_YEAR_SUMMARY_MODEL"
        /**
         * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
         * authority is declared and its paths cover the file.
         */
        private const val FILE_PROVIDER_AUTHORITY = "com.velvaren.norlenex.provider"

        @JvmStatic
        fun createIntent(context: Context, yearSummaryModel: YearSummaryModel): Intent {
            return Intent(context, YearSummaryActivity::class.java)
                .putExtra(EXTRA_YEAR_SUMMARY_MODEL, yearSummaryModel)
        }
    }

    /**
     * Created on first access; onDestroy closes it.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val containerView: View
        get() = viewBinding.yearSummaryContainer

    /**
     * Null when the activity is started without the extra; the value is handed to the view model
     * as its constructor parameter.
     */
    private val yearSummaryModel: YearSummaryModel? by lazy {
        intent.getParcelableExtra(EXTRA_YEAR_SUMMARY_MODEL)
    }

    /**
     * The delegate is lazy, so the extra is read only when the view model is first used.
     */
    override val viewModel: YearSummaryViewModel by ScopeCompat.viewModel(
        scope,
        this,
        YearSummaryViewModel::class.java,
        parameters = { parametersOf(yearSummaryModel) }
    )

    /**
     * The binding is inflated on first access; onCreate attaches its root as the content view.
     */
    private val viewBinding by lazy { AYearSummaryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentSystemBars()
        setContentView(viewBinding.root)
        setupActions()
        // Observation comes last, so the first rendered state lands in views that are already
        // attached and wired.
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases whatever the scope from createScope holds once the activity is gone.
        closeScope()
    }

    override fun render(viewState: YearSummaryViewState) {
        // Each nullable field below is handled the same way: a non-null value sets the text, and
        // null hides both the label and the value.
        val dataModel = viewState.yearSummaryModel

        showDataGroups(dataModel.dataType)

        if (dataModel.titlesConsumedTotal == null) {
            hideConsumedContent()
        } else {
            viewBinding.yearSummaryConsumedContentValueText.text = dataModel.titlesConsumedTotal
        }

        if (dataModel.favouriteCategory == null) {
            hideFavoriteCategory()
        } else {
            viewBinding.yearSummaryFavoriteCategoryValueText.text = dataModel.favouriteCategory
        }

        if (dataModel.favouriteAuthor == null) {
            hideFavoriteAuthor()
        } else {
            viewBinding.yearSummaryFavoriteAuthorValueText.text = dataModel.favouriteAuthor
        }

        // These values are set whatever the data type is, including for groups that showDataGroups
        // has hidden.
        viewBinding.audiobooksHoursListenedValueText.text = dataModel.audiobooksHoursListened
        viewBinding.audiobooksFinishedValueText.text = dataModel.audiobooksListened

        viewBinding.ebooksPagesReadValueText.text = dataModel.ebooksPagesRead
        viewBinding.ebooksFinishedValueText.text = dataModel.ebooksRead

        // The year is formatted into the year_summary_screen_title string.
        setTitle("2020")
    }

    override fun handleEffect(viewEffect: YearSummaryViewEffect) {
        when (viewEffect) {
            YearSummaryViewEffect.GoToPreviousScreen -> finish()
            YearSummaryViewEffect.TakeSummaryScreenshot -> takeScreenshot()
            is YearSummaryViewEffect.ShareSummaryScreenshot ->
                shareFile(viewEffect.file, viewEffect.shareText)
        }
    }

    private fun setupActions() {
        // Clicks only dispatch intents, and the view model decides what effect follows.
        viewBinding.yearSummaryBackButton.onClick {
            dispatchIntent(YearSummaryIntent.BackButtonClicked)
        }
        viewBinding.yearSummaryShareButton.onClick {
            dispatchIntent(YearSummaryIntent.ShareButtonClicked)
        }
    }

    private fun setTitle(year: String) {
        viewBinding.yearIconImageView.setImageResource(R.drawable.ic_2020)
        viewBinding.titleText.text = getString(R.string.year_summary_screen_title, year)
    }

    private fun takeScreenshot() {
        // A denied permission goes to showError instead of the capture.
        requestStoragePermission(this) { permissionGranted ->
            if (permissionGranted)
                createScreenshotBitmap()
            else showError()
        }
    }

    private fun createScreenshotBitmap() {
        // The buttons are hidden so they do not appear in the captured image, then shown again
        // after the capture returns.
        setActionsVisible(false)

        val bitmap = captureScrollViewBitmap(
            viewBinding.yearSummaryScrollView,
            R.color.yearSummaryGradientStartColor,
            R.color.yearSummaryGradientEndColor
        )

        // A null bitmap means the capture failed, and it is reported as an error intent.
        if (bitmap != null)
            dispatchIntent(YearSummaryIntent.ScreenshotBitmapCreated(bitmap))
        else showError()

        setActionsVisible(true)
    }

    private fun shareFile(file: File, shareText: String) {
        // Wraps the file in a content URI so the receiving app can read it without file-path
        // access.
        val uri = FileProvider.getUriForFile(
            this,
            FILE_PROVIDER_AUTHORITY,
            file
        )

        shareImage(
            this,
            uri,
            shareText,
            ShareDestination.YearSummaryShare
        )
    }

    private fun showError() {
        // The bare Exception has no message, so the view model's LocalError mapping ends up with a
        // null message.
        dispatchIntent(YearSummaryIntent.ErrorOccured(Exception()))
    }

    private fun setActionsVisible(visible: Boolean) {
        viewBinding.yearSummaryBackButton.setVisible(visible)
        if (visible)
            viewBinding.yearSummaryShareButton.show()
        else
            viewBinding.yearSummaryShareButton.hide()
    }

    private fun showDataGroups(dataType: YearSummaryDataType) {
        // For a single type, that type's group and the favorites group are re-centered and the
        // other group is hidden. For example, EBOOKS centers the ebook and favorites groups and
        // calls setDataGroupsVisibility(false, true). ALL keeps the layout's own constraints and
        // shows both groups.
        when (dataType) {
            YearSummaryDataType.EBOOKS -> {
                centerGroupViews(viewBinding.yearSummaryEbookDataGroup)
                centerGroupViews(viewBinding.yearSummaryFavoritesDataGroup)

                setDataGroupsVisibility(false, true)
            }
            YearSummaryDataType.AUDIOBOOKS -> {
                centerGroupViews(viewBinding.yearSummaryAudiobookDataGroup)
                centerGroupViews(viewBinding.yearSummaryFavoritesDataGroup)

                setDataGroupsVisibility(true, false)
            }
            YearSummaryDataType.ALL -> setDataGroupsVisibility(true, true)
        }
    }

    /**
     * The audiobook flag comes first and the ebook flag second.
     */
    private fun setDataGroupsVisibility(audiobookGroupVisible: Boolean, ebookGroupVisible: Boolean) {
        viewBinding.yearSummaryAudiobookDataGroup.setVisible(audiobookGroupVisible)
        viewBinding.yearSummaryEbookDataGroup.setVisible(ebookGroupVisible)
    }

    private fun centerGroupViews(group: Group) {
        // Works from a clone of the layout's current constraints, so only the left and right
        // anchors of the group members change when the set is applied.
        val referencedIds = group.referencedIds

        val constraintSet = ConstraintSet()
        constraintSet.clone(viewBinding.scrollViewConstraintLayout)

        referencedIds.forEach { id ->
            constraintSet.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            constraintSet.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        }
        constraintSet.applyTo(viewBinding.scrollViewConstraintLayout)

        // Posted so the margin and gravity changes run on a later message-queue turn, after
        // applyTo has updated the layout.
        viewBinding.scrollViewConstraintLayout.post {
            centerGroupText(referencedIds)
        }
    }

    // Clears horizontal margins of every view in the group and centers text views.
    private fun centerGroupText(referencedIds: IntArray) {
        referencedIds.forEach { id ->
            val view = findViewById<View>(id) ?: return@forEach
            view.setLeftMargin(0)
            view.setRightMargin(0)

            // Only text views get centered gravity; other views just lose their margins.
            if (view is TextView)
                view.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * The label and the value are hidden together, so no label is left without its value.
     */
    private fun hideFavoriteCategory() {
        viewBinding.yearSummaryFavoriteCategoryText.hide()
        viewBinding.yearSummaryFavoriteCategoryValueText.hide()
    }

    private fun hideFavoriteAuthor() {
        viewBinding.yearSummaryFavoriteAuthorText.hide()
        viewBinding.yearSummaryFavoriteAuthorValueText.hide()
    }

    private fun hideConsumedContent() {
        viewBinding.yearSummaryConsumedContentText.hide()
        viewBinding.yearSummaryConsumedContentValueText.hide()
    }
}
