package com.zalrivex.witouch.presenter;

/**
 * Interface that should be implemented by every presenter.
 * A Presenter should be generically subclassed depending on a given @see BaseView.
 */

public interface Presenter<T extends BaseView> {

    /**
     * Method that initialize the presenter.
     */
    void initialize();

    /**
     * Method that should be called when the Presenter is no longer going to be used.
     */
    void onDestroy();

    /**
     * Method that is called when the view resumes.
     */
    void onResume();

    /**
     * Method that is called when the view pauses.
     */
    void onPause();

    /**
     * Attaches the view this presenter reports to. T ties each presenter to one BaseView subtype
     * at compile time.
     */
    void setView(T view);

}
