package com.velvaren.empikapp.util.token

import com.velvaren.remoteconfig.IRemoteConfigProvider

internal class IdResolver(
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val suffixLength: Int
) : IIdResolver {

    /**
     * Cached after first use, so every key resolved by this instance uses the same prefix length.
     */
    private val remoteValueLazy = lazy {
        remoteConfigProvider.branchIdConfig
    }

    private val remoteValue: String by remoteValueLazy

    // Drops the remote prefix, a two-character separator and the suffix, then decodes the remaining digits.
    override fun resolveId(key: String): String {
        val captchaString = key.substring(0, key.length - suffixLength)
        // The separator is fixed at two characters here. Throws if key is shorter than the suffix,
        // prefix and separator together.
        return decrementDigits(captchaString.substring(remoteValue.length + 2)).trim()
    }

}
