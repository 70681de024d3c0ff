/*
 * Collects the developer options screen from the v_developer_options_menu layout: sixteen
 * SettingOptionButton rows and six SwitchButton toggles under a ScrollView root, each exposed as a
 * public final field. inflate creates the view tree and hands it to bind, which looks up all
 * twenty-two children in a fixed order inside a labeled block. The first lookup that returns null
 * breaks out to a shared path that throws a NullPointerException naming that ID, so a returned
 * binding always has every field set. The constructor only stores the views it receives.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.SwitchButton;
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;

/**
 * Binding for layout v_developer_options_menu: the developer options buttons and switches in a
 * ScrollView.
 */
public final class VDeveloperOptionsMenuBinding implements ViewBinding {
  /**
   * The ScrollView the layout is inflated into; getRoot returns it, and every button and switch is
   * found below it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the first view looked up in bind, so a layout lacking it is reported before any other
   * missing view.
   */
  @NonNull
  public final SettingOptionButton developerOptionsMenuEnvironmentButton;

  /**
   * Second view looked up; it is checked only after the environment button has been found.
   */
  @NonNull
  public final SettingOptionButton developerOptionsMenuStorylyButton;

  @NonNull
  public final SettingOptionButton developerOptionsMenuClearOnboardingFlagButton;

  @NonNull
  public final SettingOptionButton developerOptionsMenuClearRatingFlagButton;

  @NonNull
  public final SettingOptionButton developerOptionsMenuClearDataButton;

  @NonNull
  public final SettingOptionButton developerOptionsMenuTestAccountsButton;

  @NonNull
  public final SettingOptionButton developerOptionsDeviceIdentifiersButton;

  @NonNull
  public final SettingOptionButton developerOptionsAnalyticsButton;

  @NonNull
  public final SettingOptionButton developerOptionsConsumptionSummaryButton;

  @NonNull
  public final SettingOptionButton developerOptionsUserPropertiesButton;

  @NonNull
  public final SettingOptionButton developerOptionsMenuClearDeviceListButton;

  @NonNull
  public final SettingOptionButton developerOptionsHttpLoggingLevelButton;

  @NonNull
  public final SettingOptionButton developerOptionsResetAdConsentButton;

  @NonNull
  public final SettingOptionButton developerOptionsMenuSavePlayerLogsButton;

  @NonNull
  public final SettingOptionButton developerOptionsSimulateCrashButton;

  /**
   * Sixteenth and last SettingOptionButton field, found just before the first switch.
   */
  @NonNull
  public final SettingOptionButton developerOptionsShowGatheredLogs;

  /**
   * The six switches are found after all sixteen buttons, so none of them is checked unless every
   * button was found.
   */
  @NonNull
  public final SwitchButton switchButton1;

  @NonNull
  public final SwitchButton switchButton2;

  @NonNull
  public final SwitchButton switchButton3;

  @NonNull
  public final SwitchButton switchButton4;

  @NonNull
  public final SwitchButton switchButton5;

  /**
   * Sixth switch, the last view bind looks up.
   */
  @NonNull
  public final SwitchButton switchButton6;

