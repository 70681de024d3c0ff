/*
 * Binds a layout with five required child views, including a MiniPlayerView and a RecyclerView,
 * into final fields. The inflate methods build the hierarchy and hand it to bind. bind finds each
 * child by id in a fixed order and reuses the root as contentLayout. It then creates the binding,
 * or throws on the first id that is not found, so callers never get a binding with a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.miniplayer.MiniPlayerView;

public final class APlayQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final MiniPlayerView miniPlayer;

  @NonNull
  public final RecyclerView queueList;

  /**
   * Private so that only bind creates instances, after every argument has passed its null check;
   * nothing is validated here.
   */
  private APlayQueueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull MiniPlayerView miniPlayer, @NonNull RecyclerView queueList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.miniPlayer = miniPlayer;
    this.queueList = queueList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APlayQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APlayQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params during inflation; the view
    // joins the parent only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APlayQueueBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, bypassing the return; id keeps the
    // value of that failed lookup for the error message.
    missingId: {
      id = R.id.Hb;
      // findChildViewById searches below rootView and returns null when no descendant has the id;
      // lookups run in this order, so only the earliest missing view is named.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Ib;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root cannot be found by the child search, so it is cast directly; contentLayout and
      // rootView end up as the same object, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.Kb;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.Ob;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.Yb;
      MiniPlayerView miniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.ac;
      RecyclerView queueList = ViewBindings.findChildViewById(rootView, id);
      if (queueList == null) {
        break missingId;
      }

      // Reached only when all five child lookups succeeded; rootView is cast again for the root
      // parameter, yielding the same object as contentLayout.
      return new APlayQueueBinding((ConstraintLayout) rootView, titleText, iconImage,
          contentLayout, firstLabel, secondLabel, miniPlayer, queueList);
    }
    // For example, if the queue list is missing, id still equals R.id.ac, and getResourceName
    // turns it into the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
