/*
 * Inflates R.layout.H1 and keeps typed references to its CardView root and five child views: an
 * icon, a container, a photo of type ImageViewWithInternetResource and two text views.
 * Construction goes only through bind, which inflate also calls, so each field is non-null once an
 * instance exists. bind checks the children one by one in the order icon, container, photo, title,
 * subtitle and stops at the first miss.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.ImageViewWithInternetResource;

public final class ItZenZoneTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageViewWithInternetResource photo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItZenZoneTileBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout container, @NonNull ImageViewWithInternetResource photo,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.photo = photo;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItZenZoneTileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItZenZoneTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ul;
      // The lookup's return type follows the variable, so a view with this id that is not an
      // ImageView fails with ClassCastException here instead of yielding null.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.yl;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Dl;
      ImageViewWithInternetResource photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.Gl;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Kl;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a CardView for the cast to
      // pass.
      return new ItZenZoneTileBinding((CardView) rootView, icon, container, photo, title, subtitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if both title and
    // subtitle are absent the message names the title id, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
