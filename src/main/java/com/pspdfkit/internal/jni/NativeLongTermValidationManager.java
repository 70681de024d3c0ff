/*
 * Passes a request to add long-term validation data to a document straight to a native static
 * method on the nested proxy, and returns its result. The request carries a document provider, two
 * strings, a certificate list and a key store. The proxy wraps a nonzero native handle and frees
 * it at most once.
 */
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLongTermValidationManager {
    @NonNull
    public static NativeLongTermValidationAdditionResult addLtvInformation(@NonNull NativeDocumentProvider documentProvider, @NonNull String firstString, @NonNull ArrayList<NativeX509Certificate> certificates, @NonNull String secondString, @NonNull NativeKeyStore keyStore) {
        return CppProxy.addLtvInformation(documentProvider, firstString, certificates, secondString, keyStore);
    }

    private static final class CppProxy extends NativeLongTermValidationManager {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle is rejected, so every proxy that is built holds a real native
            // reference.
            if (nativeRef != 0) {
                this.nativeRef = nativeRef;
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        public void _djinni_private_destroy() {
            // getAndSet lets only the first caller free the handle, whether that is an explicit
            // call, finalize or two threads at once.
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // This frees the native handle at garbage collection if no one freed it before.
            _djinni_private_destroy();
            super.finalize();
        }

        @NonNull
        public static native NativeLongTermValidationAdditionResult addLtvInformation(@NonNull NativeDocumentProvider documentProvider, @NonNull String firstString, @NonNull ArrayList<NativeX509Certificate> certificates, @NonNull String secondString, @NonNull NativeKeyStore keyStore);

        private native void nativeDestroy(long nativeRef);
    }
}
