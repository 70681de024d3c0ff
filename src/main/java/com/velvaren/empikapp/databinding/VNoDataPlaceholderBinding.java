/*
 * Binds views that are inflated directly into a caller-supplied parent, so the binding's root is
 * that parent, not a view created from the layout. inflate inflates into the parent and then calls
 * bind on the parent. bind finds the icon, two texts and the retry button under it, and throws
 * naming the first one missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class VNoDataPlaceholderBinding implements ViewBinding {
    /**
     * Typed as View because bind accepts any root; when built through inflate, this is the parent
     * ViewGroup passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final VelvarenSecondaryButton retryButton;

    private VNoDataPlaceholderBinding(
            @NonNull View rootView,
            @NonNull ImageView iconImage,
            @NonNull TextView messageText,
            @NonNull VelvarenSecondaryButton retryButton,
            @NonNull TextView detailText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.detailText = detailText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * This inflate has no attach flag: the inflated views always end up inside parent.
     */
    @NonNull
    public static VNoDataPlaceholderBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // @NonNull is not enforced at runtime, so this explicit check fails fast with the message
        // "parent" instead of failing later inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the result to parent. The
        // returned view is ignored because the lookups below go through parent.
        inflater.inflate(R.layout.x2, parent);
        // The lookups search all of parent's descendants, not only the views just inflated. A view
        // with one of these ids that is already in parent can be found in place of the new one.
        return bind(parent);
    }

    @NonNull
    public static VNoDataPlaceholderBinding bind(@NonNull View rootView) {
        // The children are looked up in order: icon, message, retry button, detail text. id names
        // the one being searched for at each step.
        int id = R.id.bb;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.cb;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.db;
                VelvarenSecondaryButton retryButton = (VelvarenSecondaryButton) ViewBindings.findChildViewById(rootView, id);
                if (retryButton != null) {
                    id = R.id.eb;
                    TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (detailText != null) {
                        // rootView is passed without a cast, so this binding places no type
                        // requirement on the root beyond being a View.
                        return new VNoDataPlaceholderBinding(
                                rootView,
                                iconImage,
                                messageText,
                                retryButton,
                                detailText
                        );
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
