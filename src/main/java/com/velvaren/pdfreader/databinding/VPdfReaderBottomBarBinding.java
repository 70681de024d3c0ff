/*
 * Provides typed access to a bottom-bar layout whose ConstraintLayout root holds three inner
 * ConstraintLayout containers, six text labels, a ProgressSeekBar and a divider. inflate builds
 * the layout from a resource and passes it to bind. bind finds the eleven children by ID in a
 * fixed order. It returns the binding only when every child is found; otherwise it throws a
 * NullPointerException naming the first missing child. All fields are final and set once in the
 * private constructor.
 */
package com.velvaren.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar;
import com.velvaren.pdfreader.R;

public final class VPdfReaderBottomBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView leftLabel;

    @NonNull
    public final TextView centerLabel;

    @NonNull
    public final TextView rightLabel;

    @NonNull
    public final ConstraintLayout leftContainer;

    @NonNull
    public final TextView middleLabel;

    @NonNull
    public final ConstraintLayout middleContainer;

    @NonNull
    public final ConstraintLayout rightContainer;

    @NonNull
    public final TextView endLabel;

    /**
     * This field holds the root itself, cast in bind, not a child found by ID, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final ProgressSeekBar progressBar;

    /**
     * Typed as plain View, so a view of any class under this ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView trailingLabel;

    private VPdfReaderBottomBarBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView leftLabel,
                                       @NonNull TextView centerLabel, @NonNull TextView rightLabel,
                                       @NonNull ConstraintLayout leftContainer,
                                       @NonNull TextView middleLabel,
                                       @NonNull ConstraintLayout middleContainer,
                                       @NonNull ConstraintLayout rightContainer,
                                       @NonNull TextView endLabel,
                                       @NonNull ConstraintLayout bottomContainer,
                                       @NonNull ProgressSeekBar progressBar, @NonNull View divider,
                                       @NonNull TextView trailingLabel) {
        this.rootView = rootView;
        this.leftLabel = leftLabel;
        this.centerLabel = centerLabel;
        this.rightLabel = rightLabel;
        this.leftContainer = leftContainer;
        this.middleLabel = middleLabel;
        this.middleContainer = middleContainer;
        this.rightContainer = rightContainer;
        this.endLabel = endLabel;
        this.bottomContainer = bottomContainer;
        this.progressBar = progressBar;
        this.divider = divider;
        this.trailingLabel = trailingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VPdfReaderBottomBarBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the new root for bind; the parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.e, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VPdfReaderBottomBarBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out of this block with id holding that lookup's ID, which the
        // lines after the block turn into the error message.
        missingId:
        {
            id = R.id.l;
            TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }

            id = R.id.m;
            TextView centerLabel = ViewBindings.findChildViewById(rootView, id);
            if (centerLabel == null) {
                break missingId;
            }

            id = R.id.n;
            TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }

            id = R.id.o;
            // The containers are also searched from the root, because the lookup searches the
            // views below the root and not only its direct children.
            ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.p;
            TextView middleLabel = ViewBindings.findChildViewById(rootView, id);
            if (middleLabel == null) {
                break missingId;
            }

            id = R.id.q;
            ConstraintLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
            if (middleContainer == null) {
                break missingId;
            }

            id = R.id.r;
            ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.s;
            TextView endLabel = ViewBindings.findChildViewById(rootView, id);
            if (endLabel == null) {
                break missingId;
            }

            // The cast runs after eight lookups and before the last three, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            ConstraintLayout bottomContainer = (ConstraintLayout) rootView;

            id = R.id.t;
            ProgressSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.u;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.v;
            TextView trailingLabel = ViewBindings.findChildViewById(rootView, id);
            if (trailingLabel == null) {
                break missingId;
            }

            // The root is passed as both rootView and bottomContainer, so those two fields always
            // refer to the same view.
            return new VPdfReaderBottomBarBinding((ConstraintLayout) rootView, leftLabel, centerLabel,
                    rightLabel, leftContainer, middleLabel, middleContainer, rightContainer, endLabel,
                    bottomContainer, progressBar, divider, trailingLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if every view except the divider is found, the walk breaks at the tenth
        // lookup and this message names the divider's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
