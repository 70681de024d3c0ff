/*
 * Measures how long the user stays in the app's screens and logs it as one analytics event.
 * Entering a screen starts a session unless one is already active. Leaving a screen schedules an
 * end three seconds later, and only the newest scheduled end may close the session, so moving
 * between screens within that window keeps one session. The end time is taken at exit, not when
 * the timer fires. release closes any open session at once and disposes the shared disposable
 * container.
 */
package com.velvaren.empikapp.analytics

import android.os.Bundle

import com.velvaren.empikapp.extension.subscribeAndObserve
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.Pair

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class UserSessionDurationAnalyticsHelper(
   private val rxAndroidTransformer: IRxAndroidTransformer,
   private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
   private val compositeDisposable: CompositeDisposable
) {

   companion object

   /**
    * Optional key and value added to every logged session event when set.
    */
   var extraParams: Pair<String, String>? = null

   private var paused: Boolean = false
   private var inAnyScreen: Boolean = false
   private var sessionStartTime: Long = 0L
   private var sessionActive: Boolean = false
   /**
    * Raised on every exit; a timer ends the session only if no later exit has raised it since.
    */
   private var pendingEndId: Int = 0

   fun onScreenExited() {
      inAnyScreen = false
      scheduleSessionEnd()
   }

   fun onScreenEntered() {
      inAnyScreen = true
      startSession()
   }

   // Ends the session if no screen is entered again within 3 seconds
   private fun scheduleSessionEnd() {
      val sessionEndTime = System.currentTimeMillis()
      val endId = ++pendingEndId
      Maybe.timer(3, TimeUnit.SECONDS)
         .subscribeAndObserve(
            compositeDisposable = compositeDisposable,
            rxAndroidTransformer = rxAndroidTransformer,
            onSuccess = { if (endId == pendingEndId) endSession(sessionEndTime) }
         )
   }

   private fun startSession() {
      if (!sessionActive) {
         sessionActive = true
         sessionStartTime = System.currentTimeMillis()
      }
   }

   private fun endSession(sessionEndTime: Long) {
      if (sessionActive && !paused && !inAnyScreen) {
         sessionActive = false
         // Example: entered at 10000 ms and exited at 25999 ms gives 15999 ms, which is logged as
         // 15 seconds because toSeconds truncates.
         val sessionDuration = sessionEndTime - sessionStartTime
         sendSessionDuration(sessionDuration)
      }
   }

   fun release() {
      endSession(System.currentTimeMillis())
      compositeDisposable.dispose()
   }

   private fun sendSessionDuration(millis: Long) {
      val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
      val bundle = Bundle().apply {
         putLong("session_duration", seconds)

         extraParams?.let {
            putString(it.first, it.second)
         }
      }
      firebaseAnalyticsLogger.logEvent("session_info", bundle)
      Timber.d("session_duration: $millis")
   }
}
