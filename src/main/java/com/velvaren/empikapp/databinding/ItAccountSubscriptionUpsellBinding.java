/*
 * Exposes a ConstraintLayout root through getRoot to satisfy ViewBinding. It declares no child
 * view fields and no bind or inflate methods.
 */
package com.velvaren.empikapp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItAccountSubscriptionUpsellBinding implements ViewBinding {

    private ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