  /**
   * Parameter order must match both the argument list in bind and the field assignments; swapping
   * two same-typed arguments compiles but binds the wrong views.
   */
  private VDeveloperOptionsMenuBinding(@NonNull ScrollView rootView,
      @NonNull SettingOptionButton developerOptionsMenuEnvironmentButton,
      @NonNull SettingOptionButton developerOptionsMenuStorylyButton,
      @NonNull SettingOptionButton developerOptionsMenuClearOnboardingFlagButton,
      @NonNull SettingOptionButton developerOptionsMenuClearRatingFlagButton,
      @NonNull SettingOptionButton developerOptionsMenuClearDataButton,
      @NonNull SettingOptionButton developerOptionsMenuTestAccountsButton,
      @NonNull SettingOptionButton developerOptionsDeviceIdentifiersButton,
      @NonNull SettingOptionButton developerOptionsAnalyticsButton,
      @NonNull SettingOptionButton developerOptionsConsumptionSummaryButton,
      @NonNull SettingOptionButton developerOptionsUserPropertiesButton,
      @NonNull SettingOptionButton developerOptionsMenuClearDeviceListButton,
      @NonNull SettingOptionButton developerOptionsHttpLoggingLevelButton,
      @NonNull SettingOptionButton developerOptionsResetAdConsentButton,
      @NonNull SettingOptionButton developerOptionsMenuSavePlayerLogsButton,
      @NonNull SettingOptionButton developerOptionsSimulateCrashButton,
      @NonNull SettingOptionButton developerOptionsShowGatheredLogs,
      @NonNull SwitchButton switchButton1,
      @NonNull SwitchButton switchButton2,
      @NonNull SwitchButton switchButton3,
      @NonNull SwitchButton switchButton4,
      @NonNull SwitchButton switchButton5,
      @NonNull SwitchButton switchButton6) {
    // The constructor only stores the views; it makes no lookup or check, so it relies on bind
    // having found every one.
    this.rootView = rootView;
    this.developerOptionsMenuEnvironmentButton = developerOptionsMenuEnvironmentButton;
    this.developerOptionsMenuStorylyButton = developerOptionsMenuStorylyButton;
    this.developerOptionsMenuClearOnboardingFlagButton = developerOptionsMenuClearOnboardingFlagButton;
    this.developerOptionsMenuClearRatingFlagButton = developerOptionsMenuClearRatingFlagButton;
    this.developerOptionsMenuClearDataButton = developerOptionsMenuClearDataButton;
    this.developerOptionsMenuTestAccountsButton = developerOptionsMenuTestAccountsButton;
    this.developerOptionsDeviceIdentifiersButton = developerOptionsDeviceIdentifiersButton;
    this.developerOptionsAnalyticsButton = developerOptionsAnalyticsButton;
    this.developerOptionsConsumptionSummaryButton = developerOptionsConsumptionSummaryButton;
    this.developerOptionsUserPropertiesButton = developerOptionsUserPropertiesButton;
    this.developerOptionsMenuClearDeviceListButton = developerOptionsMenuClearDeviceListButton;
    this.developerOptionsHttpLoggingLevelButton = developerOptionsHttpLoggingLevelButton;
    this.developerOptionsResetAdConsentButton = developerOptionsResetAdConsentButton;
    this.developerOptionsMenuSavePlayerLogsButton = developerOptionsMenuSavePlayerLogsButton;
    this.developerOptionsSimulateCrashButton = developerOptionsSimulateCrashButton;
    this.developerOptionsShowGatheredLogs = developerOptionsShowGatheredLogs;
    this.switchButton1 = switchButton1;
    this.switchButton2 = switchButton2;
    this.switchButton3 = switchButton3;
    this.switchButton4 = switchButton4;
    this.switchButton5 = switchButton5;
    this.switchButton6 = switchButton6;
  }

