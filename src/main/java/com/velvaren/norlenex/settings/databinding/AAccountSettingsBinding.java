/*
 * Gives callers typed references to every view of the account settings layout, so they can reach
 * each view without repeated lookups. A caller either inflates R.layout.a_account_settings through
 * one of the inflate methods or passes an already inflated tree to bind. Both routes end in bind,
 * which looks up each required child id in a fixed order. It then either builds the object through
 * the private constructor or throws, naming the first id it could not find. Because the
 * constructor is private and bind null-checks every lookup, each public field of a returned
 * instance is non-null.
 */
package com.velvaren.norlenex.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;
import com.velvaren.norlenex.settings.R;

/**
 * All fields are final and set once in the constructor, so an instance stays tied to the view tree
 * it was built from. A different tree needs a new call to bind or inflate.
 */
public final class AAccountSettingsBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind passes the cast root for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingOptionButton aboutOption;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final SettingOptionButton passwordOption;

  @NonNull
  public final SettingOptionButton notificationsOption;

  @NonNull
  public final SettingOptionButton privacyOption;

  @NonNull
  public final SettingOptionButton languageOption;

  @NonNull
  public final View divider;

  @NonNull
  public final SettingOptionButton marketingOption;

  @NonNull
  public final SwitchCompat marketingSwitch;

  @NonNull
  public final SettingOptionButton deleteAccountOption;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompat biometricSwitch;

  @NonNull
  public final SettingOptionButton logoutOption;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final SettingOptionButton helpOption;

  @NonNull
  public final SettingOptionButton termsOption;

  /**
   * Not found by id: bind sets it to the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SettingOptionButton cookiesOption;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SettingOptionButton emailOption;

  @NonNull
  public final SettingOptionButton feedbackOption;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View bottomDivider;

  /**
   * Only bind calls this. Its argument list must follow this parameter order exactly, since many
   * parameters share a type and swapping two of them would compile yet wire fields to the wrong
   * views.
   */
  private AAccountSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingOptionButton aboutOption, @NonNull TextView titleText,
      @NonNull ImageButton backButton, @NonNull FrameLayout avatarContainer,
      @NonNull SettingOptionButton passwordOption,
      @NonNull SettingOptionButton notificationsOption,
      @NonNull SettingOptionButton privacyOption, @NonNull SettingOptionButton languageOption,
      @NonNull View divider, @NonNull SettingOptionButton marketingOption,
      @NonNull SwitchCompat marketingSwitch, @NonNull SettingOptionButton deleteAccountOption,
      @NonNull TextView statusText, @NonNull SwitchCompat biometricSwitch,
      @NonNull SettingOptionButton logoutOption, @NonNull ProgressBar loadingIndicator,
      @NonNull SwitchCompat pushSwitch, @NonNull SettingOptionButton helpOption,
      @NonNull SettingOptionButton termsOption, @NonNull RelativeLayout contentLayout,
      @NonNull SettingOptionButton cookiesOption, @NonNull ScrollView scrollContainer,
      @NonNull SettingOptionButton emailOption, @NonNull SettingOptionButton feedbackOption,
      @NonNull TextView versionText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.aboutOption = aboutOption;
    this.titleText = titleText;
    this.backButton = backButton;
    this.avatarContainer = avatarContainer;
    this.passwordOption = passwordOption;
    this.notificationsOption = notificationsOption;
    this.privacyOption = privacyOption;
    this.languageOption = languageOption;
    this.divider = divider;
    this.marketingOption = marketingOption;
    this.marketingSwitch = marketingSwitch;
    this.deleteAccountOption = deleteAccountOption;
    this.statusText = statusText;
    this.biometricSwitch = biometricSwitch;
    this.logoutOption = logoutOption;
    this.loadingIndicator = loadingIndicator;
    this.pushSwitch = pushSwitch;
    this.helpOption = helpOption;
    this.termsOption = termsOption;
    this.contentLayout = contentLayout;
    this.cookiesOption = cookiesOption;
    this.scrollContainer = scrollContainer;
    this.emailOption = emailOption;
    this.feedbackOption = feedbackOption;
    this.versionText = versionText;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the same RelativeLayout that bind received as its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the inflater has no container to build
   * the root's layout parameters from. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static AAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise the addView call below throws
   * a NullPointerException.
   */
  @NonNull
  public static AAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. That way it returns the inflated layout
    // itself rather than the parent, which is what bind expects; a non-null parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.a_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its resource id in id before searching. When a search returns null, the
   * break leaves id naming exactly that view. Lookups stop at the first miss, so only one id is
   * reported even when several views are absent.
   */
  @NonNull
  public static AAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path
    // below. The block can only finish by returning, so the code after it runs solely after a
    // break.
    missingId: {
      id = R.id.about_option;
      // findChildViewById searches only beneath rootView, not rootView itself, which is why the
      // root is obtained by a cast further down.
      SettingOptionButton aboutOption = ViewBindings.findChildViewById(rootView, id);
      if (aboutOption == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.password_option;
      SettingOptionButton passwordOption = ViewBindings.findChildViewById(rootView, id);
      if (passwordOption == null) {
        break missingId;
      }

      id = R.id.notifications_option;
      SettingOptionButton notificationsOption = ViewBindings.findChildViewById(rootView, id);
      if (notificationsOption == null) {
        break missingId;
      }

      id = R.id.privacy_option;
      SettingOptionButton privacyOption = ViewBindings.findChildViewById(rootView, id);
      if (privacyOption == null) {
        break missingId;
      }

      id = R.id.language_option;
      SettingOptionButton languageOption = ViewBindings.findChildViewById(rootView, id);
      if (languageOption == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.marketing_option;
      SettingOptionButton marketingOption = ViewBindings.findChildViewById(rootView, id);
      if (marketingOption == null) {
        break missingId;
      }

      id = R.id.marketing_switch;
      SwitchCompat marketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = R.id.delete_account_option;
      SettingOptionButton deleteAccountOption = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountOption == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.biometric_switch;
      SwitchCompat biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.logout_option;
      SettingOptionButton logoutOption = ViewBindings.findChildViewById(rootView, id);
      if (logoutOption == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.push_switch;
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.help_option;
      SettingOptionButton helpOption = ViewBindings.findChildViewById(rootView, id);
      if (helpOption == null) {
        break missingId;
      }

      id = R.id.terms_option;
      SettingOptionButton termsOption = ViewBindings.findChildViewById(rootView, id);
      if (termsOption == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException here
      // instead of producing the missing-id message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.cookies_option;
      SettingOptionButton cookiesOption = ViewBindings.findChildViewById(rootView, id);
      if (cookiesOption == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.email_option;
      SettingOptionButton emailOption = ViewBindings.findChildViewById(rootView, id);
      if (emailOption == null) {
        break missingId;
      }

      id = R.id.feedback_option;
      SettingOptionButton feedbackOption = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOption == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // contentLayout appears twice, once as the private root and once as the public contentLayout
      // field, so getRoot() and contentLayout return the same object.
      return new AAccountSettingsBinding(contentLayout, aboutOption, titleText, backButton,
          avatarContainer, passwordOption, notificationsOption, privacyOption, languageOption,
          divider, marketingOption, marketingSwitch, deleteAccountOption, statusText,
          biometricSwitch, logoutOption, loadingIndicator, pushSwitch, helpOption, termsOption,
          contentLayout, cookiesOption, scrollContainer, emailOption, feedbackOption, versionText,
          bottomDivider);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if about_option is found but title_text is not, id still holds R.id.title_text and
    // the message ends with id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
