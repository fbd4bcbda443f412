/*
 * Shows the Information screen as a fragment. It first injects itself through its own component,
 * built on the host activity's application component, then hands itself to the presenter. The
 * presenter calls back with the list of options to show. The list is drawn in a RecyclerView with
 * dividers, and each tap is routed by the entry's id to a Navigator method; two of these also pass
 * a PDF resource picked through the Locale helper. Injection must run before initializePresenter,
 * and setView before initialize, because the presenter calls straight back into this view.
 */
package com.zalrivex.witouch.ui.information;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.information.DaggerInformationComponent;
import com.zalrivex.witouch.internal.di.information.InformationComponent;
import com.zalrivex.witouch.internal.helper.Locale;
import com.zalrivex.witouch.internal.helper.pdf.PDF;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.base.BaseFragment;
import com.zalrivex.witouch.ui.general.adapter.SimpleRecyclerViewAdapter;
import com.zalrivex.witouch.ui.general.decoration.ItemDividerDecoration;
import com.zalrivex.witouch.ui.general.model.Entry;
import com.zalrivex.witouch.ui.home.HomeActivity;

import java.util.List;

import javax.inject.Inject;

public class InformationFragment extends BaseFragment implements InformationPresenter.View {

    private static final String TAG = InformationFragment.class.getSimpleName();

    /**
     * Creates the fragment without an argument bundle; all setup is done by the overridden hooks
     * below.
     */
    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    /**
     * The injected fields are package-private so InformationFragment_MembersInjector, in the same
     * package, can assign them directly; optionsRv is package-private for
     * InformationFragment_ViewBinding in the same way.
     */
    @Inject
    Navigator navigator;
    @Inject
    InformationPresenter presenter;
    @Inject
    Logger logger;
    @BindView(R.id.information_fragment_rv)
    RecyclerView optionsRv;

    /**
     * Built once and then kept, so a later initializeInjectors call reuses the same component
     * instead of building another.
     */
    private InformationComponent component;

    @Override
    protected int getLayoutId() {
        return R.layout.information_fragment;
    }

    @Override
    protected void initializeView(final View rootView) {
        // Do nothing.
    }

    @Override
    protected void initializePresenter() {
        // setView must come first, because initialize at once calls onNotifyDisplayOptions on the
        // stored view, which would otherwise be null.
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    protected void initializeInjectors() {
        if (component == null) {
            // Casts the host to HomeActivity to reach its application component, so hosting this
            // fragment in any other activity throws ClassCastException here.
            component = DaggerInformationComponent.builder().applicationComponent(((HomeActivity) getActivity()).getApplicationComponent()).build();
        }
        component.inject(this);
    }

    /**
     * Callback that will notify the view to display the information options
     *
     * @param options List of options to show
     */
    @Override
    public void onNotifyDisplayOptions(final List<Entry> options) {
        // Builds a new adapter over the given list with a vertical LinearLayoutManager, so the
        // list order from InformationOptionsFactory is the order on screen.
        final SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter(options);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        optionsRv.setLayoutManager(llm);
        optionsRv.setAdapter(adapter);
        // addItemDecoration appends rather than replaces, so every call of this method adds one
        // more divider decoration to the same RecyclerView.
        optionsRv.addItemDecoration(new ItemDividerDecoration(getActivity()));

        adapter.setOnClickListener((position, entry) -> {
            logger.d(TAG, "Clicked at position: " + position);
            Context context = getContext();

            // Dispatches on the Entry id, which InformationOptionsFactory sets to these R.id
            // values; the two PDF screens get the resource that PDF returns for the value
            // Locale.obtain gives for this context.
            switch (entry.getId()) {
                case R.id.option_read_me_first:
                    // Read me first
                    navigator.toReadmeFirstScreen(getActivity(), PDF.README_FIRST.getResource(Locale.obtain(context)));
                    break;
                case R.id.option_user_manual:
                    // User instructions
                    navigator.toUserManualScreen(getActivity(), PDF.USER_INSTRUCTIONS.getResource(Locale.obtain(context)));
                    break;
                case R.id.option_about_aleve_therapy:
                    // About Aleve
                    navigator.toAboutScreen(getActivity());
                    break;
                case R.id.option_condition_of_use:
                    // Conditions of use
                    navigator.toConditionsOfUseScreen(getActivity());
                    break;
                case R.id.option_imprint:
                    // Imprint
                    navigator.toImprintScreen(getActivity());
                    break;
                case R.id.option_privacy_statement:
                    // Privacy statement
                    navigator.toPrivacyStatementScreen(getActivity());
                    break;
                case R.id.option_contact_us:
                    // Contact us
                    navigator.toContactScreen(getActivity());
                    break;
                default:
                    Toast.makeText(getContext(), "To be implemented!", Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }
}
