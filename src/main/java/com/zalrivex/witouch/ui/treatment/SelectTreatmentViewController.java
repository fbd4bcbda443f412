package com.zalrivex.witouch.ui.treatment;

import android.view.View;

import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.treatment.TreatmentComponent;
import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;
import com.zalrivex.witouch.ui.treatment.widget.DeviceBatteryView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentSelectorView;

import javax.inject.Inject;

/**
 * Controls the treatment selection panel. It restores the last used and favourite treatments from
 * preferences and sends the chosen program to the device.
 */
public class SelectTreatmentViewController extends AbstractViewController<TreatmentPresenter, TreatmentComponent, TreatmentPresenter.View> {

    @BindView(R.id.start_treatment_fragment_treatment_selector_view)
    TreatmentSelectorView treatmentSelectorView;

    @BindView(R.id.start_treatment_fragment_start_treatment_container)
    View treatmentContainer;

    @BindView(R.id.start_treatment_fragment_device_not_found_view)
    View deviceNotFoundContainer;

    @BindView(R.id.start_treatment_fragment_device_battery_view)
    DeviceBatteryView batteryView;

    @Inject DeviceManager deviceManager;
    @Inject SharedPreferencesManager preferencesManager;

    /**
     * Attaches presenter, view and component but neither binds nor injects. The caller must call
     * onStart before using the controller.
     */
    public static SelectTreatmentViewController of(TreatmentPresenter presenter, View view, TreatmentComponent component) {
        SelectTreatmentViewController selectTreatmentViewController = new SelectTreatmentViewController();
        selectTreatmentViewController.attachPresenter(presenter);
        selectTreatmentViewController.attachView(view);
        selectTreatmentViewController.attachComponent(component);
        return selectTreatmentViewController;
    }

    @Override
    public void onStart() {
        // Binding comes first because the restore steps below read treatmentSelectorView. inject
        // must also precede them, since they use preferencesManager.
        super.onStart();
        inject();
        initListeners();
        setLastUsedTreatment(); // From shared preferences, last used treatment.
        setFavoriteTreatment(); // From shared preferences, last favorite selected treatment.
    }

    private void inject() {
        // Fills deviceManager and preferencesManager, which stay null until this runs.
        component.inject(this);
    }

    private void initListeners() {
        // The favourite is read back from the widget, so what gets saved is whatever the widget
        // holds after the star click.
        treatmentSelectorView.setOnStarClickListener(button -> saveFavoriteTreatment());
    }

    /**
     * Sets last used treatment in the widget view. It also saves this treatment
     * in shared preferences.
     *
     * @param treatment the treatment selected by the user
     */
    void setAsLastUsed(TreatmentPresenter.Treatment treatment) {
        treatmentSelectorView.setLastUsed(treatment);
        saveLastUsedTreatment();
    }

    /**
     * Saves last used treatment in shared preferences.
     */
    private void saveLastUsedTreatment() {
        // Uses the same key that setLastUsedTreatment reads, so the two strings must stay
        // identical.
        preferencesManager.setValue("last.used.treatment", treatmentSelectorView.getLastUsedTreatment());
    }

    /**
     * Sets last used treatment in the widget view. If not present in preferences, the method
     * will set the default treatment specified in {@link TreatmentSelectorView}.
     */
    private void setLastUsedTreatment() {
        // The widget's current value is the fallback, so a missing preference leaves the default
        // in place. The result is cast, so the stored value must be a Treatment.
        TreatmentPresenter.Treatment lastUsedTreatment = (TreatmentPresenter.Treatment) preferencesManager.getValue(
                "last.used.treatment",
                treatmentSelectorView.getLastUsedTreatment());

        treatmentSelectorView.setLastUsed(lastUsedTreatment);
    }

    /**
     * Loads and sets, from shared preferences, the favorite treatment selected by the user and
     * focuses it. If there is no previous treatment saved on preferences, this method will set
     * the default one from {@link TreatmentSelectorView}.
     */
    private void setFavoriteTreatment() {
        TreatmentPresenter.Treatment favoriteTreatment = (TreatmentPresenter.Treatment) preferencesManager.getValue(
                "favorite.treatment",
                treatmentSelectorView.getFavoriteTreatment());

        treatmentSelectorView.setFavoriteTreatment(favoriteTreatment);
        treatmentSelectorView.setFocused(favoriteTreatment);
    }

    /**
     * Saves favorite treatment into shared preferences.
     */
    private void saveFavoriteTreatment() {
        // Uses the same key that setFavoriteTreatment reads.
        preferencesManager.setValue("favorite.treatment", treatmentSelectorView.getFavoriteTreatment());
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Releases the view bindings, so the bound fields are null afterwards.
        super.onDestroy();
    }

    @OnClick(R.id.start_treatment_fragment_start_treatment_btn)
    void onStartTreatmentClick() {
        final TreatmentPresenter.Treatment selectedTreatment = treatmentSelectorView.getSelectedTreatment();
        // Only the four programs send a command; any other value sends nothing. A null selection
        // throws at the switch.
        switch (selectedTreatment) {
            case PROGRAM_1:
                deviceManager.sendCommand(DeviceManager.DeviceCommand.RUN_PROGRAM_1);
                break;
            case PROGRAM_2:
                deviceManager.sendCommand(DeviceManager.DeviceCommand.RUN_PROGRAM_2);
                break;
            case PROGRAM_3:
                deviceManager.sendCommand(DeviceManager.DeviceCommand.RUN_PROGRAM_3);
                break;
            case PROGRAM_4:
                deviceManager.sendCommand(DeviceManager.DeviceCommand.RUN_PROGRAM_4);
                break;
        }
    }

    /**
     * The connected and disconnected states toggle the same four views in opposite ways, so keep
     * both methods in step when adding views.
     */
    void onPrepareDeviceConnected() {
        deviceNotFoundContainer.setVisibility(View.GONE);
        treatmentContainer.setVisibility(View.VISIBLE);
        treatmentSelectorView.setEnabled(true);
        batteryView.setVisibility(View.VISIBLE);
    }

    void onPrepareDeviceDisconnected() {
        deviceNotFoundContainer.setVisibility(View.VISIBLE);
        treatmentContainer.setVisibility(View.GONE);
        treatmentSelectorView.setEnabled(false);
        batteryView.setVisibility(View.GONE);
    }

    void onNotifyBatteryUpdateEvent(ALDevice.BatteryLevel batteryLevel) {
        batteryView.setBatteryLevel(batteryLevel);
    }
}
