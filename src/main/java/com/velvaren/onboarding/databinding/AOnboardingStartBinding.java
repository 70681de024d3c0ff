/*
 * Gives typed access to the views of layout `a`. `inflate` builds the view tree, adds it to the
 * parent only when asked, and hands the root to `bind`. `bind` looks up six children by id in a
 * fixed order. The first id that is not found stops the search and throws a `NullPointerException`
 * naming that resource, so a layout lacking any of them fails at bind time instead of later at
 * field use. The root must be a `ConstraintLayout`, since `bind` casts it to one.
 */
package com.velvaren.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.design.views.messageslider.RecyclerSlider;
import com.velvaren.onboarding.R;

public final class AOnboardingStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  @NonNull
  public final RecyclerSlider messageSlider;

  private AOnboardingStartBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull VelvarenPrimaryButton primaryButton, @NonNull ConstraintLayout contentLayout,
      @NonNull VelvarenSecondaryButton secondaryButton,
      @NonNull VelvarenTertiaryButton tertiaryButton, @NonNull RecyclerSlider messageSlider) {
    this.root = root;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.messageSlider = messageSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AOnboardingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AOnboardingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater build the root's layout params
    // from that parent, while attaching is decided separately below.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AOnboardingStartBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with `id` still holding the id that
    // failed, and the code after the block reports it.
    missingId: {
      id = R.id.i;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.G;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Here `contentLayout` is a child found by id `I`; the step bindings instead use the root
      // view itself as `contentLayout`.
      id = R.id.I;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.V;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.W;
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.Y;
      RecyclerSlider messageSlider = ViewBindings.findChildViewById(rootView, id);
      if (messageSlider == null) {
        break missingId;
      }

      // Casting the root to `ConstraintLayout` throws `ClassCastException` if layout `a`'s
      // top-level view is of another type.
      return new AOnboardingStartBinding((ConstraintLayout) rootView, imageView, primaryButton,
          contentLayout, secondaryButton, tertiaryButton, messageSlider);
    }
    // Converts the numeric id into its full resource name, so the exception message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
