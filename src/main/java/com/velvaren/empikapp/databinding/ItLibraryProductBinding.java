/*
 * Gives typed, direct access to the views of the it_library_product layout so a caller can fill a
 * library row without repeated lookups. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id, stops at the first one that is absent and reports it, and
 * otherwise passes all references to the private constructor. Each instance is therefore fully
 * populated, and its fields never change after construction.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.library.DownloadLabelView;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.empikapp.view.common.BookProgressView;

public final class ItLibraryProductBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final BookCoverView cover;

  /**
   * Not looked up by id: bind casts the root view to this type, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView author;

  @NonNull
  public final DownloadLabelView downloadLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView overflowIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final BookProgressView progress;

  @NonNull
  public final CheckBox selected;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View divider;

  /**
   * Arguments are matched by position, and many share a type: four ImageView, four TextView and
   * four ConstraintLayout. Swapping two same-typed arguments in bind would compile and wire the
   * wrong view to a field.
   */
  private ItLibraryProductBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView badge, @NonNull BookCoverView cover, @NonNull ConstraintLayout container,
      @NonNull TextView author, @NonNull DownloadLabelView downloadLabel, @NonNull ImageView icon,
      @NonNull ConstraintLayout itemLayout, @NonNull ConstraintLayout content,
      @NonNull ImageButton menuButton, @NonNull ImageView overflowIcon, @NonNull TextView price,
      @NonNull BookProgressView progress, @NonNull CheckBox selected,
      @NonNull ImageView statusIcon, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.badge = badge;
    this.cover = cover;
    this.container = container;
    this.author = author;
    this.downloadLabel = downloadLabel;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.content = content;
    this.menuButton = menuButton;
    this.overflowIcon = overflowIcon;
    this.price = price;
    this.progress = progress;
    this.selected = selected;
    this.statusIcon = statusIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the new layout root rather than
   * the parent, which bind needs. The parent still supplies layout parameters. When attachToParent
   * is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ItLibraryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_library_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItLibraryProductBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each break leaves this block and falls through to the throw below, and only a complete set
    // of lookups reaches the return. Lookups run in the order written, from X7 to n8, so when
    // several views are absent only the first one checked is reported.
    missingId: {
      id = R.id.X7;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // no descendant carries the id. The result is assigned to the declared type without a check.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Y7;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.Z7;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.a8;
      BookProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.b8;
      CheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.c8;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.d8;
      BookCoverView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.e8;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.f8;
      DownloadLabelView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.g8;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.h8;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.i8;
      ImageView overflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (overflowIcon == null) {
        break missingId;
      }

      id = R.id.j8;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.k8;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.l8;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.m8;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.n8;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItLibraryProductBinding((ConstraintLayout) rootView, barrier, badge, cover,
          container, author, downloadLabel, icon, itemLayout, content, menuButton, overflowIcon,
          price, progress, selected, statusIcon, title, subtitle, divider);
    }
    // getResourceName gives the name in package:type/entry form, so the message identifies the
    // view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that handles binding errors must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
