/*
 * Binds a larger layout with a LinearLayout root to twenty-two public fields for the screen's
 * images, texts, dividers, buttons, input, scroll view and toolbar. bind looks up twenty-one
 * children by id in a fixed order, and the root fills the two remaining slots. The inflate paths
 * create the view and then delegate to bind, so a layout that lacks any of those ids fails right
 * after inflation. The root is reachable through getRoot and also through contentLayout.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenEditText;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class AQuoteCardBinding implements ViewBinding {
    /**
     * Returned by getRoot. The same object is stored in contentLayout, because both arguments come
     * from a single cast of the bound view.
     */
    private final LinearLayout rootLayout;

    public final ImageView headerImage;

    public final View headerDivider;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Declared with the same secondary button type as cancelButton. They differ only by the id
     * used in bind (R.id.Ae for this one, R.id.Fe for cancelButton), so swapping those ids would
     * swap the two fields without any error.
     */
    public final VelvarenSecondaryButton shareButton;

    /**
     * Filled with the root view rather than by an id lookup, so it is not a separate child of the
     * layout.
     */
    public final LinearLayout contentLayout;

    public final TextView quoteText;

    public final VelvarenToolbarView toolbar;

    /**
     * topDivider, bottomDivider, headerDivider, footerDivider and spacer are all plain Views, so a
     * lookup for any of them succeeds for any view type carrying the matching id.
     */
    public final View topDivider;

    public final View bottomDivider;

    public final VelvarenSecondaryButton cancelButton;

    public final VelvarenEditText noteInput;

    public final TextView authorText;

    public final ProgressBar progressBar;

    public final ImageView coverImage;

    public final View footerDivider;

    public final TextView footerText;

    public final VelvarenPrimaryButton saveButton;

    /**
     * Resolved like the other children. Views nested inside it are found by their own ids, because
     * ViewBindings.findChildViewById searches descendants below the root and not only direct
     * children.
     */
    public final ScrollView scrollView;

    public final ImageView closeIcon;

    public final View spacer;

    public final TextView hintText;

    /**
     * Private and reached only from bind, with the root passed in two positions. A constructed
     * instance therefore has no null fields.
     */
    private AQuoteCardBinding(LinearLayout rootLayout, ImageView headerImage, View headerDivider,
                              TextView titleText, TextView subtitleText, VelvarenSecondaryButton shareButton,
                              LinearLayout contentLayout, TextView quoteText, VelvarenToolbarView toolbar,
                              View topDivider, View bottomDivider, VelvarenSecondaryButton cancelButton,
                              VelvarenEditText noteInput, TextView authorText, ProgressBar progressBar,
                              ImageView coverImage, View footerDivider, TextView footerText,
                              VelvarenPrimaryButton saveButton, ScrollView scrollView, ImageView closeIcon,
                              View spacer, TextView hintText) {
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.quoteText = quoteText;
        this.toolbar = toolbar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.cancelButton = cancelButton;
        this.noteInput = noteInput;
        this.authorText = authorText;
        this.progressBar = progressBar;
        this.coverImage = coverImage;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.closeIcon = closeIcon;
        this.spacer = spacer;
        this.hintText = hintText;
    }

    /**
     * There are twenty-one lookups, each guarded by the previous one's null check. id is
     * reassigned before every lookup, so on failure it identifies exactly the view that was not
     * found. The order of these lookups decides which id is reported when several are missing at
     * once: only the earliest one is named.
     */
    public static AQuoteCardBinding bind(View view) {
        int id = R.id.we;
        ImageView headerImage = ViewBindings.findChildViewById(view, id);
        if( headerImage != null ) {
            id = R.id.xe;
            View headerDivider = ViewBindings.findChildViewById(view, id);
            if( headerDivider != null ) {
                id = R.id.ye;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if( titleText != null ) {
                    id = R.id.ze;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if( subtitleText != null ) {
                        id = R.id.Ae;
                        VelvarenSecondaryButton shareButton = ViewBindings.findChildViewById(view, id);
                        if( shareButton != null ) {
                            // The cast comes after the first five lookups succeed. A root that is
                            // not a LinearLayout therefore raises ClassCastException only if those
                            // five views exist; otherwise the missing-view error wins.
                            LinearLayout rootLayout = (LinearLayout) view;
                            id = R.id.Be;
                            TextView quoteText = ViewBindings.findChildViewById(view, id);
                            if( quoteText != null ) {
                                id = R.id.Ce;
                                VelvarenToolbarView toolbar = ViewBindings.findChildViewById(view, id);
                                if( toolbar != null ) {
                                    id = R.id.De;
                                    View topDivider = ViewBindings.findChildViewById(view, id);
                                    if( topDivider != null ) {
                                        id = R.id.Ee;
                                        View bottomDivider = ViewBindings.findChildViewById(view, id);
                                        if( bottomDivider != null ) {
                                            id = R.id.Fe;
                                            VelvarenSecondaryButton cancelButton = ViewBindings.findChildViewById(view, id);
                                            if( cancelButton != null ) {
                                                id = R.id.Ge;
                                                VelvarenEditText noteInput = ViewBindings.findChildViewById(view, id);
                                                if( noteInput != null ) {
                                                    id = R.id.He;
                                                    TextView authorText = ViewBindings.findChildViewById(view, id);
                                                    if( authorText != null ) {
                                                        id = R.id.Ie;
                                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                        if( progressBar != null ) {
                                                            id = R.id.Je;
                                                            ImageView coverImage = ViewBindings.findChildViewById(view, id);
                                                            if( coverImage != null ) {
                                                                id = R.id.Ke;
                                                                View footerDivider = ViewBindings.findChildViewById(view, id);
                                                                if( footerDivider != null ) {
                                                                    id = R.id.Le;
                                                                    TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                    if( footerText != null ) {
                                                                        id = R.id.Me;
                                                                        VelvarenPrimaryButton saveButton = ViewBindings.findChildViewById(view, id);
                                                                        if( saveButton != null ) {
                                                                            id = R.id.Ne;
                                                                            ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                                            if( scrollView != null ) {
                                                                                id = R.id.Oe;
                                                                                ImageView closeIcon = ViewBindings.findChildViewById(view, id);
                                                                                if( closeIcon != null ) {
                                                                                    id = R.id.Pe;
                                                                                    View spacer = ViewBindings.findChildViewById(view, id);
                                                                                    if( spacer != null ) {
                                                                                        id = R.id.Qe;
                                                                                        TextView hintText = ViewBindings.findChildViewById(view, id);
                                                                                        if( hintText != null ) {
                                                                                            // Twenty-three arguments go in. rootLayout appears
                                                                                            // both first, as the root, and seventh, as
                                                                                            // contentLayout.
                                                                                            return new AQuoteCardBinding(
                                                                                                    rootLayout, headerImage, headerDivider, titleText,
                                                                                                    subtitleText, shareButton, rootLayout, quoteText,
                                                                                                    toolbar, topDivider, bottomDivider, cancelButton,
                                                                                                    noteInput, authorText, progressBar, coverImage,
                                                                                                    footerDivider, footerText, saveButton, scrollView,
                                                                                                    closeIcon, spacer, hintText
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the last attempted id. For example, if
        // everything through noteInput is found but the author text is not, id is R.id.He and that
        // name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes a null parent and no attaching. The root's layout params are then not resolved
     * against any parent until the caller adds the view.
     */
    public static AQuoteCardBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates without attaching and adds the view afterward only when asked. This keeps the
     * inflater's layout-param resolution against the parent while leaving the attach decision to
     * the flag. A true flag with a null parent fails at addView.
     */
    public static AQuoteCardBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.D, parent, false);
        if( attachToParent ) {
            parent.addView(view);
        }

        // If the layout lacks a required id, this throws after the view may already have been
        // added to the parent.
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
