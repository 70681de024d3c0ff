/*
 * Koin definition function that builds the ExoPlayer DataSource.Factory through
 * createDataSourceFactory.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.player.createDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataSourceFactoryDefinition : Function2<Scope, ParametersHolder, DataSource.Factory> {
    /**
     * androidContext() reads the Context given when Koin was started and throws if none was
     * supplied.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataSource.Factory =
        createDataSourceFactory(scope.androidContext())
}
