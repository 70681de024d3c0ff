/*
 * Binds the views of one screen layout to typed fields so callers can reach them without repeated
 * id lookups. A caller inflates the layout through inflate or inflateAndAttach, which both end in
 * bind, or passes an already inflated root straight to bind. bind resolves fourteen child views by
 * id in a fixed order and builds the binding only when every one is present. If any is absent it
 * throws and names the first id that was missing. The root is cast to ConstraintLayout and is
 * exposed both through getRoot and through the contentLayout field.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AProductReviewsBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot. It holds the same object as contentLayout,
     * because bind passes the cast root for both arguments.
     */
    private final ConstraintLayout rootLayout;

    public final VelvarenPrimaryButton submitButton;

    /**
     * Not looked up by id: bind fills it with the root view itself. A change made through this
     * field therefore also affects what getRoot returns.
     */
    public final ConstraintLayout contentLayout;

    public final ProgressBar progressBar;

    public final ImageView image;

    public final RecyclerView reviewsList;

    public final AppCompatEditText commentInput;

    public final VelvarenToolbarView toolbar;

    public final View separator;

    public final RatingBar ratingBar;

    public final TextView titleText;

    public final TextView authorText;

    public final RatingBar averageRatingBar;

    public final TextView countText;

    public final TextView dateText;

    public final TextView bodyText;

    /**
     * Private, so bind is the only way to build an instance. bind reaches this constructor only
     * after every lookup came back non-null, so no field of a constructed binding is null.
     */
    private AProductReviewsBinding(ConstraintLayout rootLayout, VelvarenPrimaryButton submitButton,
                                   ConstraintLayout contentLayout, ProgressBar progressBar, ImageView image,
                                   RecyclerView reviewsList, AppCompatEditText commentInput, VelvarenToolbarView toolbar,
                                   View separator, RatingBar ratingBar, TextView titleText, TextView authorText,
                                   RatingBar averageRatingBar, TextView countText, TextView dateText,
                                   TextView bodyText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.image = image;
        this.reviewsList = reviewsList;
        this.commentInput = commentInput;
        this.toolbar = toolbar;
        this.separator = separator;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.authorText = authorText;
        this.averageRatingBar = averageRatingBar;
        this.countText = countText;
        this.dateText = dateText;
        this.bodyText = bodyText;
    }

    /**
     * Each lookup is nested inside the previous null check, so the first absent view ends the
     * chain and the remaining ids are not looked up. Before each lookup, id is overwritten with
     * the id being tried, so after a failure it still holds the id that came back null.
     * ViewBindings.findChildViewById only searches below the given view, so the root cannot
     * satisfy any of these ids itself.
     */
    public static AProductReviewsBinding bind(View view) {
        int id = R.id.ge;
        VelvarenPrimaryButton submitButton = ViewBindings.findChildViewById(view, id);
        if( submitButton != null ) {
            // The cast runs only after the submit button was found. If the root is not a
            // ConstraintLayout but that child exists, this line throws ClassCastException. If the
            // child is missing, the missing-view error is thrown instead.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.he;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if( progressBar != null ) {
                id = R.id.ie;
                ImageView image = ViewBindings.findChildViewById(view, id);
                if( image != null ) {
                    id = R.id.je;
                    RecyclerView reviewsList = ViewBindings.findChildViewById(view, id);
                    if( reviewsList != null ) {
                        id = R.id.ke;
                        AppCompatEditText commentInput = ViewBindings.findChildViewById(view, id);
                        if( commentInput != null ) {
                            id = R.id.le;
                            VelvarenToolbarView toolbar = ViewBindings.findChildViewById(view, id);
                            if( toolbar != null ) {
                                id = R.id.me;
                                View separator = ViewBindings.findChildViewById(view, id);
                                if( separator != null ) {
                                    id = R.id.ne;
                                    RatingBar ratingBar = ViewBindings.findChildViewById(view, id);
                                    if( ratingBar != null ) {
                                        id = R.id.oe;
                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                        if( titleText != null ) {
                                            id = R.id.pe;
                                            TextView authorText = ViewBindings.findChildViewById(view, id);
                                            if( authorText != null ) {
                                                id = R.id.qe;
                                                RatingBar averageRatingBar = ViewBindings.findChildViewById(view, id);
                                                if( averageRatingBar != null ) {
                                                    id = R.id.re;
                                                    TextView countText = ViewBindings.findChildViewById(view, id);
                                                    if( countText != null ) {
                                                        id = R.id.se;
                                                        TextView dateText = ViewBindings.findChildViewById(view, id);
                                                        if( dateText != null ) {
                                                            id = R.id.te;
                                                            TextView bodyText = ViewBindings.findChildViewById(view, id);
                                                            if( bodyText != null ) {
                                                                // rootLayout appears twice because the constructor's
                                                                // third parameter, contentLayout, takes the same
                                                                // root object.
                                                                return new AProductReviewsBinding(
                                                                        rootLayout, submitButton, rootLayout, progressBar,
                                                                        image, reviewsList, commentInput, toolbar,
                                                                        separator, ratingBar, titleText, authorText,
                                                                        averageRatingBar, countText, dateText, bodyText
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
        // Reached only when some lookup returned null. For example, if the submit button is found
        // but the progress bar is not, id still equals R.id.he, and the message names that
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so LayoutInflater has no parent from which to build layout params
     * for the root. Without a parent, the root's own layout_ attributes are not applied until it
     * is added somewhere.
     */
    public static AProductReviewsBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent is passed to the inflater with attachToRoot false, so it only shapes the root's
     * layout params; attaching is done separately below. With attachToParent true and a null
     * parent, addView throws NullPointerException.
     */
    public static AProductReviewsBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.C, parent, false);
        if( attachToParent ) {
            parent.addView(view);
        }

        // Binding happens after the optional addView. If a required view is missing, bind throws
        // while the inflated view is already attached to the parent.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
