/*
 * Supplies at most one flag deciding whether FileEncryptorProvider builds encrypting encryptors.
 */
package com.velvaren.norlenex.fileencryption

import io.reactivex.rxjava3.core.Maybe

interface IShouldEncryptUseCase {
    fun shouldEncrypt(): Maybe<Boolean>
}
