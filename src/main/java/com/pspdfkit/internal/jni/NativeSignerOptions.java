/*
 * Holds a hash algorithm for native signing code that cannot change after it is built and may be
 * null. It offers a getter and a readable toString.
 */
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public final class NativeSignerOptions {
    final NativeHashAlgorithm mHashAlgorithm;

    public NativeSignerOptions(@Nullable NativeHashAlgorithm hashAlgorithm) {
        this.mHashAlgorithm = hashAlgorithm;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NativeSignerOptions{");
        sb.append("mHashAlgorithm=");
        // A null algorithm prints as the text null.
        sb.append(this.mHashAlgorithm);
        sb.append("}");
        return sb.toString();
    }

    @Nullable
    public NativeHashAlgorithm getHashAlgorithm() {
        return this.mHashAlgorithm;
    }
}
