/*
 * Decodes ids for Storyly or PSPDFKIT. The token type picks which remote config value serves as
 * the prefix. resolveId strips that prefix, a separator of separatorLength and a suffix from the
 * key, then shifts the remaining digits with decrementDigits.
 */
package com.velvaren.empikapp.util.token

import com.velvaren.remoteconfig.IRemoteConfigProvider

class CommonIdResolver(
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val tokenType: TokenType,
    private val separatorLength: Int,
    private val suffixLength: Int
) : IIdResolver {

    /**
     * Read lazily, so remote config is queried on the first resolveId call and that value is kept
     * for the resolver's lifetime.
     */
    private val remoteValueLazy = lazy {
        when (tokenType) {
            TokenType.STORYLY -> remoteConfigProvider.storylyIdConfig
            TokenType.PSPDFKIT -> remoteConfigProvider.pspdfkitIdConfig
        }
    }

    private val remoteValue: String by remoteValueLazy

    // Drops the remote prefix, the separator and the suffix, then decodes the remaining digits.
    override fun resolveId(key: String): String {
        // Example: a 20-character key with suffixLength 3, a 4-character remote value and
        // separatorLength 2 keeps characters 6 to 16, so 11 characters are decoded; a key shorter
        // than these lengths makes substring throw.
        val captchaString = key.substring(0, key.length - suffixLength)
        return decrementDigits(captchaString.substring(remoteValue.length + separatorLength)).trim()
    }

}
