/*
 * Binds a ConstraintLayout-rooted player layout to typed fields for its texts, artwork, play/pause
 * icon, two progress bars and the ConstraintLayout helpers (Barriers and Groups) that shape it.
 * inflate creates the layout and calls bind. bind performs thirteen child lookups in a fixed order
 * and reports the first missing one by resource name. It builds the binding only when every lookup
 * succeeds, so callers never see a partly filled instance.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.audiobook.AudiobookPlayPauseIcon;
import com.velvaren.norlenex.design.views.VelvarenDraweeView;

public final class VMiniPlayerBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; contentLayout refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set in bind by casting rootView, so it is the same view as getRoot, not a separate child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Both this field and progressBar are ProgressBar and are told apart only by the id each was
     * found with (R.id.Ra here, R.id.Ja for progressBar). Swapping them compiles without error.
     */
    @NonNull
    public final ProgressBar bufferBar;

    /**
     * Setting visibility on a ConstraintLayout Group applies it to every view the group
     * references, so this field controls several views at once.
     */
    @NonNull
    public final Group secondaryGroup;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final VelvarenDraweeView artworkView;

    /**
     * A Barrier takes its position from the views it references, so this field moves on its own as
     * those views change size. It is held here mainly so callers can read it.
     */
    @NonNull
    public final Barrier endBarrier;

    @NonNull
    public final Group controlsGroup;

    @NonNull
    public final FrameLayout artworkContainer;

    @NonNull
    public final Barrier startBarrier;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AudiobookPlayPauseIcon playPauseIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order, and several parameters share a type: two
     * Barriers, two Groups, two ProgressBars and three TextViews. A reordering on only one side
     * still compiles but puts the wrong view in a field.
     */
    private VMiniPlayerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull AudiobookPlayPauseIcon playPauseIcon,
            @NonNull ProgressBar progressBar,
            @NonNull Barrier startBarrier,
            @NonNull FrameLayout artworkContainer,
            @NonNull Group controlsGroup,
            @NonNull Barrier endBarrier,
            @NonNull VelvarenDraweeView artworkView,
            @NonNull ImageView moreIcon,
            @NonNull Group secondaryGroup,
            @NonNull ProgressBar bufferBar,
            @NonNull TextView subtitleText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.playPauseIcon = playPauseIcon;
        this.progressBar = progressBar;
        this.startBarrier = startBarrier;
        this.artworkContainer = artworkContainer;
        this.controlsGroup = controlsGroup;
        this.endBarrier = endBarrier;
        this.artworkView = artworkView;
        this.moreIcon = moreIcon;
        this.secondaryGroup = secondaryGroup;
        this.bufferBar = bufferBar;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VMiniPlayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false only yields parent-derived LayoutParams; the real
        // attach is the addView below.
        View root = inflater.inflate(R.layout.w2, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to AudiobookPlayPauseIcon and VelvarenDraweeView requires those exact view classes in
     * the layout, otherwise ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static VMiniPlayerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the final throw names whichever view was not found
        // first. For example, if the first six lookups succeed and R.id.Na returns null, the
        // message names R.id.Na.
        int id = R.id.Ha;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.Ia;
            AudiobookPlayPauseIcon playPauseIcon = (AudiobookPlayPauseIcon) ViewBindings.findChildViewById(rootView, id);
            if (playPauseIcon != null) {
                id = R.id.Ja;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.Ka;
                    Barrier startBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (startBarrier != null) {
                        id = R.id.La;
                        FrameLayout artworkContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (artworkContainer != null) {
                            id = R.id.Ma;
                            Group controlsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (controlsGroup != null) {
                                id = R.id.Na;
                                Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                if (endBarrier != null) {
                                    id = R.id.Oa;
                                    VelvarenDraweeView artworkView = (VelvarenDraweeView) ViewBindings.findChildViewById(rootView, id);
                                    if (artworkView != null) {
                                        id = R.id.Pa;
                                        ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (moreIcon != null) {
                                            id = R.id.Qa;
                                            Group secondaryGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                            if (secondaryGroup != null) {
                                                id = R.id.Ra;
                                                ProgressBar bufferBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                if (bufferBar != null) {
                                                    id = R.id.Sa;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleText != null) {
                                                        // The root cast sits between two lookups and does
                                                        // not change id. If timeText is missing, the message
                                                        // names R.id.Ua; if the root is not a
                                                        // ConstraintLayout, ClassCastException is thrown
                                                        // before timeText is looked up.
                                                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                                        id = R.id.Ua;
                                                        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (timeText != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null. The root is cast again for the rootView
                                                            // slot and is the same object as contentLayout.
                                                            return new VMiniPlayerBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    titleText,
                                                                    playPauseIcon,
                                                                    progressBar,
                                                                    startBarrier,
                                                                    artworkContainer,
                                                                    controlsGroup,
                                                                    endBarrier,
                                                                    artworkView,
                                                                    moreIcon,
                                                                    secondaryGroup,
                                                                    bufferBar,
                                                                    subtitleText,
                                                                    contentLayout,
                                                                    timeText
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any failed null check ends here, with id set to the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
