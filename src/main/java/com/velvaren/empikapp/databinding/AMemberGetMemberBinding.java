/*
 * Binds the views of one inflated layout into typed, final fields, so callers reach each child
 * without repeated lookups. A caller either inflates through one of the two inflate methods, which
 * both end in bind, or passes an existing root straight to bind. bind looks up twenty-four child
 * ids in a fixed order. Once all are found, it hands them with the root to the private
 * constructor. The first id not found stops the scan and raises an exception naming it. The
 * resulting object never changes and only holds references to views owned by the hierarchy.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.account.membergetmember.views.VelvarenCodeView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AMemberGetMemberBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; it is the same object as contentContainer because
   * bind casts that one view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor from bind's lookups, so it stays
   * non-null for the binding's lifetime; if a view is later replaced in the hierarchy, the field
   * still points at the old one.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView infoBody;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final VelvarenPrimaryButton actionButton;

  @NonNull
  public final TextView statsLabel;

  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView statsValue;

  @NonNull
  public final TextView codeHint;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ImageView disclaimerIcon;

  /**
   * Not looked up by id: this is the root itself, so it refers to the same ConstraintLayout as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView statsCaption;

  @NonNull
  public final View separator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statValue1;

  @NonNull
  public final TextView statValue2;

  @NonNull
  public final View separatorSecond;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final VelvarenCodeView codeView;

  @NonNull
  public final TextView secondLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores references and checks nothing.
   */
  private AMemberGetMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView titleView,
      @NonNull ImageView firstIcon, @NonNull TextView firstLabel, @NonNull ImageView secondIcon,
      @NonNull TextView infoBody, @NonNull ImageView thirdIcon, @NonNull Group infoGroup,
      @NonNull VelvarenPrimaryButton actionButton, @NonNull TextView statsLabel,
      @NonNull Group statsGroup, @NonNull TextView statsValue, @NonNull TextView codeHint,
      @NonNull TextView disclaimerText, @NonNull ImageView disclaimerIcon,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView statsCaption,
      @NonNull View separator, @NonNull ProgressBar progressBar, @NonNull TextView statValue1,
      @NonNull TextView statValue2, @NonNull View separatorSecond, @NonNull TextView infoMessage,
      @NonNull VelvarenCodeView codeView, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.infoBody = infoBody;
    this.thirdIcon = thirdIcon;
    this.infoGroup = infoGroup;
    this.actionButton = actionButton;
    this.statsLabel = statsLabel;
    this.statsGroup = statsGroup;
    this.statsValue = statsValue;
    this.codeHint = codeHint;
    this.disclaimerText = disclaimerText;
    this.disclaimerIcon = disclaimerIcon;
    this.contentContainer = contentContainer;
    this.statsCaption = statsCaption;
    this.separator = separator;
    this.progressBar = progressBar;
    this.statValue1 = statValue1;
    this.statValue2 = statValue2;
    this.separatorSecond = separatorSecond;
    this.infoMessage = infoMessage;
    this.codeView = codeView;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is left detached, so the
   * caller must place it somewhere.
   */
  @NonNull
  public static AMemberGetMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMemberGetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params during inflation; the addView below does the attaching, and bind then runs on the
    // returned root in both cases.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AMemberGetMemberBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error path turns into a name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // exception; only a full set of non-null views ever reaches the constructor.
    missingId: {
      id = R.id.fa;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when the id is absent; because the lookups run in this order, only the first missing
      // view in the sequence is reported when several are absent.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ga;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ha;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.ia;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.ja;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.ka;
      TextView infoBody = ViewBindings.findChildViewById(rootView, id);
      if (infoBody == null) {
        break missingId;
      }

      id = R.id.la;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.ma;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.na;
      VelvarenPrimaryButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.oa;
      TextView statsLabel = ViewBindings.findChildViewById(rootView, id);
      if (statsLabel == null) {
        break missingId;
      }

      id = R.id.pa;
      Group statsGroup = ViewBindings.findChildViewById(rootView, id);
      if (statsGroup == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView statsValue = ViewBindings.findChildViewById(rootView, id);
      if (statsValue == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView codeHint = ViewBindings.findChildViewById(rootView, id);
      if (codeHint == null) {
        break missingId;
      }

      id = R.id.sa;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.ta;
      ImageView disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never matches rootView
      // itself; a root that is not a ConstraintLayout makes this cast throw ClassCastException,
      // after the fifteen lookups above have already succeeded.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.ua;
      TextView statsCaption = ViewBindings.findChildViewById(rootView, id);
      if (statsCaption == null) {
        break missingId;
      }

      id = R.id.va;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.wa;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.xa;
      TextView statValue1 = ViewBindings.findChildViewById(rootView, id);
      if (statValue1 == null) {
        break missingId;
      }

      id = R.id.ya;
      TextView statValue2 = ViewBindings.findChildViewById(rootView, id);
      if (statValue2 == null) {
        break missingId;
      }

      id = R.id.za;
      View separatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (separatorSecond == null) {
        break missingId;
      }

      id = R.id.Aa;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.Ba;
      VelvarenCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.Ca;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's root parameter; both casts yield the same
      // object that contentContainer holds.
      return new AMemberGetMemberBinding((ConstraintLayout) rootView, closeButton, titleView,
          firstIcon, firstLabel, secondIcon, infoBody, thirdIcon, infoGroup, actionButton,
          statsLabel, statsGroup, statsValue, codeHint, disclaimerText, disclaimerIcon,
          contentContainer, statsCaption, separator, progressBar, statValue1, statValue2,
          separatorSecond, infoMessage, codeView, secondLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form; for example, if the third lookup fails, id still equals R.id.ha and
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a layout lacking any required view fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
