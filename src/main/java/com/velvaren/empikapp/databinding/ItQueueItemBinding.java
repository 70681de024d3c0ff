/*
 * Binds the views of the it_queue_item layout so a caller can fill a queue row without repeated
 * lookups. inflate creates the tree and passes its root to bind. bind looks up ten children by id,
 * leaves the block at the first absent one and throws a NullPointerException naming it. When all
 * are found, it passes them to the private constructor. Fields are final and all non-null, and the
 * root is reachable only through getRoot.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.library.DownloadLabelView;
import com.velvaren.empikapp.view.common.BookCoverView;

public final class ItQueueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final BookCoverView cover;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView duration;

  @NonNull
  public final DownloadLabelView downloadLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView title;

  /**
   * Parameter order follows the lookup order in bind, not the field order. title, author, duration
   * and price are all TextView, and divider and overlay are both View, so a reordered argument
   * would compile and assign the wrong view.
   */
  private ItQueueItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View overlay, @NonNull ImageView badge, @NonNull TextView title,
      @NonNull BookCoverView cover, @NonNull ImageView statusIcon, @NonNull TextView author,
      @NonNull DownloadLabelView downloadLabel, @NonNull TextView duration,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.badge = badge;
    this.cover = cover;
    this.author = author;
    this.duration = duration;
    this.downloadLabel = downloadLabel;
    this.divider = divider;
    this.overlay = overlay;
    this.price = price;
    this.statusIcon = statusIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs, while
    // the parent still supplies layout parameters. addView runs only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.it_queue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItQueueItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id left at the failed lookup. Checks run
    // from Lb to Zb, so with several views missing only the first of them is named.
    missingId: {
      id = R.id.Lb;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Mb;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.Nb;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.Pb;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Tb;
      BookCoverView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.Ub;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.Vb;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.Wb;
      DownloadLabelView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.Xb;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.Zb;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      return new ItQueueItemBinding((ConstraintLayout) rootView, divider, overlay, badge, title,
          cover, statusIcon, author, downloadLabel, duration, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
