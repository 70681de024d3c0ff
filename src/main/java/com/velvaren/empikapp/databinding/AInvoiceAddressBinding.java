/*
 * Holds typed references to the views of the a_invoice_address layout, so callers reach its form
 * fields, buttons, spinner and progress bar without repeated lookups. An instance is obtained
 * through bind, either directly on an already inflated view or through the inflate overloads,
 * which inflate the layout and then delegate to bind. bind resolves every required view by
 * resource ID in a fixed order and passes them to the private constructor, so any returned
 * instance has every field filled. The root must be a FrameLayout, and it is exposed both through
 * getRoot and through the public rootLayout field.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.FormEditText;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AInvoiceAddressBinding implements ViewBinding {
  /**
   * Same object as rootLayout: bind passes the root view into both constructor parameters, so
   * getRoot and rootLayout are interchangeable.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final NestedScrollView addressContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FormEditText buildingNumberEditText;

  @NonNull
  public final FormEditText cityEditText;

  @NonNull
  public final Button companyAddressButton;

  @NonNull
  public final FormEditText companyNameEditText;

  /**
   * Not looked up by ID. bind fills it by casting the root view itself, so it refers to the same
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final FormEditText flatNumberEditText;

  @NonNull
  public final FormEditText nameEditText;

  @NonNull
  public final FormEditText nipEditText;

  @NonNull
  public final Button personalAddressButton;

  @NonNull
  public final FormEditText phoneEditText;

  @NonNull
  public final FormEditText postalCodeEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenPrimaryButton saveButton;

  @NonNull
  public final FormEditText streetEditText;

  @NonNull
  public final FormEditText surnameEditText;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Only bind calls this constructor, and it stores the references without checks. It relies on
   * bind having already rejected any missing view.
   */
  private AInvoiceAddressBinding(@NonNull FrameLayout root, @NonNull NestedScrollView addressContainer,
      @NonNull ImageButton backButton, @NonNull FormEditText buildingNumberEditText,
      @NonNull FormEditText cityEditText, @NonNull Button companyAddressButton,
      @NonNull FormEditText companyNameEditText, @NonNull FrameLayout rootLayout,
      @NonNull Spinner countrySpinner, @NonNull FormEditText flatNumberEditText,
      @NonNull FormEditText nameEditText, @NonNull FormEditText nipEditText,
      @NonNull Button personalAddressButton, @NonNull FormEditText phoneEditText,
      @NonNull FormEditText postalCodeEditText, @NonNull ProgressBar progressBar,
      @NonNull VelvarenPrimaryButton saveButton, @NonNull FormEditText streetEditText,
      @NonNull FormEditText surnameEditText, @NonNull FrameLayout toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.root = root;
    this.addressContainer = addressContainer;
    this.backButton = backButton;
    this.buildingNumberEditText = buildingNumberEditText;
    this.cityEditText = cityEditText;
    this.companyAddressButton = companyAddressButton;
    this.companyNameEditText = companyNameEditText;
    this.rootLayout = rootLayout;
    this.countrySpinner = countrySpinner;
    this.flatNumberEditText = flatNumberEditText;
    this.nameEditText = nameEditText;
    this.nipEditText = nipEditText;
    this.personalAddressButton = personalAddressButton;
    this.phoneEditText = phoneEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.streetEditText = streetEditText;
    this.surnameEditText = surnameEditText;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passing a null parent means layout_ attributes on the root element of the layout are not
   * resolved against any container. The call is equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static AInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so it can build layout parameters. False is always
   * passed, and the view is attached afterwards with addView, so bind receives the inflated
   * FrameLayout rather than the parent. A true attachToParent requires a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static AInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_invoice_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and stops at the first one that is absent, throwing
   * NullPointerException with that ID's name. If a view exists but has a different type, the
   * assignment fails with ClassCastException instead.
   */
  @NonNull
  public static AInvoiceAddressBinding bind(@NonNull View rootView) {
    // Leaving this block means a required view is missing; id holds its resource ID.
    int id;
    missingId: {
      id = R.id.invoiceAddressAddressContainer;
      NestedScrollView addressContainer = rootView.findViewById(id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.invoiceAddressBackButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.invoiceAddressBuildingNumberEditText;
      FormEditText buildingNumberEditText = rootView.findViewById(id);
      if (buildingNumberEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressCityEditText;
      FormEditText cityEditText = rootView.findViewById(id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressCompanyAddressButton;
      Button companyAddressButton = rootView.findViewById(id);
      if (companyAddressButton == null) {
        break missingId;
      }

      id = R.id.invoiceAddressCompanyNameEditText;
      FormEditText companyNameEditText = rootView.findViewById(id);
      if (companyNameEditText == null) {
        break missingId;
      }

      // Cast instead of looked up, because the root itself is rootLayout. If rootView is not a
      // FrameLayout, this throws ClassCastException rather than the missing-view exception, after
      // the six earlier lookups have succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.invoiceAddressCountrySpinner;
      Spinner countrySpinner = rootView.findViewById(id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.invoiceAddressFlatNumberEditText;
      FormEditText flatNumberEditText = rootView.findViewById(id);
      if (flatNumberEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressNameEditText;
      FormEditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressNipEditText;
      FormEditText nipEditText = rootView.findViewById(id);
      if (nipEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressPersonalAddressButton;
      Button personalAddressButton = rootView.findViewById(id);
      if (personalAddressButton == null) {
        break missingId;
      }

      id = R.id.invoiceAddressPhoneEditText;
      FormEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressPostalCodeEditText;
      FormEditText postalCodeEditText = rootView.findViewById(id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.invoiceAddressSaveButton;
      VelvarenPrimaryButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.invoiceAddressStreetEditText;
      FormEditText streetEditText = rootView.findViewById(id);
      if (streetEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressSurnameEditText;
      FormEditText surnameEditText = rootView.findViewById(id);
      if (surnameEditText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressToolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.invoiceAddressToolbarTitleTextView;
      TextView toolbarTitleTextView = rootView.findViewById(id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the root field. This cannot fail here, since the same
      // cast already succeeded for rootLayout.
      return new AInvoiceAddressBinding((FrameLayout) rootView, addressContainer, backButton,
          buildingNumberEditText, cityEditText, companyAddressButton, companyNameEditText,
          rootLayout, countrySpinner, flatNumberEditText, nameEditText, nipEditText,
          personalAddressButton, phoneEditText, postalCodeEditText, progressBar, saveButton,
          streetEditText, surnameEditText, toolbar, toolbarTitleTextView);
    }
    // Converts the numeric ID of the first missing view into its resource name for the message.
    // For example, if only the country spinner is absent, the lookups before it succeed and the
    // message ends in id/invoiceAddressCountrySpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
