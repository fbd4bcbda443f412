/*
 * Looks up the five TextViews of AboutActivity by id and assigns them, after the base binding has
 * done its own lookups. unbind clears them and then hands over to the base unbind.
 */
package com.zalrivex.witouch.ui.information.about;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  /**
   * The single-argument form binds against the window's decor view, so the lookups search the
   * whole activity window.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view is not a TextView.
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.about_activity_app_version_tv, "field 'appVersionTv'", TextView.class);
    target.softwareUdiTv = Utils.findRequiredViewAsType(source, R.id.about_activity_software_udi_tv, "field 'softwareUdiTv'", TextView.class);
    target.firmwareVersionTv = Utils.findRequiredViewAsType(source, R.id.about_activity_firmware_version, "field 'firmwareVersionTv'", TextView.class);
    target.hardwareVersionTv = Utils.findRequiredViewAsType(source, R.id.about_activity_hardware_version, "field 'hardwareVersionTv'", TextView.class);
    target.ossLicensesTv = Utils.findRequiredViewAsType(source, R.id.about_activity_oss_licenses_tv, "field 'ossLicensesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersionTv = null;
    target.softwareUdiTv = null;
    target.firmwareVersionTv = null;
    target.hardwareVersionTv = null;
    target.ossLicensesTv = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
