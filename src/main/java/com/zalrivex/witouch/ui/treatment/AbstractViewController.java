/*
 * Holds the root view, presenter and dependency component for one section of a screen, and binds
 * and releases that section's annotated views over its lifecycle. Callers attach the view,
 * presenter and component first. onStart binds views to the root group and onDestroy releases that
 * binding, so the view must be attached before onStart and onStart must run before onDestroy.
 */
package com.zalrivex.witouch.ui.treatment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;

public abstract class AbstractViewController<T extends Presenter<V>, K, V extends BaseView> implements ViewController<T, K, V> {

    protected ViewGroup viewGroup;
    protected Unbinder unbinder;
    protected T presenter;
    protected K component;
    protected Context context;

    @Override
    public void attachView(View view) {
        // The view must be a ViewGroup; any other View makes this cast throw ClassCastException.
        this.viewGroup = (ViewGroup) view;
    }

    @Override
    public void attachPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachComponent(K component) {
        this.component = component;
    }

    @Override
    public Context getContext() {
        // Returns null until a view is attached, instead of failing.
        return viewGroup != null ? viewGroup.getContext() : null;
    }

    @Override
    public View getView() {
        return viewGroup;
    }

    @Override
    public void setViewVisibility(int visibility) {
        this.viewGroup.setVisibility(visibility);
    }

    @Override
    public void onStart() {
        this.unbinder = ButterKnife.bind(this, viewGroup);
    }

    @Override
    public void onDestroy() {
        this.unbinder.unbind();
    }

    public AbstractViewController() {
    }
}
