/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach seven child views without repeated lookups. Either inflate overload inflates the
 * layout and hands the root to bind, or a caller passes an already inflated view to bind directly.
 * bind resolves each child by id in a fixed order and builds the instance, or throws naming the
 * first id it could not find.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.MessageTile;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ACancelSubscriptionStayWithUsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; getRoot returns it so a caller can attach it or set
   * it as content.
   */
  private final ConstraintLayout rootView;

  public final TextView headerText;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  public final TextView footerText;

  public final VelvarenPrimaryButton stayButton;

  public final VelvarenToolbarView toolbar;

  public final MessageTile messageTile;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private ACancelSubscriptionStayWithUsBinding(ConstraintLayout rootView, TextView headerText,
      TextView messageText, RecyclerView recyclerView, TextView footerText,
      VelvarenPrimaryButton stayButton, VelvarenToolbarView toolbar, MessageTile messageTile) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.stayButton = stayButton;
    this.toolbar = toolbar;
    this.messageTile = messageTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACancelSubscriptionStayWithUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACancelSubscriptionStayWithUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the parent's layout params
    // for the root while still handing bind the inflated root rather than the parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACancelSubscriptionStayWithUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.L1;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.Q1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.R1;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.S1;
      VelvarenPrimaryButton stayButton = ViewBindings.findChildViewById(rootView, id);
      if (stayButton == null) {
        break missingId;
      }

      id = R.id.U1;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.X1;
      MessageTile messageTile = ViewBindings.findChildViewById(rootView, id);
      if (messageTile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ACancelSubscriptionStayWithUsBinding((ConstraintLayout) rootView, headerText,
          messageText, recyclerView, footerText, stayButton, toolbar, messageTile);
    }
    // id still holds the value set just before the failed lookup. For example, if R.id.R1 is
    // absent while the three earlier views are found, the message ends with R.id.R1's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
