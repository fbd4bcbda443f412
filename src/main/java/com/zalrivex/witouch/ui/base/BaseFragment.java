/*
 * Ties dependency injection, view binding and presenter setup to the fragment lifecycle, with
 * subclasses supplying the layout id and the three setup steps. onCreate runs injection first;
 * onCreateView then inflates the layout, binds its views and calls initializeView before
 * initializePresenter; onDestroy releases the bindings.
 */
package com.zalrivex.witouch.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder bind;

    protected abstract void initializeInjectors();

    protected abstract void initializePresenter();

    protected abstract void initializeView(View view);

    protected abstract int getLayoutId();

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initializeInjectors();
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        bind = ButterKnife.bind(this, view);

        initializeView(view);
        // Runs after injection and view setup, so the presenter can use both injected members and
        // bound views.
        initializePresenter();

        return view;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        // bind stays null when onCreateView never ran, so the unbind is guarded.
        if (bind != null) {
            bind.unbind();
        }
    }

}
