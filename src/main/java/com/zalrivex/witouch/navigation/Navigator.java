/*
 * Starts each screen of the app from one injectable place: every method asks the target activity's
 * static getCallingIntent for an Intent and passes it straight to startActivity on the caller's
 * Context. The From and Display values go into the home and pairing intents, so those screens
 * learn which screen sent them and, for home, which view to open. The class keeps no state, so
 * calls may come in any order and any instance behaves the same.
 */
package com.zalrivex.witouch.navigation;

import android.content.Context;
import android.content.Intent;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.home.HomeActivity;
import com.zalrivex.witouch.ui.information.about.AboutActivity;
import com.zalrivex.witouch.ui.information.conditions.ConditionsActivity;
import com.zalrivex.witouch.ui.information.contactus.ContactUsActivity;
import com.zalrivex.witouch.ui.information.imprint.ImprintActivity;
import com.zalrivex.witouch.ui.information.licenses.LicensesActivity;
import com.zalrivex.witouch.ui.information.privacy.PrivacyActivity;
import com.zalrivex.witouch.ui.information.reader.PDFReaderActivity;
import com.zalrivex.witouch.ui.pairing.PairingActivity;

import javax.inject.Inject;

public class Navigator {

    /**
     * Views the home screen can be opened on; the two-argument toHomeScreen always picks
     * TREATMENT_SELECTION.
     */
    public enum Display {
        TREATMENT_SELECTION,
        TREATMENT_IN_PROGRESS,
        TREATMENT_DEVICE_NOT_FOUND
    }

    /**
     * Origin of a navigation, chosen by the caller and handed to the home or pairing screen's
     * intent.
     */
    public enum From {
        SPLASH_SCREEN,
        PAIRING_SCREEN,
        HOME_SCREEN
    }

    public static final String DISPLAY_KEY = "display.key";
    public static final String FROM_KEY = "from.key";

    /**
     * Empty constructor marked for injection so the dependency injector can supply instances;
     * there is nothing to set up.
     */
    @Inject
    public Navigator() {
    }

    /**
     * Shortcut for the three-argument overload, e.g. toHomeScreen(ctx, From.SPLASH_SCREEN) opens
     * home on Display.TREATMENT_SELECTION.
     */
    public void toHomeScreen(Context context, From from) {
        Intent intent = HomeActivity.getCallingIntent(context, from, Display.TREATMENT_SELECTION);
        context.startActivity(intent);
    }

    public void toHomeScreen(Context context, From from, Display display) {
        Intent intent = HomeActivity.getCallingIntent(context, from, display);
        context.startActivity(intent);
    }

    public void toPairingScreen(Context context, From from) {
        Intent intent = PairingActivity.getCallingIntent(context, from);
        context.startActivity(intent);
    }

    /**
     * Like the two-argument overload, but newDeviceAddress is also handed to the pairing screen's
     * intent.
     */
    public void toPairingScreen(Context context, From from, String newDeviceAddress) {
        Intent intent = PairingActivity.getCallingIntent(context, from, newDeviceAddress);
        context.startActivity(intent);
    }

    /**
     * Readme and user manual both open the PDF reader with the caller's path; the two methods
     * differ only in the title string resource they pass.
     */
    public void toReadmeFirstScreen(Context context, String path) {
        Intent intent = PDFReaderActivity.getCallingIntent(context, R.string.ls_information_readme_first, path);
        context.startActivity(intent);
    }

    public void toUserManualScreen(Context context, String path) {
        Intent intent = PDFReaderActivity.getCallingIntent(context, R.string.ls_information_user_manual, path);
        context.startActivity(intent);
    }

    public void toAboutScreen(Context context) {
        Intent intent = AboutActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public void toLicensesScreen(Context context) {
        Intent intent = LicensesActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public void toContactScreen(Context context) {
        Intent intent = ContactUsActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public void toConditionsOfUseScreen(Context context) {
        Intent intent = ConditionsActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public void toPrivacyStatementScreen(Context context) {
        Intent intent = PrivacyActivity.getCallingIntent(context);
        context.startActivity(intent);
    }

    public void toImprintScreen(Context context) {
        Intent intent = ImprintActivity.getCallingIntent(context);
        context.startActivity(intent);
    }
}
