/*
 * Holds the year summary state built from the constructor model and turns screen intents into
 * effects; reduce never sets a new state. A back click posts a navigation effect. A share click
 * logs analytics and asks the activity for a screenshot. A returned bitmap is saved as a PNG, and
 * on success a share effect is posted with the file and the model's share text. Save failures and
 * reported errors become common effects through the same Error-to-CommonEffectData mapping.
 */
package com.velvaren.empikapp.ui.yearsummary

import android.graphics.Bitmap
import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.mvi.errorHandlers.DefaultErrorHandler
import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.yearsummary.data.YearSummaryModel
import com.velvaren.empikapp.ui.quoteimage.usecase.BitmapSavingUseCase
import com.velvaren.empikapp.ui.yearsummary.model.YearSummaryIntent
import com.velvaren.empikapp.ui.yearsummary.model.YearSummaryViewEffect
import com.velvaren.empikapp.ui.yearsummary.model.YearSummaryViewState
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R
import io.reactivex.disposables.CompositeDisposable

class YearSummaryViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    val yearSummaryModel: YearSummaryModel,
    private val bitmapSavingUseCase: BitmapSavingUseCase,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<YearSummaryViewState, YearSummaryViewEffect, YearSummaryIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * No branch of reduce replaces this state, so every render shows the same model.
     */
    override val initialState = YearSummaryViewState(yearSummaryModel)

    /**
     * Maps each Error case to common effect data: ServerError keeps its message, and LocalError
     * keeps its throwable's message.
     */
    private val errorHandler = DefaultErrorHandler { error ->
        val commonEffectData = when (error) {
            Error.NoInternetError -> CommonEffectData.NoInternetError
            Error.NoServerConnectionError -> CommonEffectData.NoServerConnectionError
            is Error.ServerError -> CommonEffectData.ServerError(error.message)
            is Error.LocalError -> CommonEffectData.LocalError(error.throwable.message)
        }
        postCommonEffect(CommonEffect(commonEffectData))
    }

    override fun reduce(oldState: YearSummaryViewState, intent: YearSummaryIntent) {
        when (intent) {
            YearSummaryIntent.BackButtonClicked -> postViewEffect(YearSummaryViewEffect.GoToPreviousScreen)
            is YearSummaryIntent.ShareButtonClicked -> requestScreenshot()
            is YearSummaryIntent.ScreenshotBitmapCreated -> handleScreenshotBitmap(intent.bitmap)
            is YearSummaryIntent.ErrorOccured -> {
                // The error is always built as LocalError, so only the last branch is taken. For
                // example, the activity's Exception() yields LocalError with a null message.
                val commonEffectData = when (val error = Error.LocalError(intent.throwable)) {
                    Error.NoInternetError -> CommonEffectData.NoInternetError
                    Error.NoServerConnectionError -> CommonEffectData.NoServerConnectionError
                    is Error.ServerError -> CommonEffectData.ServerError(error.message)
                    is Error.LocalError -> CommonEffectData.LocalError(error.throwable.message)
                }
                postCommonEffect(CommonEffect(commonEffectData))
            }
        }
    }

    private fun requestScreenshot() {
        // Logged before the screenshot is taken, so it is recorded even if permission is later
        // denied.
        analyticsHelper.logYearSummaryShare(YEAR)
        postViewEffect(YearSummaryViewEffect.TakeSummaryScreenshot)
    }

    private fun handleScreenshotBitmap(bitmap: Bitmap) {
        // The file name comes from a string resource. A successful save delivers the file to the
        // success callback, and any failure goes to errorHandler.
        execute(
            bitmapSavingUseCase.saveAsPng(
                bitmap,
                resourceProvider.getString(R.string.year_summary_screenshot_file_name)
            ),
            { file ->
                postViewEffect(
                    YearSummaryViewEffect.ShareSummaryScreenshot(
                        file,
                        yearSummaryModel.shareText
                    )
                )
            },
            errorHandler
        )
    }

    companion object {
        /**
         * Used only as the analytics argument.
         */
        private const val YEAR = "2020"
    }
}
