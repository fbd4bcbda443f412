/*
 * Connects a PairingActivity to its inflated views: the constructor looks up a toolbar view and
 * four state containers by resource id and routes two buttons' clicks to the activity's handlers,
 * and unbind reverses all of it. The superclass binds its views before this class does and is
 * released after it, and one binding can be unbound only once.
 */
package com.zalrivex.witouch.ui.pairing;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.base.BaseActivity_ViewBinding;

public class PairingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PairingActivity target;

    /**
     * The activity has no fields for these buttons; they are kept here only so unbind can detach
     * their listeners.
     */
    private View continueButton;
    private View deviceNotFoundOkButton;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public PairingActivity_ViewBinding(PairingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PairingActivity_ViewBinding(final PairingActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws when the id is missing, naming the field in the message; the
        // AsType variant also checks that the view is a ViewGroup.
        target.toolbarBack = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
        target.checkDeviceContainer = Utils.findRequiredViewAsType(source, R.id.pairing_activity_check_device_turned_container, "field 'checkDeviceContainer'", ViewGroup.class);
        target.searchingDeviceContainer = Utils.findRequiredViewAsType(source, R.id.pairing_activity_searching_device_container, "field 'searchingDeviceContainer'", ViewGroup.class);
        target.deviceFoundContainer = Utils.findRequiredViewAsType(source, R.id.pairing_activity_device_successfully_paired_container, "field 'deviceFoundContainer'", ViewGroup.class);
        target.deviceNotFoundContainer = Utils.findRequiredViewAsType(source, R.id.pairing_activity_device_not_found_container, "field 'deviceNotFoundContainer'", ViewGroup.class);

        continueButton = Utils.findRequiredView(source, R.id.pairing_activity_partial_continue_btn, "method 'onClickContinueButton'");
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap calls onClickContinueButton once.
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinueButton();
            }
        });
        deviceNotFoundOkButton = Utils.findRequiredView(source, R.id.pairing_activity_partial_device_not_found_ok_btn, "method 'onClickDeviceNotFoundOkButton'");
        deviceNotFoundOkButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDeviceNotFoundOkButton();
            }
        });
    }

    @Override
    public void unbind() {
        PairingActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarBack = null;
        target.checkDeviceContainer = null;
        target.searchingDeviceContainer = null;
        target.deviceFoundContainer = null;
        target.deviceNotFoundContainer = null;

        // Clearing the listeners drops the button views' hold on the anonymous classes, which
        // capture the activity.
        continueButton.setOnClickListener(null);
        continueButton = null;
        deviceNotFoundOkButton.setOnClickListener(null);
        deviceNotFoundOkButton = null;

        super.unbind();
    }
}
