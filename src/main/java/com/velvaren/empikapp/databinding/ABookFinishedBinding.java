/*
 * Keeps typed references to the views of one screen layout, so callers reach them through fields
 * instead of repeated lookups. The inflate methods build the view tree from R.layout.e, optionally
 * attach it to a parent, and then pass it to bind. bind looks up each child view by resource id in
 * a fixed order. The first lookup that returns null stops the process with a NullPointerException
 * naming that id, so the private constructor only ever receives a complete set and every child
 * field of a returned binding is non-null. The root view is stored twice, as the private rootView
 * behind getRoot and as the public rootLayout, and both hold the same ConstraintLayout.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.empikapp.view.common.ImageViewWithInternetResource;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

/**
 * Instances are created only by bind, because the constructor is private. All fields are final, so
 * a binding keeps pointing at the same view objects for its whole life and never re-resolves them
 * if the hierarchy changes.
 */
public final class ABookFinishedBinding implements ViewBinding {

    /**
     * Private backing for getRoot; bind fills it with the very object it also stores in
     * rootLayout, so the two are always the same reference.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public child view below was checked for null inside bind before construction, so
     * callers can use them without their own null checks.
     */
    public final VelvarenPrimaryButton primaryButton;
    public final ImageButton firstImageButton;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final ImageButton secondImageButton;
    public final BookCoverView bookCoverView;
    /**
     * Same object as rootView, exposed publicly so callers can treat the root like any other
     * field.
     */
    public final ConstraintLayout rootLayout;
    public final ImageButton thirdImageButton;
    public final TextView thirdTextView;
    public final ImageViewWithInternetResource firstInternetImageView;
    public final ConstraintLayout firstConstraintLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout secondConstraintLayout;
    public final TextView fourthTextView;
    public final AppCompatRatingBar ratingBar;
    public final ImageView imageView;
    public final TextView fifthTextView;
    public final AppCompatEditText editText;
    public final ConstraintLayout thirdConstraintLayout;
    /**
     * A ConstraintLayout Group draws nothing itself; that library uses it to apply visibility
     * changes to all the widgets it references, so toggling it can show or hide several widgets at
     * once.
     */
    public final Group group;
    public final TextView sixthTextView;
    public final ImageViewWithInternetResource secondInternetImageView;
    public final ConstraintLayout fourthConstraintLayout;
    public final ImageViewWithInternetResource thirdInternetImageView;
    public final ConstraintLayout fifthConstraintLayout;
    public final ImageButton fourthImageButton;
    public final TextView seventhTextView;
    public final LinearLayout linearLayout;
    public final TextView eighthTextView;
    /**
     * Last child field; its lookup is the final step in bind, so it is only checked once all the
     * others have been found.
     */
    public final TextView ninthTextView;

