package com.zalrivex.witouch.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.ui.WiTouchApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Subclasses supply the layout and the hooks. Injectors run first, then the layout is set and
 * bound, then the action bar, the views and the presenter are set up. A layout id of 0 means the
 * subclass sets its content view itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Nullable @BindView(R.id.toolbar) Toolbar toolbar;

    private Unbinder bind;

    protected abstract int getLayoutId();

    protected abstract void initializeInjectors();

    protected abstract void initializeView();

    protected abstract void initializeActionBar();

    protected abstract void initializePresenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets Calligraphy apply the fonts to every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initializeInjectors();

        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        bind = ButterKnife.bind(this);

        initializeActionBar();
        initializeView();
        initializePresenter();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * The up arrow of the toolbar goes back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Nullable
    protected Toolbar getToolbar() {
        return toolbar;
    }

    public ApplicationComponent getApplicationComponent() {
        return ((WiTouchApplication) getApplication()).getApplicationComponent();
    }
}
