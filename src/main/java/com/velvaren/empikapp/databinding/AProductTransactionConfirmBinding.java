/*
 * Binds the views of the a_product_transaction_confirm layout to typed fields: three code inputs,
 * each paired with a label, plus a web view, a progress bar and back and confirm controls. The
 * inflate overloads create the tree and pass its root to bind. bind checks every looked-up view
 * for null in a fixed order and throws on the first one missing, so every field of a returned
 * instance is non-null. Unlike AProductTransactionBinding, it has no optional view.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.FormEditText;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AProductTransactionConfirmBinding implements ViewBinding {
  /**
   * Private and read through getRoot; it is the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView allContentContainer;

  @NonNull
  public final FormEditText authCodeEditText;

  @NonNull
  public final TextView authCodeLabelTextView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FormEditText blikCodeEditText;

  @NonNull
  public final TextView blikCodeLabelTextView;

  @NonNull
  public final VelvarenPrimaryButton confirmButton;

  /**
   * Set from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FormEditText cvvEditText;

  @NonNull
  public final TextView cvvLabelTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendSmsTextView;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private AProductTransactionConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView allContentContainer, @NonNull FormEditText authCodeEditText,
      @NonNull TextView authCodeLabelTextView, @NonNull ImageButton backButton,
      @NonNull FormEditText blikCodeEditText, @NonNull TextView blikCodeLabelTextView,
      @NonNull VelvarenPrimaryButton confirmButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FormEditText cvvEditText, @NonNull TextView cvvLabelTextView,
      @NonNull ProgressBar progressBar, @NonNull TextView resendSmsTextView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.allContentContainer = allContentContainer;
    this.authCodeEditText = authCodeEditText;
    this.authCodeLabelTextView = authCodeLabelTextView;
    this.backButton = backButton;
    this.blikCodeEditText = blikCodeEditText;
    this.blikCodeLabelTextView = blikCodeLabelTextView;
    this.confirmButton = confirmButton;
    this.coordinatorLayout = coordinatorLayout;
    this.cvvEditText = cvvEditText;
    this.cvvLabelTextView = cvvLabelTextView;
    this.progressBar = progressBar;
    this.resendSmsTextView = resendSmsTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static AProductTransactionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so inflate returns the layout root rather than parent, and that root
   * reaches bind. Attaching is then done by addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static AProductTransactionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_product_transaction_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, and each id must resolve under it to a view of the
   * declared class. A wrong class throws ClassCastException; a missing view leads to the
   * NullPointerException below.
   */
  @NonNull
  public static AProductTransactionConfirmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the
      // earliest. For example, it names transactionConfirmAuthCodeEditText when that field and the
      // web view are both missing.
      id = R.id.transactionConfirmAllContentContainer;
      NestedScrollView allContentContainer = rootView.findViewById(id);
      if (allContentContainer == null) {
        break missingId;
      }
      id = R.id.transactionConfirmAuthCodeEditText;
      FormEditText authCodeEditText = rootView.findViewById(id);
      if (authCodeEditText == null) {
        break missingId;
      }
      id = R.id.transactionConfirmAuthCodeLabelTextView;
      TextView authCodeLabelTextView = rootView.findViewById(id);
      if (authCodeLabelTextView == null) {
        break missingId;
      }
      id = R.id.transactionConfirmBackButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.transactionConfirmBlikCodeEditText;
      FormEditText blikCodeEditText = rootView.findViewById(id);
      if (blikCodeEditText == null) {
        break missingId;
      }
      id = R.id.transactionConfirmBlikCodeLabelTextView;
      TextView blikCodeLabelTextView = rootView.findViewById(id);
      if (blikCodeLabelTextView == null) {
        break missingId;
      }
      id = R.id.transactionConfirmButton;
      VelvarenPrimaryButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }
      // The root itself is cast here; no id is looked up, so this step cannot reach the missing-id
      // path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.transactionConfirmCvvEditText;
      FormEditText cvvEditText = rootView.findViewById(id);
      if (cvvEditText == null) {
        break missingId;
      }
      id = R.id.transactionConfirmCvvLabelTextView;
      TextView cvvLabelTextView = rootView.findViewById(id);
      if (cvvLabelTextView == null) {
        break missingId;
      }
      id = R.id.transactionConfirmProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.transactionConfirmResendSmsTextView;
      TextView resendSmsTextView = rootView.findViewById(id);
      if (resendSmsTextView == null) {
        break missingId;
      }
      id = R.id.transactionConfirmWebView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument, so rootView and coordinatorLayout
      // refer to one object.
      return new AProductTransactionConfirmBinding((CoordinatorLayout) rootView,
          allContentContainer, authCodeEditText, authCodeLabelTextView, backButton,
          blikCodeEditText, blikCodeLabelTextView, confirmButton, coordinatorLayout, cvvEditText,
          cvvLabelTextView, progressBar, resendSmsTextView, webView);
    }
    // id holds the last id assigned, which is the view found null. getResourceName gives it in
    // package:type/entry form and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
