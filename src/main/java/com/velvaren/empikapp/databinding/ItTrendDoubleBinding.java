/*
 * Wraps one inflated R.layout.z1 row whose LinearLayout root contains two trend views. Each trend
 * view is wrapped in its own ITrendSingleBinding. bind finds each container by ID and delegates
 * its inner lookups to ITrendSingleBinding.bind, so the result exposes two nested bindings rather
 * than raw views. A missing container produces an exception that names its ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItTrendDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so callers reach the inner views through firstTrend's own fields.
   */
  @NonNull
  public final ITrendSingleBinding firstTrend;

  @NonNull
  public final ITrendSingleBinding secondTrend;

  private ItTrendDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull ITrendSingleBinding firstTrend, @NonNull ITrendSingleBinding secondTrend) {
    this.rootView = rootView;
    this.firstTrend = firstTrend;
    this.secondTrend = secondTrend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItTrendDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout parameters from parent and is attached only on request.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItTrendDoubleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.Z6;
      View firstTrend = ViewBindings.findChildViewById(rootView, id);
      if (firstTrend == null) {
        break missingId;
      }
      // The first container is fully bound before the second is looked up. Any exception thrown
      // inside ITrendSingleBinding.bind passes through uncaught and reports an ID from the inner
      // layout rather than R.id.Z6.
      ITrendSingleBinding binding_firstTrend = ITrendSingleBinding.bind(firstTrend);

      id = R.id.a7;
      View secondTrend = ViewBindings.findChildViewById(rootView, id);
      if (secondTrend == null) {
        break missingId;
      }
      ITrendSingleBinding binding_secondTrend = ITrendSingleBinding.bind(secondTrend);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItTrendDoubleBinding((LinearLayout) rootView, binding_firstTrend,
          binding_secondTrend);
    }
    // Only reached when a container lookup breaks; id then holds R.id.Z6 or R.id.a7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
