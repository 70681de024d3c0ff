/*
 * Supplies account, notification and playback settings. Plain getters return values synchronously.
 * Operations that can take time return RxJava Maybe or Completable, and nothing happens until the
 * caller subscribes. The presenter reads identity and switch values here and sends every change
 * back through the matching update method.
 */
package com.velvaren.norlenex.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface IAccountSettingsConnector {
    fun getEmail(): String
    fun getFirstName(): String
    fun getPhoneNumber(): String
    fun isPremium(): Boolean
    fun getDeviceId(): String
    fun deleteAccount(): Completable
    /**
     * Emits Unit on success. The presenter also treats a server error from this stream as a
     * finished logout.
     */
    fun logout(): Maybe<Unit>
    fun isLoggedIn(): Boolean
    fun onStart()
    fun clearCache()
    fun trackScreen()
    fun getUserName(): String
    fun hasPendingDeletion(): Boolean
    /**
     * Maybe emits at most one value, so the presenter sets the push switch once per subscription
     * and does not follow later changes.
     */
    fun observePushEnabled(): Maybe<Boolean>
    fun updatePushNotifications(enabled: Boolean): Maybe<Unit>
    fun getSkipSeconds(): Int
    fun getSkipForwardLabel(): String
    fun getAppVersion(): String
    fun setSkipEnabled(enabled: Boolean)
    fun updateNewsletter(enabled: Boolean): Maybe<Unit>
    fun observeNewsletterEnabled(): Maybe<Boolean>
    fun setPlaybackSpeed(rate: Float)
    /**
     * Nullable, so callers must handle a missing volume.
     */
    fun getVolume(): Float?
    fun isAutoPlayEnabled(): Boolean
    fun saveSkipSettings(skipForward: Int, skipBackward: Int): Maybe<Unit>
    fun getUserId(): String
    fun resetSettings()
    fun updateAnalytics(enabled: Boolean): Maybe<*>
    fun setPersonalizedAds(enabled: Boolean): Maybe<Unit>
    fun fetchProfile(): Maybe<Boolean>
    fun fetchSubscription(): Maybe<Boolean>
    /**
     * Each result item pairs a skip direction with its bottom-sheet option.
     */
    fun fetchAccountInfo(): Maybe<List<SettingsSkipDirectionOption>>
    fun fetchPlans(): Maybe<*>
    fun fetchAddress(): Maybe<Unit>
    fun fetchOrders(): Maybe<Pair<Int, Int>>
    /**
     * Accepts a null direction.
     */
    fun skipTrack(direction: SettingsSkipDirection?): Maybe<Unit>
    fun getTempUser(): String
    fun observeDownloadOnlyWithWiFi(): Maybe<Boolean>
    fun observeEnhanceVolume(): Maybe<Boolean>
    fun updatePlaybackSpeedLabel(speed: Float)
}
