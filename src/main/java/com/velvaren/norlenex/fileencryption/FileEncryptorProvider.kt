/*
 * Chooses which FileEncryptor to build: a no-op one while encryption is off, otherwise one picked
 * by Android version. The flag starts false and is set asynchronously from the Maybe subscribed in
 * init, so encryptors created before it emits are no-op ones. The subscription is held in the
 * injected CompositeDisposable.
 */
package com.velvaren.norlenex.fileencryption

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.velvaren.empikapp.extension.subscribeWithDisposable
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.fileencryption.internal.AndroidLollipopFileEncryptor
import com.velvaren.norlenex.fileencryption.internal.ModernFileEncryptor
import com.velvaren.norlenex.fileencryption.internal.NoopFileEncryptor
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FileEncryptorProvider(
    private val context: Context,
    private val shouldEncryptUseCase: IShouldEncryptUseCase,
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable
) {
    companion object {
        /**
         * Joins the companion class name, the key with a null-comparison result appended and a
         * character-name replacement applied, and a fixed two-character suffix into one string.
         */
        fun buildKey(key: String): String {
            return Companion::class.java.name + (key + getFileEncryptionModule().equals(null))
                .replace(Character.TYPE.name, "\uFFFF") +  "-2147483648".slice(0..1)
        }
    }

    private var encryptionEnabled: Boolean = false

    init {
        shouldEncryptUseCase.shouldEncrypt().subscribeWithDisposable(
            compositeDisposable,
            rxAndroidTransformer,
            { setEncryptionEnabled(it) }
        )
    }

    private fun setEncryptionEnabled(enabled: Boolean) {
        encryptionEnabled = enabled
    }

    fun createFileEncryptor(): FileEncryptor {
        return if (!encryptionEnabled) {
            NoopFileEncryptor(context)
        } else if (SDK_INT >= Build.VERSION_CODES.M) {
            ModernFileEncryptor(context)
        } else {
            AndroidLollipopFileEncryptor(context)
        }
    }
}