  /**
   * Returns the ScrollView type, narrower than ViewBinding's View, so callers can use scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VDeveloperOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the parent only provides layout params; the view
    // is added below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v_developer_options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the fresh view tree, so a layout edit that drops or renames an ID fails here
    // at inflation.
    return bind(root);
  }

  @NonNull
  public static VDeveloperOptionsMenuBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the view that was missing.
    int id;
    // Each lookup that fails breaks out of this block, skipping the constructor call and landing
    // on the throw after it.
    missingId: {
      id = R.id.developer_options_menu_environment_button;
      // findChildViewById searches only descendants of rootView and returns null if rootView is
      // not a ViewGroup, which here leads to the exception for this first ID.
      SettingOptionButton developerOptionsMenuEnvironmentButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuEnvironmentButton == null) {
        break missingId;
      }

      id = R.id.developer_options_menu_storyly_button;
      // The lookup result is assigned to a SettingOptionButton without an instanceof check, so a
      // view with this ID of another type throws ClassCastException instead of breaking.
      SettingOptionButton developerOptionsMenuStorylyButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuStorylyButton == null) {
        break missingId;
      }

      id = R.id.developer_options_menu_clear_onboarding_flag_button;
      SettingOptionButton developerOptionsMenuClearOnboardingFlagButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuClearOnboardingFlagButton == null) {
        break missingId;
      }

      id = R.id.developer_options_menu_clear_rating_flag_button;
      SettingOptionButton developerOptionsMenuClearRatingFlagButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuClearRatingFlagButton == null) {
        break missingId;
      }

      // Lookups continue one per ID in field order; if only this fifth button were missing, the
      // four earlier lookups succeed and the message names
      // developer_options_menu_clear_data_button.
      id = R.id.developer_options_menu_clear_data_button;
      SettingOptionButton developerOptionsMenuClearDataButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuClearDataButton == null) {
        break missingId;
      }

      id = R.id.developer_options_menu_test_accounts_button;
      SettingOptionButton developerOptionsMenuTestAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuTestAccountsButton == null) {
        break missingId;
      }

      id = R.id.developer_options_device_identifiers_button;
      SettingOptionButton developerOptionsDeviceIdentifiersButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsDeviceIdentifiersButton == null) {
        break missingId;
      }

      id = R.id.developer_options_analytics_button;
      SettingOptionButton developerOptionsAnalyticsButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsAnalyticsButton == null) {
        break missingId;
      }

      // This ninth lookup follows the same pattern: id is set first and the search comes second,
      // so the error path always sees the ID that failed.
      id = R.id.developer_options_consumption_summary_button;
      SettingOptionButton developerOptionsConsumptionSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsConsumptionSummaryButton == null) {
        break missingId;
      }

      id = R.id.developer_options_user_properties_button;
      SettingOptionButton developerOptionsUserPropertiesButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsUserPropertiesButton == null) {
        break missingId;
      }

      id = R.id.developer_options_menu_clear_device_list_button;
      SettingOptionButton developerOptionsMenuClearDeviceListButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuClearDeviceListButton == null) {
        break missingId;
      }

      id = R.id.developer_options_http_logging_level_button;
      SettingOptionButton developerOptionsHttpLoggingLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsHttpLoggingLevelButton == null) {
        break missingId;
      }

      // Thirteenth lookup; adding a view to the layout means adding a field, a constructor
      // parameter, a lookup here and an argument in the return.
      id = R.id.developer_options_reset_ad_consent_button;
      SettingOptionButton developerOptionsResetAdConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsResetAdConsentButton == null) {
        break missingId;
      }

      id = R.id.developer_options_menu_save_player_logs_button;
      SettingOptionButton developerOptionsMenuSavePlayerLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsMenuSavePlayerLogsButton == null) {
        break missingId;
      }

      id = R.id.developer_options_simulate_crash_button;
      SettingOptionButton developerOptionsSimulateCrashButton = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsSimulateCrashButton == null) {
        break missingId;
      }

      // Last SettingOptionButton; its ID lacks the _button suffix the other IDs have, and the
      // field name follows it as developerOptionsShowGatheredLogs.
      id = R.id.developer_options_show_gathered_logs;
      SettingOptionButton developerOptionsShowGatheredLogs = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsShowGatheredLogs == null) {
        break missingId;
      }

      // Switches are found by the numbered IDs switch_button_1 to switch_button_6, matching the
      // fields switchButton1 to switchButton6.
      id = R.id.switch_button_1;
      SwitchButton switchButton1 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton1 == null) {
        break missingId;
      }

      id = R.id.switch_button_2;
      SwitchButton switchButton2 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton2 == null) {
        break missingId;
      }

      id = R.id.switch_button_3;
      SwitchButton switchButton3 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton3 == null) {
        break missingId;
      }

      id = R.id.switch_button_4;
      SwitchButton switchButton4 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton4 == null) {
        break missingId;
      }

      id = R.id.switch_button_5;
      SwitchButton switchButton5 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton5 == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all twenty-two views were found.
      id = R.id.switch_button_6;
      SwitchButton switchButton6 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton6 == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's root is another type; the
      // arguments follow the constructor's order exactly.
      return new VDeveloperOptionsMenuBinding((ScrollView) rootView, developerOptionsMenuEnvironmentButton, developerOptionsMenuStorylyButton, developerOptionsMenuClearOnboardingFlagButton, developerOptionsMenuClearRatingFlagButton, developerOptionsMenuClearDataButton, developerOptionsMenuTestAccountsButton, developerOptionsDeviceIdentifiersButton, developerOptionsAnalyticsButton, developerOptionsConsumptionSummaryButton, developerOptionsUserPropertiesButton, developerOptionsMenuClearDeviceListButton, developerOptionsHttpLoggingLevelButton, developerOptionsResetAdConsentButton, developerOptionsMenuSavePlayerLogsButton, developerOptionsSimulateCrashButton, developerOptionsShowGatheredLogs, switchButton1, switchButton2, switchButton3, switchButton4, switchButton5, switchButton6);
    }
    // Turns the failing numeric ID into its resource name, so the message shows a readable ID
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, as in the other bindings; no binding is created when a
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
