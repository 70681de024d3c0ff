/*
 * Registers the share product use case per scope, combining analytics, link generation, a resource
 * provider and an intent resolver.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.common.usecase.BranchLinkGenerationUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.util.intentresolver.IntentResolver
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.shareProductUseCaseDefinition() {
    scoped<ShareProductUseCase> {
        // Each of these four types must have a definition in this scope or a parent, or resolution
        // fails the first time the instance is built.
        ShareProductUseCase(
            get<AnalyticsHelper>(),
            get<BranchLinkGenerationUseCase>(),
            get<ResourceProvider>(),
            get<IntentResolver>(),
        )
    }
}
