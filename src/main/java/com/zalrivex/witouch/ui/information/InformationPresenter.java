package com.zalrivex.witouch.ui.information;

import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;
import com.zalrivex.witouch.ui.general.model.Entry;

import java.util.List;

/**
 * Presenter contracts between view and presenter
 */
public interface InformationPresenter extends Presenter<InformationPresenter.View> {

    /**
     * View contract between the Fragment and the Presenter
     */
    interface View extends BaseView {

        /**
         * Callback that will notify the view to display the information options
         *
         * @param options List of options to show
         */
        void onNotifyDisplayOptions(final List<Entry> options);
    }
}
