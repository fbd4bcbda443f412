/*
 * Contact screen driven by its presenter. BaseActivity runs the injector first, then sets the
 * layout and binds the views, then sets up the toolbar and the presenter. The presenter's
 * initialize calls onNotifyPrepareCallView. A tap goes through the presenter to
 * onNotifyShowCallDialog, and OK goes back through it to onNotifyCallToNumber.
 */
package com.zalrivex.witouch.ui.information.contactus;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.information.contactus.ContactUsComponent;
import com.zalrivex.witouch.internal.di.information.contactus.DaggerContactUsComponent;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.internal.helper.misc.Dialer;
import com.zalrivex.witouch.ui.base.BaseActivity;
import com.zalrivex.witouch.ui.dialog.DialogFactory;

import javax.inject.Inject;

/**
 * Contact screen: shows the phone number. A tap on it asks in a dialog whether to call, and OK
 * hands the number to the dialer.
 */
public class ContactUsActivity extends BaseActivity implements ContactUsPresenter.View {

    public static Intent getCallingIntent(Context context) {
        return Intents.with(context, ContactUsActivity.class).build();
    }

    /**
     * Set by the component's members injector in initializeInjectors; null before that.
     */
    @Inject
    ContactUsPresenter presenter;

    /**
     * Built once and reused, so a second call to initializeInjectors injects from the same
     * component.
     */
    private ContactUsComponent component;

    @Override
    protected int getLayoutId() {
        return R.layout.contact_us_activity;
    }

    @Override
    protected void initializeView() {
        // No-op
    }

    @Override
    protected void initializePresenter() {
        // The view is set before initialize, because initialize calls straight back into this
        // activity.
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    protected void initializeActionBar() {
        final Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // The toolbar comes from an optional binding, so the layout may lack it; when it is
            // there, it must hold a toolbar_title TextView.
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(R.string.ls_information_contact_us);
            setSupportActionBar(toolbar);
            // setSupportActionBar has just run, so getSupportActionBar is not null here; the up
            // arrow leads to onSupportNavigateUp in BaseActivity, which goes back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initializeInjectors() {
        // The application component must already exist, or the builder throws.
        if (component == null) {
            component = DaggerContactUsComponent.builder().applicationComponent(getApplicationComponent()).build();
        }
        component.inject(this);
    }

    @Override
    public void onNotifyPrepareCallView() {
        // Runs from presenter.initialize, after the layout is set, so the view can be found.
        TextView phoneTv = findViewById(R.id.contact_us_activity_phone_tv);
        // The same string resource is dialed in onNotifyCallToNumber, so the number shown and the
        // number called always match.
        phoneTv.setText(R.string.info_contact_phone_number);
        phoneTv.setOnClickListener(v -> presenter.onEventCallClicked());
    }

    @Override
    public void onNotifyShowCallDialog() {
        // Only OK leads to the call; any other action closes the dialog and does nothing.
        DialogFactory.createCallToNumberDialog(this, (dialog, action) -> {
            if (action == DialogFactory.Action.OK) {
                presenter.onEventCallConfirmed();
            }
        }).show();
    }

    @Override
    public void onNotifyCallToNumber() {
        Dialer.sendToDialer(this, getString(R.string.info_contact_phone_number));
    }
}
