/*
 * Removes from the OkHttp client's response cache each entry whose URL contains "cms/home" and
 * keeps the others. It does nothing when the client has no cache.
 */
package com.velvaren.empikapp.ui.account.settings.usecase

import okhttp3.OkHttpClient

class ClearHttpCacheUseCase(
    private val okHttpClient: OkHttpClient,
) {
    fun clearCache() {
        okHttpClient.cache?.apply {
            val iterator = urls()
            while (iterator.hasNext()) {
                val url = iterator.next()
                if (url.contains("cms/home")) {
                    // Removing through the urls() iterator evicts that entry from the cache.
                    iterator.remove()
                }
            }
        }
    }
}
