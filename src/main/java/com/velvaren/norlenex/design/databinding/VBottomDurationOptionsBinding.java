/*
 * Binds R.layout.n to typed fields; its LinearLayout root holds five plain option views and six
 * buttons. inflate builds the tree and passes its root to bind. bind looks up the five option
 * views first and then the six buttons, stopping at the first id that has no view and throwing a
 * NullPointerException that names it. The binding is built only after all eleven are found, so a
 * caller never receives one with a null field.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

public final class VBottomDurationOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button durationButton1;

  @NonNull
  public final Button durationButton2;

  @NonNull
  public final Button durationButton3;

  @NonNull
  public final Button durationButton4;

  @NonNull
  public final Button durationButton5;

  @NonNull
  public final Button durationButton6;

  /**
   * Same object as rootView: bind casts the root to LinearLayout instead of searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so bind accepts any view class under this id; callers must cast to use
   * anything beyond View.
   */
  @NonNull
  public final View optionView1;

  @NonNull
  public final View optionView2;

  @NonNull
  public final View optionView3;

  @NonNull
  public final View optionView4;

  @NonNull
  public final View optionView5;

  private VBottomDurationOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button durationButton1, @NonNull Button durationButton2,
      @NonNull Button durationButton3, @NonNull Button durationButton4,
      @NonNull Button durationButton5, @NonNull Button durationButton6,
      @NonNull LinearLayout container, @NonNull View optionView1, @NonNull View optionView2,
      @NonNull View optionView3, @NonNull View optionView4, @NonNull View optionView5) {
    this.rootView = rootView;
    this.durationButton1 = durationButton1;
    this.durationButton2 = durationButton2;
    this.durationButton3 = durationButton3;
    this.durationButton4 = durationButton4;
    this.durationButton5 = durationButton5;
    this.durationButton6 = durationButton6;
    this.container = container;
    this.optionView1 = optionView1;
    this.optionView2 = optionView2;
    this.optionView3 = optionView3;
    this.optionView4 = optionView4;
    this.optionView5 = optionView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VBottomDurationOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; addView below then attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VBottomDurationOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so a break always leaves it set to the id that
    // failed.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in this fixed order. If both R.id.D0 and R.id.S0 are absent, the block stops
      // at D0 and only D0 is reported, with none of the later ten ids searched.
      id = R.id.D0;
      View optionView1 = ViewBindings.findChildViewById(rootView, id);
      if (optionView1 == null) {
        break missingId;
      }

      id = R.id.E0;
      View optionView2 = ViewBindings.findChildViewById(rootView, id);
      if (optionView2 == null) {
        break missingId;
      }

      id = R.id.F0;
      View optionView3 = ViewBindings.findChildViewById(rootView, id);
      if (optionView3 == null) {
        break missingId;
      }

      id = R.id.G0;
      View optionView4 = ViewBindings.findChildViewById(rootView, id);
      if (optionView4 == null) {
        break missingId;
      }

      id = R.id.H0;
      View optionView5 = ViewBindings.findChildViewById(rootView, id);
      if (optionView5 == null) {
        break missingId;
      }

      id = R.id.S0;
      Button durationButton1 = ViewBindings.findChildViewById(rootView, id);
      if (durationButton1 == null) {
        break missingId;
      }

      id = R.id.T0;
      Button durationButton2 = ViewBindings.findChildViewById(rootView, id);
      if (durationButton2 == null) {
        break missingId;
      }

      id = R.id.U0;
      Button durationButton3 = ViewBindings.findChildViewById(rootView, id);
      if (durationButton3 == null) {
        break missingId;
      }

      id = R.id.V0;
      Button durationButton4 = ViewBindings.findChildViewById(rootView, id);
      if (durationButton4 == null) {
        break missingId;
      }

      id = R.id.W0;
      Button durationButton5 = ViewBindings.findChildViewById(rootView, id);
      if (durationButton5 == null) {
        break missingId;
      }

      id = R.id.X0;
      Button durationButton6 = ViewBindings.findChildViewById(rootView, id);
      if (durationButton6 == null) {
        break missingId;
      }

      // The constructor takes the buttons before the container and option views, unlike the lookup
      // order above, so arguments are matched by position, not by the order they were found.
      return new VBottomDurationOptionsBinding((LinearLayout) rootView, durationButton1,
          durationButton2, durationButton3, durationButton4, durationButton5, durationButton6,
          container, optionView1, optionView2, optionView3, optionView4, optionView5);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
