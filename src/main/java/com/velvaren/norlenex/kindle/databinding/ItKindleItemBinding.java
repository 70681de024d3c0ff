/*
 * Binds one list-item row layout to typed fields: author, progress and title texts, a selection
 * checkbox, a cover image shown through Fresco's SimpleDraweeView, a status icon and a divider.
 * Callers inflate a row through inflate, which delegates to bind, or bind an existing row root.
 * bind looks up seven child ids in turn, and a single absent id stops it with an exception naming
 * that id. The resulting holder is immutable, so each instance belongs to one row view tree.
 */
package com.velvaren.norlenex.kindle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.kindle.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItKindleItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView authorView;

    @NonNull
    public final SimpleDraweeView coverImage;

    /**
     * Is the row's root view itself, obtained by casting rootView in bind rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Typed as a plain View, so bind applies no cast and the layout may use any view class for
     * this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView progressView;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView titleView;

    /**
     * Only bind calls this constructor. The parameter order differs from the field order, and the
     * assignments match them by name.
     */
    private ItKindleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorView,
            @NonNull CheckBox selectCheckBox, @NonNull SimpleDraweeView coverImage, @NonNull View divider,
            @NonNull TextView progressView, @NonNull ImageView statusIcon, @NonNull ConstraintLayout containerLayout,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.selectCheckBox = selectCheckBox;
        this.coverImage = coverImage;
        this.divider = divider;
        this.authorView = authorView;
        this.statusIcon = statusIcon;
        this.containerLayout = containerLayout;
        this.progressView = progressView;
    }

    @NonNull
    public static ItKindleItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the first absent view. For
        // example, a row lacking only its progress text reports itemProgressView.
        int id = R.id.itemAuthorView;
        TextView authorView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authorView != null) {
            id = R.id.itemSelectCheckBox;
            CheckBox selectCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (selectCheckBox != null) {
                id = R.id.itemCoverImage;
                SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (coverImage != null) {
                    id = R.id.itemDivider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.itemProgressView;
                        TextView progressView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (progressView != null) {
                            id = R.id.itemStatusIcon;
                            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (statusIcon != null) {
                                // The root is cast before the title lookup. A root that is not a
                                // ConstraintLayout therefore fails with ClassCastException even
                                // when the title is also absent.
                                ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                                id = R.id.itemTitleView;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    // containerLayout is passed twice, once as the root and once
                                    // as the container, so both fields hold the same object.
                                    return new ItKindleItemBinding(containerLayout, authorView, selectCheckBox, coverImage, divider, progressView, statusIcon, containerLayout, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a null lookup. getResourceName converts the numeric id to its
        // package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItKindleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Supplies parent only so the inflater can create layout params, and defers attaching to
        // the explicit step below.
        View root = inflater.inflate(R.layout.it_kindle_item, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the row root given to the constructor, which is identical to containerLayout.
        return this.rootView;
    }
}
