/*
 * Wraps the inflated it_dynamic_rotator_more layout so callers get its root through the
 * ViewBinding interface; inflate builds the view and hands it to bind, which only stores it.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

/**
 * Binding for layout it_dynamic_rotator_more, the "more" tile closing a dynamic rotator; it has
 * no views of its own besides the root.
 */
public final class ItDynamicRotatorMoreBinding implements ViewBinding {

    private final View rootView;

    private ItDynamicRotatorMoreBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItDynamicRotatorMoreBinding bind(@NonNull View rootView) {
        return new ItDynamicRotatorMoreBinding(rootView);
    }

    @NonNull
    public static ItDynamicRotatorMoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so the parent only supplies layout
        // params; attaching happens below, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.it_dynamic_rotator_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
