/*
 * Drives the Information tab of the home screen under Robolectric and checks where each of its
 * rows leads. It then checks three pages in detail: About, with data saved into the app's
 * dependency graph; the conditions web page, chosen by device language; and the contact page's
 * dial confirmation. Each page is built from the intent its click started, so one check covers
 * both the navigation and the page it reaches.
 */
package com.zalrivex.witouch.ui.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.ui.WiTouchApplication;
import com.zalrivex.witouch.ui.home.HomeActivity;
import com.zalrivex.witouch.ui.information.about.AboutActivity;
import com.zalrivex.witouch.ui.information.conditions.ConditionsActivity;
import com.zalrivex.witouch.ui.information.contactus.ContactUsActivity;
import com.zalrivex.witouch.ui.information.imprint.ImprintActivity;
import com.zalrivex.witouch.ui.information.licenses.LicensesActivity;
import com.zalrivex.witouch.ui.information.privacy.PrivacyActivity;
import com.zalrivex.witouch.ui.information.reader.PDFReaderActivity;
import com.zalrivex.witouch.ui.widget.BottomBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Information tab and the pages its rows open, through the real home screen, DI graph and
 * assets.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    /**
     * Opens the tab, then clicks every row in turn and builds the page from the intent that click
     * started, checking its class, its toolbar title and, for the two PDF rows, the file shown.
     */
    @Test public void eachRowOpensItsPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(BottomBarView.Tab.INFORMATION.getId()).performClick();
        // Runs the work the tab click posted to the main looper, so the information fragment and
        // its list exist before they are looked up.
        shadowOf(home.getMainLooper()).idle();
        RecyclerView rows = home.findViewById(R.id.information_fragment_rv);
        // Measures and lays out the list by hand in a tall 480 by 2000 frame so every row can get
        // a view holder; without a layout, findViewHolderForAdapterPosition returns null and the
        // click below fails.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);

        // Index i of pages and of titles describes adapter position i, and the count check below
        // ties both arrays to the adapter, so adding a row means extending both.
        Class<?>[] pages = {PDFReaderActivity.class, PDFReaderActivity.class, AboutActivity.class,
            ConditionsActivity.class, ImprintActivity.class, PrivacyActivity.class, ContactUsActivity.class};
        String[] titles = {"Read me first", "User manual", "About", "Conditions of use", "Imprint",
            "Privacy statement", "Contact us"};
        assertEquals(pages.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < pages.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent of its own click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // asSubclass turns the Class<?> into a Class of Activity, which buildActivity needs;
            // the intent carries the click's extras, such as which PDF to open.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(titles[i], text(page, R.id.toolbar_title));
            // Rows 0 and 1 both open the PDF reader, so only the file name tells them apart.
            if (i == 0) {
                assertEquals("readme_first.pdf (1 page)", pdfText(page));
            } else if (i == 1) {
                assertEquals("user_instructions.pdf (1 page)", pdfText(page));
            }
        }
    }

    @Test public void aboutShowsAppVersionAndSavedDeviceAndLinksToLicenses() {
        // Stores a device address and its information in the application's own graph before the
        // About page is built, because the page reads them while it is set up.
        ApplicationComponent graph = ((WiTouchApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        graph.deviceProvider().saveDeviceAddress("C4:00:00:00:00:09");
        graph.deviceInformationRepository().save("C4:00:00:00:00:09", new DeviceInformation.Builder()
            .setUDI("UDI-0042").setFirmwareVersion("FW 1.2.3").setHardwareVersion("HW 4").create());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("App version 0.9.0", text(about, R.id.about_activity_app_version_tv));
        assertEquals("UDI-0042", text(about, R.id.about_activity_software_udi_tv));
        assertEquals("FW 1.2.3", text(about, R.id.about_activity_firmware_version));
        assertEquals("HW 4", text(about, R.id.about_activity_hardware_version));

        // The open source licenses line leads to the licenses page, checked first by its class and
        // then by the asset URL its web view loaded.
        about.findViewById(R.id.about_activity_oss_licenses_tv).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(LicensesActivity.class.getName(), intent.getComponent().getClassName());
        LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/www/licenses/licenses_en.html", loadedPage(licenses));
    }

    @Test public void webPageIsInTheDeviceLanguageOrElseInEnglish() {
        // Each pair is a resource qualifier and the language suffix of the page expected for it;
        // Italian and Brazilian Portuguese expect the English page.
        String[][] cases = {{"de", "de"}, {"es", "es"}, {"fr", "fr"}, {"en", "en"}, {"it", "en"}, {"pt-rBR", "en"}};
        for (String[] c : cases) {
            // The qualifier applies to activities built afterwards, so each pass builds a fresh
            // page in that language.
            RuntimeEnvironment.setQualifiers(c[0]);
            ConditionsActivity page = Robolectric.buildActivity(ConditionsActivity.class).setup().get();
            assertEquals("file:///android_asset/www/conditions/conditions_" + c[1] + ".html", loadedPage(page));
        }
    }

    @Test public void contactUsDialsTheNumberOnlyAfterOk() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        View phone = contact.findViewById(R.id.contact_us_activity_phone_tv);
        String number = contact.getString(R.string.info_contact_phone_number);
        assertEquals(number, ((TextView) phone).getText().toString());

        // Cancelling the confirmation must start nothing; the looper is idled first so that a dial
        // posted after the click would still show up.
        phone.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(contact.getMainLooper()).idle();
        assertNull(shadowOf(contact).getNextStartedActivity());

        // A second click opens a fresh dialog; OK must now start ACTION_DIAL, which opens the
        // dialer with the number filled in rather than placing a call.
        phone.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(contact.getMainLooper()).idle();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /**
     * A wrong id or a view that is not a TextView fails here with an exception rather than an
     * assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the first child of the PDF view as a TextView; the tests expect it to hold the file
     * name and page count.
     */
    private static String pdfText(Activity activity) {
        PDFView pdf = activity.findViewById(R.id.global_reader_pdf_v);
        return ((TextView) pdf.getChildAt(0)).getText().toString();
    }

    /** The URL the page's web view loaded, after checking that the asset behind it exists. */
    private static String loadedPage(Activity activity) {
        // Takes the URL Robolectric recorded as last loaded; if the page loaded nothing this is
        // null, and the substring below throws.
        String url = shadowOf((WebView) activity.findViewById(R.id.webview_activity_webview)).getLastLoadedUrl();
        try {
            // Strips the android_asset prefix to get the asset path, for example
            // www/licenses/licenses_en.html, and opens it, so a URL naming a missing file fails
            // the test instead of passing on its text alone.
            activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
        } catch (java.io.IOException e) {
            throw new AssertionError("missing asset for " + url, e);
        }
        return url;
    }
}
