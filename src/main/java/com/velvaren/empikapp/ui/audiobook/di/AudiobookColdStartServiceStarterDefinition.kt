/*
 * Supplies Koin with an AudiobookColdStartServiceStarter built around the Android Context resolved
 * from the current scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import android.content.Context
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartServiceStarter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudiobookColdStartServiceStarterDefinition :
    Function2<Scope, ParametersHolder, AudiobookColdStartServiceStarter> {

    /**
     * The Context is requested by explicit type, so whichever Context definition the scope reaches
     * is passed as appContext.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        AudiobookColdStartServiceStarter(
            appContext = scope.get<Context>()
        )
}
