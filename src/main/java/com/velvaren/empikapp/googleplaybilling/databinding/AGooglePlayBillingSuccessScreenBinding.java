/*
 * Gives typed access to an animation, a button and two text views placed under a ConstraintLayout
 * root. The short inflate creates a detached tree, and the long one can attach it to a parent.
 * Both return bind's result, which resolves every child by id and fails on the first one that is
 * absent.
 */
package com.velvaren.empikapp.googleplaybilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.empikapp.googleplaybilling.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AGooglePlayBillingSuccessScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final VelvarenPrimaryButton button;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes title before message, while the fields declare message first. Since both
   * are TextViews, a swapped pair at the call in bind would still compile, so any change here must
   * keep that call in step.
   */
  private AGooglePlayBillingSuccessScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull VelvarenPrimaryButton button,
      @NonNull TextView title, @NonNull TextView message) {
    this.rootView = rootView;
    this.animation = animation;
    this.button = button;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AGooglePlayBillingSuccessScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AGooglePlayBillingSuccessScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AGooglePlayBillingSuccessScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.a;
      // The animation view is only found here. Nothing in this binding starts or configures it.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.t;
      VelvarenPrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.u;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new AGooglePlayBillingSuccessScreenBinding((ConstraintLayout) rootView, animation,
          button, title, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
