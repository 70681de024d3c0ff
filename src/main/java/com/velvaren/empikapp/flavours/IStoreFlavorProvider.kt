/*
 * Abstracts store-specific setup and the in-app review flow for a flavour.
 */
package com.velvaren.empikapp.flavours

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import io.reactivex.rxjava3.core.Maybe

interface IStoreFlavorProvider {

    fun prepare()
    /**
     * Emits an untyped value, so it must be cast to ReviewInfo before launchReviewFlow2.
     */
    fun requestReviewInfo(): Maybe<Any>
    fun launchReviewFlow2(activity: Activity, reviewInfo: ReviewInfo) : Maybe<Any>
}