    /**
     * Parameters mirror the field order one to one. bind supplies the cast root in both the first
     * and the eighth position, which is why rootView and rootLayout end up identical.
     */
    private ABookFinishedBinding(ConstraintLayout rootView, VelvarenPrimaryButton primaryButton, ImageButton firstImageButton,
                                 TextView firstTextView, TextView secondTextView, ImageButton secondImageButton, BookCoverView bookCoverView,
                                 ConstraintLayout rootLayout, ImageButton thirdImageButton, TextView thirdTextView,
                                 ImageViewWithInternetResource firstInternetImageView, ConstraintLayout firstConstraintLayout,
                                 ProgressBar progressBar, ConstraintLayout secondConstraintLayout, TextView fourthTextView,
                                 AppCompatRatingBar ratingBar, ImageView imageView, TextView fifthTextView,
                                 AppCompatEditText editText, ConstraintLayout thirdConstraintLayout, Group group,
                                 TextView sixthTextView, ImageViewWithInternetResource secondInternetImageView,
                                 ConstraintLayout fourthConstraintLayout, ImageViewWithInternetResource thirdInternetImageView,
                                 ConstraintLayout fifthConstraintLayout, ImageButton fourthImageButton, TextView seventhTextView,
                                 LinearLayout linearLayout, TextView eighthTextView, TextView ninthTextView) {
        // Plain assignments with no validation, since bind has already rejected any missing view
        // before calling this.
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.firstImageButton = firstImageButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.secondImageButton = secondImageButton;
        this.bookCoverView = bookCoverView;
        this.rootLayout = rootLayout;
        this.thirdImageButton = thirdImageButton;
        this.thirdTextView = thirdTextView;
        this.firstInternetImageView = firstInternetImageView;
        this.firstConstraintLayout = firstConstraintLayout;
        this.progressBar = progressBar;
        this.secondConstraintLayout = secondConstraintLayout;
        this.fourthTextView = fourthTextView;
        this.ratingBar = ratingBar;
        this.imageView = imageView;
        this.fifthTextView = fifthTextView;
        this.editText = editText;
        this.thirdConstraintLayout = thirdConstraintLayout;
        this.group = group;
        this.sixthTextView = sixthTextView;
        this.secondInternetImageView = secondInternetImageView;
        this.fourthConstraintLayout = fourthConstraintLayout;
        this.thirdInternetImageView = thirdInternetImageView;
        this.fifthConstraintLayout = fifthConstraintLayout;
        this.fourthImageButton = fourthImageButton;
        this.seventhTextView = seventhTextView;
        this.linearLayout = linearLayout;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
     * without casting; it is the same view that bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves the children of an already inflated view. Before each lookup the local id is set to
     * the id about to be searched, so when a lookup returns null the nested ifs fall through to
     * the throw at the end with id still holding the failing id. For example, if every view up to
     * the image view is found but R.id.sf is absent, id equals R.id.sf when the throw runs, and
     * the message names that resource.
     */
    public static ABookFinishedBinding bind(View view) {
        // findChildViewById searches only below view: it returns null when view is not a ViewGroup
        // and otherwise asks each direct child in turn. An id set on view itself is therefore
        // never matched, and when an id repeats, the first match in child order wins.
        int id = R.id.d;
        // Each result is cast to the type declared for its field; a view that exists under the id
        // but has another class fails here with ClassCastException instead of the missing-view
        // message.
        VelvarenPrimaryButton primaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = R.id.e;
            ImageButton firstImageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (firstImageButton != null) {
                id = R.id.f;
                TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (firstTextView != null) {
                    id = R.id.C0;
                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (secondTextView != null) {
                        id = R.id.H0;
                        ImageButton secondImageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (secondImageButton != null) {
                            id = R.id.T0;
                            BookCoverView bookCoverView = (BookCoverView) ViewBindings.findChildViewById(view, id);
                            if (bookCoverView != null) {
                                // The root is cast only after the first six lookups have
                                // succeeded. A missing earlier child is therefore reported as a
                                // missing view even if the root is not a ConstraintLayout, while a
                                // wrong root type otherwise fails at this line.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                id = R.id.z3;
                                ImageButton thirdImageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                if (thirdImageButton != null) {
                                    id = R.id.A3;
                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (thirdTextView != null) {
                                        id = R.id.B3;
                                        ImageViewWithInternetResource firstInternetImageView = (ImageViewWithInternetResource) ViewBindings.findChildViewById(view, id);
                                        if (firstInternetImageView != null) {
                                            id = R.id.C3;
                                            ConstraintLayout firstConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (firstConstraintLayout != null) {
                                                // From here on the same find, check and nest step
                                                // repeats for each remaining child. The order of
                                                // these steps decides which id is reported when
                                                // several views are absent, since only the first
                                                // null is named.
                                                id = R.id.ue;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                if (progressBar != null) {
                                                    id = R.id.ve;
                                                    ConstraintLayout secondConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (secondConstraintLayout != null) {
                                                        id = R.id.nf;
                                                        TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (fourthTextView != null) {
                                                            id = R.id.rf;
                                                            AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(view, id);
                                                            if (ratingBar != null) {
                                                                id = R.id.sf;
                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imageView != null) {
                                                                    id = R.id.tf;
                                                                    TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (fifthTextView != null) {
                                                                        id = R.id.oh;
                                                                        AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                                                        if (editText != null) {
                                                                            id = R.id.ph;
                                                                            ConstraintLayout thirdConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (thirdConstraintLayout != null) {
                                                                                id = R.id.qh;
                                                                                Group group = (Group) ViewBindings.findChildViewById(view, id);
                                                                                if (group != null) {
                                                                                    id = R.id.Fh;
                                                                                    TextView sixthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (sixthTextView != null) {
                                                                                        id = R.id.Gh;
                                                                                        ImageViewWithInternetResource secondInternetImageView = (ImageViewWithInternetResource) ViewBindings.findChildViewById(view, id);
                                                                                        if (secondInternetImageView != null) {
                                                                                            id = R.id.Hh;
                                                                                            ConstraintLayout fourthConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (fourthConstraintLayout != null) {
                                                                                                id = R.id.Ih;
                                                                                                ImageViewWithInternetResource thirdInternetImageView = (ImageViewWithInternetResource) ViewBindings.findChildViewById(view, id);
                                                                                                if (thirdInternetImageView != null) {
                                                                                                    id = R.id.Jh;
                                                                                                    ConstraintLayout fifthConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (fifthConstraintLayout != null) {
                                                                                                        id = R.id.Kh;
                                                                                                        ImageButton fourthImageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                                                                        if (fourthImageButton != null) {
                                                                                                            id = R.id.Lh;
                                                                                                            TextView seventhTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (seventhTextView != null) {
                                                                                                                id = R.id.Mh;
                                                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (linearLayout != null) {
                                                                                                                    id = R.id.Uj;
                                                                                                                    TextView eighthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (eighthTextView != null) {
                                                                                                                        id = R.id.Vj;
                                                                                                                        TextView ninthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        // Final check; if only this view is missing, the
                                                                                                                        // exception names R.id.Vj, the last id assigned.
                                                                                                                        if (ninthTextView != null) {
                                                                                                                            // Reached only when no lookup above returned null;
                                                                                                                            // rootLayout is passed twice so that it fills both
                                                                                                                            // the rootView and rootLayout fields.
                                                                                                                            return new ABookFinishedBinding(rootLayout, primaryButton, firstImageButton, firstTextView, secondTextView, secondImageButton, bookCoverView, rootLayout, thirdImageButton, thirdTextView, firstInternetImageView, firstConstraintLayout, progressBar, secondConstraintLayout, fourthTextView, ratingBar, imageView, fifthTextView, editText, thirdConstraintLayout, group, sixthTextView, secondInternetImageView, fourthConstraintLayout, thirdInternetImageView, fifthConstraintLayout, fourthImageButton, seventhTextView, linearLayout, eighthTextView, ninthTextView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup lands here; getResourceName turns the int id into its full
        // package:type/entry name, so the message identifies the view by name rather than by a raw
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so no container supplies layout params and nothing is attached; the
     * caller has to place getRoot into a hierarchy itself.
     */
    public static ABookFinishedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false, since addView is otherwise called
     * on it.
     */
    public static ABookFinishedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, which makes it return the inflated view
        // itself rather than viewGroup. It still uses viewGroup, when present, to build the root's
        // layout params; attaching is then done by hand below.
        View inflate = layoutInflater.inflate(R.layout.e, viewGroup, false);
        if (attachToParent) {
            // addView keeps the layout params set during inflation and appends the view after the
            // parent's existing children.
            viewGroup.addView(inflate);
        }
        // Binding runs after attaching, so if a child is missing the exception is thrown although
        // the view has already been added to viewGroup.
        return bind(inflate);
    }
}
