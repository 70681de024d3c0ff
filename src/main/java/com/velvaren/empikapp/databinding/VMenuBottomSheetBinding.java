/*
 * Gives typed access to a LinearLayout-rooted layout and the single required TextView inside it.
 * inflate creates the layout and passes it to bind, which finds the text view and throws if it is
 * absent.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VMenuBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a looked-up child: bind sets it by casting rootView, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final TextView menuTitle;

    private VMenuBottomSheetBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout menuContainer,
            @NonNull TextView menuTitle
    ) {
        this.rootView = rootView;
        this.menuContainer = menuContainer;
        this.menuTitle = menuTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VMenuBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies LayoutParams here; the attach happens separately below and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.u2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VMenuBottomSheetBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if the text view exists.
        LinearLayout menuContainer = (LinearLayout) rootView;
        int id = R.id.Da;
        TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (menuTitle != null) {
            return new VMenuBottomSheetBinding(
                    (LinearLayout) rootView,
                    menuContainer,
                    menuTitle
            );
        }

        // Only reached when R.id.Da is not found, and id still names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
