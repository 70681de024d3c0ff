/*
 * Caches one downloaded splash animation as two preference entries, its JSON text and its id, and
 * reports whether that cache matches a requested tag. Each operation is wrapped in Rx, so
 * preference reads and the network read run only when subscribed, on the subscriber's thread.
 */
package com.velvaren.splash.manager

import android.content.Context
import com.velvaren.empikapp.util.JsonUtils
import com.velvaren.empikapp.util.SharedPreferencesHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import java.net.URL

class CustomSplashAnimationManager(private val context: Context) {

    private val animationJsonPrefs = SharedPreferencesHelper(
        context,
        KEY_SPLASH_ANIMATION_JSON_SHARED_PREF_KEY,
        String::class.java
    )
    private val animationIdPrefs = SharedPreferencesHelper(
        context,
        KEY_SPLASH_ANIMATION_ID_SHARED_PREF_KEY,
        String::class.java
    )

    fun clearCache(): Completable = Completable.create {
        animationJsonPrefs.clear()
        animationIdPrefs.clear()
        it.onComplete()
    }

    /**
     * Reads the whole URL body as text. The id and JSON are stored only if the text passes the
     * JSON check, so invalid content leaves the previous cache untouched and still completes. A
     * throw from the read ends with an error.
     */
    fun downloadAnimation(id: String, url: String): Completable = Completable.create {
            val animationJson = URL(url).readText()

            if (JsonUtils.isValidJson(animationJson)) {
                animationIdPrefs.save(id)
                animationJsonPrefs.save(animationJson)
            }

        it.onComplete()
    }

    fun getCachedAnimationJson(): String? = animationJsonPrefs.get()

    /**
     * Deferred so the preferences are read at subscription, and it always emits a value. For
     * example, tag "a" with cached id "a" but empty JSON gives false, and a null tag is always
     * false.
     */
    fun checkCachedAnimation(animationTag: String?): Maybe<Boolean> = Maybe.defer {
        val cachedAnimationId = animationIdPrefs.get()
        val cachedAnimationJson = animationJsonPrefs.get()
        Maybe.just(
            animationTag != null && !cachedAnimationJson.isNullOrEmpty() && cachedAnimationId == animationTag)
    }

    companion object {
        private const val KEY_SPLASH_ANIMATION_JSON_SHARED_PREF_KEY = "SPLASH_ANIMATION_JSON_SP_KEY"
        private const val KEY_SPLASH_ANIMATION_ID_SHARED_PREF_KEY = "SPLASH_ANIMATION_ID_SP_KEY"
    }
}
