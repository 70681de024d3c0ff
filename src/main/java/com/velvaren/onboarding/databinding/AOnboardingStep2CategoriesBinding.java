/*
 * Gives typed access to the views of layout `d`. After inflation, `bind` looks up eleven children
 * by id in a fixed order, including a `RecyclerView`, two ConstraintLayout `Group` helpers, an
 * `ErrorPlaceholder`, a `ProgressBar`, a progress header, two buttons and several texts. The first
 * missing id stops the search and throws a `NullPointerException` naming that resource.
 * `contentLayout` is the root view itself, which must be a `ConstraintLayout`.
 */
package com.velvaren.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.onboarding.R;
import com.velvaren.onboarding.error.ErrorPlaceholder;
import com.velvaren.onboarding.views.ProgressHeader;

public final class AOnboardingStep2CategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * A ConstraintLayout `Group` applies its visibility to the views it references, so toggling this
   * one field shows or hides a whole set of views together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final ErrorPlaceholder errorPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  /**
   * A second `Group` like `contentGroup`; callers can switch between the two sets by changing each
   * group's visibility.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressHeader progressHeader;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  @NonNull
  public final TextView footerText;

  private AOnboardingStep2CategoriesBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull Group contentGroup, @NonNull VelvarenPrimaryButton primaryButton,
      @NonNull ErrorPlaceholder errorPlaceholder, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText, @NonNull Group loadingGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressHeader progressHeader,
      @NonNull VelvarenTertiaryButton tertiaryButton, @NonNull TextView footerText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
    this.primaryButton = primaryButton;
    this.errorPlaceholder = errorPlaceholder;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.loadingGroup = loadingGroup;
    this.contentLayout = contentLayout;
    this.progressHeader = progressHeader;
    this.tertiaryButton = tertiaryButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AOnboardingStep2CategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AOnboardingStep2CategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params; the view is added to it only when
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AOnboardingStep2CategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and a failed one breaks to the throw below with `id` still set to
    // the id that was not found.
    missingId: {
      id = R.id.c;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.e;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.f;
      // `Group` views are looked up like any other child, so layout `d` must contain this helper
      // under id `f`.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.g;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.k;
      // The view with id `k` must be the module's `ErrorPlaceholder` type to be assigned here.
      ErrorPlaceholder errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }

      id = R.id.D;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.E;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.F;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      // The root is used directly as `contentLayout`; nothing is looked up, so this step cannot
      // trigger the missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.S;
      // The same id `S` is bound as a `ProgressHeader` in layout `c`'s binding, so changing its
      // type in one layout would break only that layout's `bind`.
      ProgressHeader progressHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressHeader == null) {
        break missingId;
      }

      // Id W must also be an VelvarenTertiaryButton in layout a, which binds the same id to that
      // type.
      id = R.id.W;
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // `f0` is a separate id from `f`; both are looked up, one for the footer text and one for
      // `contentGroup`.
      id = R.id.f0;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type (`TextView`,
      // `Group`), so a reordering mistake would compile but swap fields.
      return new AOnboardingStep2CategoriesBinding((ConstraintLayout) rootView, recyclerView,
          titleText, contentGroup, primaryButton, errorPlaceholder, progressBar, messageText,
          loadingGroup, contentLayout, progressHeader, tertiaryButton, footerText);
    }
    // The missing view's full resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
