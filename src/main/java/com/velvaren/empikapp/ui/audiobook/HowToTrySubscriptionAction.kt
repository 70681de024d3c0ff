/*
 * A banner click action created by AudioBookPlayerActivity.prepareHowToTrySubscriptionBanner. It
 * keeps a product's fields and the activity, and when invoked it packs the fields into a
 * LandingPageProductModel, in constructor order, for the presenter's
 * onHowToTrySubscriptionClicked. It holds the activity reference for as long as the banner keeps
 * the action.
 */
package com.velvaren.empikapp.ui.audiobook

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel

internal class HowToTrySubscriptionAction(
    private val productId: String,
    private val mediaFormat: MediaFormat,
    private val coverUrl: String?,
    private val previewUrl: String?,
    private val isFreeSample: Boolean,
    private val isSubscriptionOnly: Boolean,
    private val isAvailable: Boolean,
    private val activity: AudioBookPlayerActivity
) : () -> Unit {
    override operator fun invoke() {
        activity.presenter.onHowToTrySubscriptionClicked(
            LandingPageProductModel(
                productId,
                mediaFormat,
                coverUrl,
                previewUrl,
                isFreeSample,
                isSubscriptionOnly,
                isAvailable
            )
        )
    }
}
