package com.zalrivex.witouch.ui.information.contactus;

import javax.inject.Inject;

/**
 * Holds no state besides the view. It prepares the call view and forwards the call events.
 */
public class ContactUsPresenterImpl implements ContactUsPresenter {

    private View view;

    @Inject
    public ContactUsPresenterImpl() {
        // no-op
    }

    @Override
    public void initialize() {
        view.onNotifyPrepareCallView();
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void onEventCallClicked() {
        view.onNotifyShowCallDialog();
    }

    @Override
    public void onEventCallConfirmed() {
        view.onNotifyCallToNumber();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
