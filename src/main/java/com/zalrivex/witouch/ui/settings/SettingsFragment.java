/*
 * Shows the settings screen as a list of options and keeps each option's enabled state in step
 * with the device. The presenter's initialize hands the option list back through
 * onNotifyDisplayOptions, which builds the adapter. onStart then pushes the current connectivity
 * and treatment state to the presenter and registers for device events, which arrive on the main
 * thread. Both device events and option clicks go to the presenter. The presenter answers through
 * this fragment's onNotify methods, which toggle rows, show dialogs or navigate.
 */
package com.zalrivex.witouch.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bt.sdk.events.ConnectivityStatusEvent;
import bt.sdk.events.TreatmentSelectedEvent;
import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Optional;
import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.settings.DaggerSettingsComponent;
import com.zalrivex.witouch.internal.di.settings.SettingsComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.base.BaseFragment;
import com.zalrivex.witouch.ui.dialog.DialogFactory;
import com.zalrivex.witouch.ui.general.decoration.ItemDividerDecoration;
import com.zalrivex.witouch.ui.general.model.Entry;
import com.zalrivex.witouch.ui.home.HomeActivity;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment implements SettingsPresenter.View {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Built only on the first injection and then reused, so injecting again skips rebuilding the
     * graph.
     */
    private SettingsComponent component;

    /**
     * Filled by view binding against the layout returned from getLayoutId.
     */
    @BindView(R.id.settings_fragment_rv) RecyclerView optionsRv;

    @Inject SettingsPresenter presenter;
    @Inject Logger logger;
    @Inject DeviceManager deviceManager;
    @Inject Navigator navigator;

    /**
     * Created in onNotifyDisplayOptions; every enable or disable callback dereferences it, so that
     * method must have run before any of them.
     */
    private SettingsRecyclerViewAdapter settingsRecyclerViewAdapter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.settings_fragment;
    }

    @Override protected void initializeView(View view) {
    }

    @Override public void onStart() {
        super.onStart();
        // Keeps this instance, with its component and adapter, across configuration changes such
        // as rotation.
        setRetainInstance(true);
        // Syncs option state from a direct query before registering, so the starting state does
        // not depend on an event arriving.
        onPrepareScreen();
        // Registration here is matched by the unregistration in onDestroy, not in onStop.
        onRegisterForDeviceEvents();
    }

    private void onRegisterForDeviceEvents() {
        deviceManager.registerForDeviceEvents(this);
    }

    @Override public void onDestroy() {
        // Unregisters before the base teardown so no device event reaches a fragment that is being
        // destroyed.
        onUnregisterForDeviceEvents();
        super.onDestroy();
    }

    private void onUnregisterForDeviceEvents() {
        deviceManager.unregisterForDeviceEvents(this);
    }

    @Override protected void initializePresenter() {
        // setView must come before initialize, because initialize calls straight back into the
        // view with the option list.
        presenter.setView(this);
        presenter.initialize();
    }

    @Override protected void initializeInjectors() {
        if (component == null) {
            // The cast assumes the host is HomeActivity; any other host throws ClassCastException
            // here.
            component = DaggerSettingsComponent.builder().applicationComponent(((HomeActivity) getActivity()).getApplicationComponent()).build();
        }
        component.inject(this);
    }

    @Override public void onNotifyDisplayOptions(List<Entry> options) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        optionsRv.setLayoutManager(linearLayoutManager);

        ItemDividerDecoration itemDecoration = new ItemDividerDecoration(getActivity());
        optionsRv.addItemDecoration(itemDecoration);

        settingsRecyclerViewAdapter = new SettingsRecyclerViewAdapter(options);
        // Dispatches on the entry's id rather than its position, so reordering
        // SettingsOptionsFactory keeps clicks correct; an unknown id does nothing.
        settingsRecyclerViewAdapter.setOnClickListener((int position, Entry entry) -> {
            logger.d(TAG, "Clicked at position: " + position);
            int id = entry.getId();
            switch (id) {
                case R.id.option_reset_stats:
                    presenter.onEventNotifyResetStatsClicked();
                    break;
                case R.id.option_pair_device:
                    presenter.onEventPairNewDeviceClicked();
                    break;
            }
        });
        optionsRv.setAdapter(settingsRecyclerViewAdapter);
    }

    @Override public void onNotifyDisplayResetStatsConfirmationDialog() {
        // OK hands off to the presenter, which saves the statistics and then asks for the success
        // dialog; any other action only dismisses.
        MaterialDialog confirmationDialog = DialogFactory.createResetStatsConfirmationDialog(getActivity(), (MaterialDialog dialog, DialogFactory.Action action) -> {
            if (action == DialogFactory.Action.OK) {
                presenter.onEventActionOkResetStatsClicked();
            } else {
                dialog.dismiss();
            }
        });
        confirmationDialog.show();

    }

    @Override public void onNotifyDisplaySuccessfullyStatsResetDialog() {
        MaterialDialog successDialog = DialogFactory.createSuccessfullyStatsResetDialog(getActivity(), (MaterialDialog dialog, DialogFactory.Action action) -> {
            // Do nothing
        });
        successDialog.show();
    }

    @Override public void onNotifyNavigateToPairingScreen() {
        // Pairing is always opened as coming from the home screen.
        navigator.toPairingScreen(getActivity(), Navigator.From.HOME_SCREEN);
    }

    @Override public void onNotifyEnableResetStatisticsOption() {
        settingsRecyclerViewAdapter.enableResetStatisticOption();
    }

    @Override public void onNotifyDisableResetStatisticsOption() {
        settingsRecyclerViewAdapter.disableResetStatisticOption();
    }

    @Override public void onNotifyDisablePairNewDeviceOption() {
        settingsRecyclerViewAdapter.disablePairNewDeviceOption();
    }

    @Override public void onNotifyEnablePairNewDeviceOption() {
        settingsRecyclerViewAdapter.enablePairNewDeviceOption();
    }

    // region Private methods

    private void onPrepareScreen() {
        // Connectivity is applied first, then the device's treatment state, so a running treatment
        // leaves both options disabled.
        if (deviceManager.isConnected()) {
            presenter.onEventDeviceConnected();
        } else {
            presenter.onEventDeviceDisconnected();
        }

        // With no device, neither treatment call runs, so the options keep the connectivity state.
        Optional<ALDevice> optALDevice = deviceManager.getDevice();
        if (optALDevice.isPresent()) {
            ALDevice alDevice = optALDevice.get();
            // Any treatment other than NONE counts as running, e.g. PROGRAM_2 disables both
            // options; a null treatment also counts as running, since NONE.equals(null) is false.
            if (!ALDevice.Treatment.NONE.equals(alDevice.getTreatment())) {
                presenter.onEventDeviceTreatmentRunning();
            } else {
                presenter.onEventDeviceIdle();
            }
        }
    }

    // endregion

    // region Subscribers

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConnectivityEvent(ConnectivityStatusEvent deviceEvent) {
        int connectionStatus = deviceEvent.getConnectionStatus();
        // 0: connected, 1: disconnected
        switch (connectionStatus) {
            // Any status other than 0 or 1 matches no case and leaves the options as they are.
            case 0:
                presenter.onEventDeviceConnected();
                break;
            case 1:
                presenter.onEventDeviceDisconnected();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentSelectedEvent(TreatmentSelectedEvent deviceEvent) {
        ALDevice.Treatment treatment = deviceEvent.getTreatment();
        // PROGRAM_1 to PROGRAM_4 all disable both options and NONE re-enables both; a constant not
        // listed changes nothing.
        switch (treatment) {
            case PROGRAM_1:
            case PROGRAM_2:
            case PROGRAM_3:
            case PROGRAM_4:
                presenter.onEventDeviceTreatmentRunning();
                break;
            case NONE:
                presenter.onEventDeviceIdle();
                break;
        }
    }

    // endregion

}
