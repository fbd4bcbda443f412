/*
 * Keeps the view passed to setView and, on initialize, hands it the option list from
 * InformationOptionsFactory; the lifecycle callbacks do nothing.
 */
package com.zalrivex.witouch.ui.information;

import javax.inject.Inject;

public class InformationPresenterImpl implements InformationPresenter {

    private View view;

    @Inject
    public InformationPresenterImpl() {
        // no-op
    }

    @Override
    public void initialize() {
        // Requires setView to have been called first, otherwise view is null here.
        view.onNotifyDisplayOptions(InformationOptionsFactory.createOptions());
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

    @Override
    public void setView(View view) {
        this.view = view;
    }
}
