/*
 * Binds the onboarding page layout, R.layout.f_onboarding_page, to its header and content text
 * views. Only the three-argument inflate exists, so callers choose the parent and attachment
 * explicitly. It inflates detached, attaches on request, then calls bind, which returns a binding
 * when both views are found or throws naming the missing ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class FOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView headerTextView;

  private FOnboardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true a non-null parent is required, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.f_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FOnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboardingPageContentTextView;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      // Content is looked up before header, so a layout missing both reports the content view's
      // ID.
      id = R.id.onboardingPageHeaderTextView;
      TextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FOnboardingPageBinding((ConstraintLayout) rootView, contentTextView,
          headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
