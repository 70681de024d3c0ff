/*
 * Binds a form layout rooted in a ConstraintLayout: a back button, three FormEditText inputs, a
 * save button, a progress bar and a NestedScrollView. Callers either inflate the layout, which
 * then runs bind on the new root, or call bind on an existing tree. bind checks the required ids
 * one by one in a fixed order and constructs the binding only when all seven children are found;
 * the first absent id is reported through a NullPointerException.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.FormEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AYourDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Holds the root view again rather than a separate child, so changes made through container and
   * through getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FormEditText firstInput;

  @NonNull
  public final FormEditText secondInput;

  @NonNull
  public final FormEditText thirdInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenPrimaryButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  private AYourDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
                           @NonNull ConstraintLayout container, @NonNull FormEditText firstInput,
                           @NonNull FormEditText secondInput, @NonNull FormEditText thirdInput,
                           @NonNull ProgressBar progressBar, @NonNull VelvarenPrimaryButton saveButton,
                           @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    // The three inputs share one type, so the constructor cannot catch two of them passed in
    // swapped order; bind keeps them in Qk, Rk, Sk order.
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AYourDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AYourDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given; attachment, if asked for, happens in
    // the next step through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AYourDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Pk;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast happens after only the back button is found, so a root of another type throws
      // ClassCastException before the inputs are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Qk;
      FormEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.Rk;
      FormEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.Sk;
      FormEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.Tk;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Uk;
      VelvarenPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.Vk;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new AYourDataBinding((ConstraintLayout) rootView, backButton, container, firstInput,
          secondInput, thirdInput, progressBar, saveButton, scrollView);
    }
    // Reached only by a break, with id naming the lookup that failed; for example, a layout
    // lacking Tk produces a message with that resource's name after the first four lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
