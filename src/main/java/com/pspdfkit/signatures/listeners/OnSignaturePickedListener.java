/*
 * Declares four callbacks an implementer receives: a picked signature, a signature with its
 * SignatureUiData, a created signature plus a currently-signed flag, and dismissal.
 */
package com.pspdfkit.signatures.listeners;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignatureUiData;

public interface OnSignaturePickedListener {
    void onSignaturePicked(Signature signature);

    void onSignatureUiDataCollected(Signature signature, SignatureUiData uiData);

    void onSignatureCreated(Signature signature, boolean currentlySigned);

    void onDismiss();
}
