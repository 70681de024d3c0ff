/*
 * Binds a review row: a ConstraintLayout root with one ImageView and four TextViews, looked up in
 * the order rh, sh, th, Bk, Ck. inflate creates R.layout.n1, attaches it if asked and calls bind.
 * bind either returns a fully populated binding or throws, naming the first missing id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItReviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageView;
    /**
     * textView through textView4 map to sh, th, Bk and Ck in that order, matching the
     * constructor's parameter order.
     */
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;

    private ItReviewBinding(ConstraintLayout constraintLayout, ImageView imageView,
                            TextView textView, TextView textView2, TextView textView3,
                            TextView textView4) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    public static ItReviewBinding bind(View view) {
        // i is advanced to each id just before it is searched, so on failure it names the missing
        // child. With rh and sh present and th absent, the message names th, and Bk and Ck are
        // never looked up.
        int i = R.id.rh;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.rh);
        if (imageView != null) {
            i = R.id.sh;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.sh);
            if (textView != null) {
                i = R.id.th;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.th);
                if (textView2 != null) {
                    i = R.id.Bk;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.Bk);
                    if (textView3 != null) {
                        i = R.id.Ck;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.Ck);
                        if (textView4 != null) {
                            return new ItReviewBinding((ConstraintLayout) view, imageView, textView, textView2,
                                    textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItReviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                          boolean z) {
        // The false attach flag keeps inflate returning the layout root; addView then attaches it
        // only on request.
        View inflate = layoutInflater.inflate(R.layout.n1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
