/*
 * Wraps the Play in-app review API in RxJava Maybe values cast to Any. requestReviewInfo requests
 * a ReviewInfo, and launchReviewFlow2 needs that ReviewInfo together with an activity to show the
 * review flow.
 */
package com.velvaren.empikapp.application.common

import android.app.Activity

import com.velvaren.empikapp.flavours.IStoreFlavorProvider
import com.velvaren.empikapp.util.toMaybe
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import io.reactivex.rxjava3.core.Maybe

/**
 * Used to provides various functionality related to appstore
 */
class StoreFlavorProvider(
    private val reviewManager: ReviewManager,
) : IStoreFlavorProvider {
    /**
     * Nothing needs setting up for this store, so prepare does nothing.
     */
    override fun prepare() {}

    override fun launchReviewFlow2(activity: Activity, reviewInfo: ReviewInfo): Maybe<Any> =
        reviewManager.launchReviewFlow(
            activity,
            reviewInfo,
        ).toMaybe().cast(Any::class.java)

    override fun requestReviewInfo(): Maybe<Any> =
        reviewManager.requestReviewFlow().toMaybe().cast(Any::class.java)
}
