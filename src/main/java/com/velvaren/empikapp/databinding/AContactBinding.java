/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: a
 * back button, four texts, a constraint Group, two setting options, a progress bar, a footer text
 * and the root itself. The inflate overloads inflate the layout and call bind, or bind is called
 * directly on a view inflated elsewhere. bind resolves ten children by id in a fixed order and
 * takes the container reference by casting the root. It returns a fully populated instance or
 * throws naming the first missing id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;

public final class AContactBinding implements ViewBinding {
  /**
   * The exact view given to bind and returned by getRoot. The container field refers to the same
   * object.
   */
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * A Group is resolved by id like any other child; the binding only holds the reference and does
   * not read the views it refers to.
   */
  public final Group group;

  public final SettingOptionButton firstOption;

  public final TextView thirdText;

  public final TextView fourthText;

  public final SettingOptionButton secondOption;

  public final ProgressBar progress;

  /**
   * Set from the root by a cast, not by an id lookup, so it is always the same object as rootView.
   */
  public final ConstraintLayout container;

  public final TextView footerText;

  /**
   * Called only from bind after all ten lookups have succeeded, so every field is non-null.
   */
  private AContactBinding(ConstraintLayout rootView, ImageButton backButton, TextView firstText,
      TextView secondText, Group group, SettingOptionButton firstOption, TextView thirdText,
      TextView fourthText, SettingOptionButton secondOption, ProgressBar progress,
      ConstraintLayout container, TextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.group = group;
    this.firstOption = firstOption;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.secondOption = secondOption;
    this.progress = progress;
    this.container = container;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs. Attaching
    // afterwards with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any null lookup jumps past the constructor call to the throw below, so a partly bound
    // instance is never created.
    missingId: {
      id = R.id.n3;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.p3;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.q3;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.r3;
      SettingOptionButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.s3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.u3;
      SettingOptionButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.v3;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is another ViewGroup and the first nine views
      // exist, this line throws ClassCastException, and a missing R.id.w3 is never reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.w3;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new AContactBinding((ConstraintLayout) rootView, backButton, firstText, secondText,
          group, firstOption, thirdText, fourthText, secondOption, progress, container, footerText);
    }
    // id holds the last id assigned. For example, if R.id.q3 is the first one absent, the message
    // ends with that id's full resource name even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
