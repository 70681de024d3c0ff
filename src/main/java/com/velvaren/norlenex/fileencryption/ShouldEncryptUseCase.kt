package com.velvaren.norlenex.fileencryption

import io.reactivex.rxjava3.core.Maybe
import java.security.KeyStore

/**
 * Downloaded books are encrypted wherever the platform keystore is there to hold the key.
 */
class ShouldEncryptUseCase : IShouldEncryptUseCase {
    /**
     * Only checks that the keystore type exists. A failure gives false instead of an error.
     */
    override fun shouldEncrypt(): Maybe<Boolean> =
        Maybe.fromCallable { runCatching { KeyStore.getInstance("AndroidKeyStore") }.isSuccess }
}
