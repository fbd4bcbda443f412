/*
 * Shows the About screen: the app version, the device's UDI, firmware and hardware versions, and a
 * link to open-source licenses. After injection through its own component, the activity hands
 * itself to the presenter, whose initialize calls back to fill the version text, then the device
 * fields, then the license link. A tap on the license text goes to the presenter, which answers
 * with onNotifyNavigateToLicensesScreen, and only then does the activity use the Navigator.
 */
package com.zalrivex.witouch.ui.information.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.internal.di.information.about.AboutComponent;
import com.zalrivex.witouch.internal.di.information.about.DaggerAboutComponent;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.base.BaseActivity;

import java.util.Locale;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity implements AboutPresenter.View {

  /**
   * Intent that starts this activity, built with the Intents helper; no extras are added here.
   */
  public static Intent getCallingIntent(Context context) {
    return Intents.with(context, AboutActivity.class).build();
  }

  /**
   * The bound views are package-private so AboutActivity_ViewBinding, in the same package, can
   * assign them directly.
   */
  @BindView(R.id.about_activity_app_version_tv)
  TextView appVersionTv;

  @BindView(R.id.about_activity_software_udi_tv)
  TextView softwareUdiTv;

  @BindView(R.id.about_activity_firmware_version)
  TextView firmwareVersionTv;

  @BindView(R.id.about_activity_hardware_version)
  TextView hardwareVersionTv;

  @BindView(R.id.about_activity_oss_licenses_tv)
  TextView ossLicensesTv;

  @Inject
  Navigator navigator;

  @Inject
  AboutPresenter presenter;

  private AboutComponent component;

  @Override
  protected int getLayoutId() {
    return R.layout.about_activity;
  }

  @Override
  protected void initializeView() {
    // No-op
  }

  @Override
  protected void initializePresenter() {
    presenter.setView(this);
    presenter.initialize();
  }

  @Override
  protected void initializeActionBar() {
    final Toolbar toolbar = getToolbar();
    // The title and the up arrow are set only when a toolbar exists; getSupportActionBar is read
    // after setSupportActionBar, so it refers to this toolbar.
    if (toolbar != null) {
      TextView title = toolbar.findViewById(R.id.toolbar_title);
      title.setText(R.string.ls_about_title);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  protected void initializeInjectors() {
    if (component == null) {
      component = DaggerAboutComponent.builder().applicationComponent(getApplicationComponent()).build();
    }
    component.inject(this);
  }

  @Override
  public void onNotifyDisplayAppVersion() {
    final String appVersion = "0.9.0";
    final String templateVersionApp = getString(R.string.ls_about_app_version);
    // Fills the ls_about_app_version template with a fixed version string, formatted with the
    // default locale.
    appVersionTv.setText(String.format(Locale.getDefault(), templateVersionApp, appVersion));
  }

  @Override
  public void onNotifyDisplayDeviceInformation(final DeviceInformation deviceInformation) {
    softwareUdiTv.setText(deviceInformation.getUDI());
    firmwareVersionTv.setText(deviceInformation.getFirmwareVersion());
    hardwareVersionTv.setText(deviceInformation.getHardwareVersion());
  }

  @Override
  public void onNotifyPrepareLicenseView() {
    // ORs in the underline flag so the existing paint flags are kept; the click is passed to the
    // presenter instead of navigating directly.
    ossLicensesTv.setPaintFlags(ossLicensesTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    ossLicensesTv.setOnClickListener(v -> presenter.onEventLicensesClicked());
  }

  @Override
  public void onNotifyNavigateToLicensesScreen() {
    navigator.toLicensesScreen(this);
  }

}
