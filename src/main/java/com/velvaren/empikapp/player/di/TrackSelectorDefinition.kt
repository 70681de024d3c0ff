/*
 * Koin definition supplying ExoPlayer's DefaultTrackSelector, built with the Android context
 * registered with Koin and exposed only through the TrackSelector interface type.
 */
package com.velvaren.empikapp.player.di

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackSelectorDefinition : Function2<Scope, ParametersHolder, TrackSelector>   {
    override fun invoke(scope: Scope, p: ParametersHolder): TrackSelector = DefaultTrackSelector(scope.androidContext())
}
