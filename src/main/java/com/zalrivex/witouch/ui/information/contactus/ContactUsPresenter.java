package com.zalrivex.witouch.ui.information.contactus;

import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;

/**
 * Presenter contracts between view and presenter
 */
public interface ContactUsPresenter extends Presenter<ContactUsPresenter.View> {

    interface View extends BaseView {

        void onNotifyPrepareCallView();

        void onNotifyShowCallDialog();

        void onNotifyCallToNumber();
    }

    /**
     * Called by the view when the phone number is tapped. The presenter answers with
     * onNotifyShowCallDialog.
     */
    void onEventCallClicked();

    /**
     * Called by the view when the call is confirmed in the dialog. The presenter answers with
     * onNotifyCallToNumber.
     */
    void onEventCallConfirmed();
}
