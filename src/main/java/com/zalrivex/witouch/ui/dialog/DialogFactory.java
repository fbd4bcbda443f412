/*
 * Builds the app's modal dialogs with the MaterialDialog builder, each static method fixing the
 * text resources, the buttons and whether the user can dismiss the dialog. Button presses go to
 * one ActionCallback as Action.OK for the positive button and Action.CANCEL for the negative one,
 * with the dialog passed back so the caller can close it. Methods only build; the caller shows the
 * returned dialog. Dialogs without cancelable(false) can also be dismissed without a button press,
 * and then the callback hears nothing.
 */
package com.zalrivex.witouch.ui.dialog;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivex.witouch.R;

public class DialogFactory {

    /**
     * Which button was pressed; no value stands for dismissing the dialog by other means.
     */
    public enum Action {
        OK,
        CANCEL
    }

    /**
     * One callback serves all buttons of a dialog, so implementers switch on action to tell them
     * apart.
     */
    public interface ActionCallback {
        void onButtonPressed(MaterialDialog dialog, Action action);
    }

    /**
     * Only a positive button, so the callback can only receive Action.OK.
     */
    public static MaterialDialog createStatsInformationDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.ls_stats_device_usage_information);
        builder.positiveText(R.string.ls_generic_ok);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        return builder.build();
    }

    /**
     * OK reports Action.OK and Cancel reports Action.CANCEL; the dialog stays cancelable, so
     * closing it another way reports nothing.
     */
    public static MaterialDialog createResetStatsConfirmationDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.ls_settings_reset_stats_confirmation_text);
        builder.positiveText(R.string.ls_generic_ok);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.negativeText(R.string.ls_generic_cancel);
        builder.onNegative((dialog, which) -> callback.onButtonPressed(dialog, Action.CANCEL));
        return builder.build();
    }

    /**
     * Single OK button, cancelable, reporting Action.OK only.
     */
    public static MaterialDialog createSuccessfullyStatsResetDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.ls_settings_reset_stats_successfully_text);
        builder.positiveText(R.string.ls_generic_ok);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        return builder.build();
    }

    /**
     * Same OK and Cancel layout as the reset confirmation, with different content text.
     */
    public static MaterialDialog createCancelTreatmentDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.ls_treatment_end);
        builder.positiveText(R.string.ls_generic_ok);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.negativeText(R.string.ls_generic_cancel);
        builder.onNegative((dialog, which) -> callback.onButtonPressed(dialog, Action.CANCEL));
        return builder.build();
    }

    /**
     * cancelable(false) stops back presses and outside taps from closing it, so the user's answer
     * arrives through Enable or Cancel.
     */
    public static MaterialDialog createEnableBluetoothDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.ls_enable_bluetooth_title);
        builder.content(R.string.ls_enable_bluetooth_description);
        builder.positiveText(R.string.ls_generic_enable);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.negativeText(R.string.ls_generic_cancel);
        builder.onNegative((dialog, which) -> callback.onButtonPressed(dialog, Action.CANCEL));
        builder.cancelable(false);
        return builder.build();
    }

    /**
     * No buttons and no callback, and not cancelable, so only the caller can close it;
     * progress(true, 0) makes the spinner indeterminate, leaving the max of 0 unused.
     */
    public static MaterialDialog createEnablingBluetoothDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.ls_enabling_bluetooth);
        builder.progress(true, 0);
        builder.cancelable(false);
        builder.widgetColorRes(R.color.md_positive_primary);
        return builder.build();
    }

    /**
     * Single OK button reporting Action.OK; the dialog stays cancelable.
     */
    public static MaterialDialog createBatteryLowDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.ls_battery_alert_string);
        builder.positiveText(R.string.ls_generic_ok);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        return builder.build();
    }

    public static MaterialDialog createLocationPermissionRationaleDialog(Context context, ActionCallback callback) {
        // Ensuring presence of the WiTouch theme
        context = new ContextThemeWrapper(context, R.style.WiTouch_Dexter);

        // The builder now resolves theme attributes from the WiTouch_Dexter style layered over the
        // passed context's theme.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.ls_permissions_location_permission_request_title);
        builder.content(R.string.ls_permissions_location_permission_usage_rationale);
        builder.positiveText(R.string.ls_permissions_location_allow);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.cancelable(false);
        builder.negativeText(R.string.ls_generic_cancel);
        builder.onNegative((dialog, which) -> callback.onButtonPressed(dialog, Action.CANCEL));
        return builder.build();
    }

    /**
     * OK and Cancel with cancelable(false), so one of the two actions must be picked to close it
     * from the screen.
     */
    public static MaterialDialog createEnableLocationRationaleDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.ls_enable_localization_title);
        builder.content(R.string.ls_enable_gps_localization_description);
        builder.positiveText(R.string.ls_permissions_location_allow);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.negativeText(R.string.ls_generic_cancel);
        builder.onNegative((dialog, which) -> callback.onButtonPressed(dialog, Action.CANCEL));
        builder.cancelable(false);
        return builder.build();
    }

    /**
     * Same title, buttons and lock as createEnableLocationRationaleDialog; only the content string
     * resource differs.
     */
    public static MaterialDialog createLocationPermissionDeniedRationaleFixDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.ls_enable_localization_title);
        builder.content(R.string.ls_permissions_location_permission_denied_explanation_rationale);
        builder.positiveText(R.string.ls_permissions_location_allow);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.negativeText(R.string.ls_generic_cancel);
        builder.onNegative((dialog, which) -> callback.onButtonPressed(dialog, Action.CANCEL));
        builder.cancelable(false);
        return builder.build();
    }

    /**
     * OK and Cancel confirmation that stays cancelable, so dismissing it without a button press
     * reports nothing.
     */
    public static MaterialDialog createCallToNumberDialog(Context context, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(R.string.ls_contact_question);
        builder.positiveText(R.string.ls_generic_ok);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.negativeText(R.string.ls_generic_cancel);
        builder.onNegative((dialog, which) -> callback.onButtonPressed(dialog, Action.CANCEL));
        return builder.build();
    }

    /**
     * title and content are string resource ids from the caller, not raw text; the only button is
     * labelled close yet reports Action.OK.
     */
    public static MaterialDialog createTreatmentDialog(Context context, int title, int content, ActionCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.content(content);
        builder.onPositive((dialog, which) -> callback.onButtonPressed(dialog, Action.OK));
        builder.positiveText(R.string.ls_generic_close);
        return builder.build();
    }

}
