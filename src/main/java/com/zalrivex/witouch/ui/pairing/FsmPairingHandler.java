/*
 * Runs the device pairing flow as a TinyMachine state machine. Entry and exit handlers do no work
 * themselves: each calls a listener method named for its step. Events fired on the machine reach
 * the handler of the current state, which moves on through moveTo. The full path goes from
 * pre-initial to initial, checks and if needed enables Bluetooth, checks and requests location
 * permission, checks and if needed turns on location, then searches and ends in found or not
 * found. Most states also accept TRANSITION_TO_INITIAL_STATE to restart.
 */
package com.zalrivex.witouch.ui.pairing;

import com.bugfender.sdk.Bugfender;
import com.soltevan.StateHandler;
import com.soltevan.TinyMachine;

/**
 * Handler methods for the pairing state machine. OnEntry and OnExit methods take no event and only
 * notify the listener. Methods without a type receive every event in their state and pick
 * the next state. An event with no matching check leaves the state unchanged.
 */
class FsmPairingHandler {

    private static final String TAG = "FsmPairingHandler";

    /**
     * The only collaborator: every entry and exit handler forwards to it, and the class keeps no
     * other mutable state.
     */
    private final FsmPairingListener listener;

    //region States
    // Finite State Machine: States
    static final int STATE_PRE_INITIAL = -1;
    static final int STATE_INITIAL = 0;
    static final int STATE_CHECK_BLUETOOTH = 1;
    static final int STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG = 2;
    static final int STATE_ENABLING_BLUETOOTH = 3;
    static final int STATE_CHECK_LOCATION_PERMISSION = 4;
    static final int STATE_ENABLING_LOCATION_PERMISSION = 5;
    static final int STATE_CHECK_LOCATION_ON = 6;
    static final int STATE_DISPLAY_ENABLE_LOCATION_DIALOG = 7;
    static final int STATE_ENABLING_LOCATION_ON = 8;
    static final int STATE_SEARCHING_NEW_DEVICE = 9;
    static final int STATE_NEW_DEVICE_NOT_FOUND = 10;
    static final int STATE_NEW_DEVICE_FOUND = 11;
    static final int STATE_PREVIOUS_DEVICE_DISCONNECTING = 12;
    static final int STATE_NEW_DEVICE_CONFIGURING = 13;
    static final int STATE_NEW_DEVICE_CONFIGURED = 14;

    //endregion

    //region Transitions
    // Finite State Machine: Inputs

    static final String TRANSITION_TO_INITIAL_STATE = "transition.initial.state";
    /**
     * Events are matched with constant.equals(event), so only these exact strings cause a
     * transition; any other string, including null, matches nothing and leaves the state as it is.
     * All values differ, so at most one if-block in a handler fires per event.
     */
    static final String CHECK_BLUETOOTH_EVENT = "transition.check.bluetooth";
    static final String DISPLAY_ENABLE_BLUETOOTH_DIALOG_EVENT =
        "transition.display.enable.bluetooth.dialog";
    static final String ENABLING_BLUETOOTH_EVENT = "transition.enabling.bluetooth";
    static final String CHECK_LOCATION_PERMISSION_EVENT = "transition.check.location.permission";
    static final String ENABLING_LOCATION_PERMISSION_EVENT =
        "transition.enabling.location.permission";
    static final String CHECK_LOCATION_ON_EVENT ="transition.check.location.on";
    static final String DISPLAY_ENABLE_LOCATION_DIALOG_EVENT = "transition.display.enable.location.dialog";
    static final String ENABLING_LOCATION_ON_EVENT = "transition.enabling.location.on";
    static final String SEARCHING_NEW_DEVICE_EVENT = "transition.searching.device";
    static final String NEW_DEVICE_NOT_FOUND_EVENT = "transition.device.not.found";
    static final String NEW_DEVICE_FOUND_EVENT = "transition.device.found";
    //endregion


    FsmPairingHandler(FsmPairingListener listener) {
        // The listener is stored as given, without a null check; each entry or exit handler calls
        // it, so it must be set before the machine runs.
        this.listener = listener;
    }

    //region INITIAL STATE

    @StateHandler(state = STATE_PRE_INITIAL) public void
    onEventStatePreInitial(String event, TinyMachine machine) {
        // Pre-initial has no entry handler, so reaching it notifies nothing; this event is its
        // only way out.
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine, STATE_INITIAL);
        }
        Bugfender.d(TAG, "STATE_PREINITIAL");
    }

    /**
     * Runs on every arrival in STATE_INITIAL, whether from pre-initial or from a restart in a
     * later state, so the listener gets onInitialState each time.
     */
    @StateHandler(state = STATE_INITIAL, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateInitial() {
        Bugfender.d(TAG, "STATE_INITIAL");
        listener.onInitialState();
    }

    @StateHandler(state = STATE_INITIAL) public void
    onEventStateInitial(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_PREINITIAL");
        // From initial the flow either runs the Bluetooth and location checks or jumps straight to
        // searching. A TRANSITION_TO_INITIAL_STATE event here is ignored, as no check handles it.
        if (CHECK_BLUETOOTH_EVENT.equals(event)) {
            moveTo(machine, STATE_CHECK_BLUETOOTH);
        }
        if (SEARCHING_NEW_DEVICE_EVENT.equals(event)) {
            moveTo(machine, STATE_SEARCHING_NEW_DEVICE);
        }
    }
    //endregion

    //region CHECK BLUETOOTH STATE

    @StateHandler(state = STATE_CHECK_BLUETOOTH, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateCheckBluetooth() {
        Bugfender.d(TAG, "STATE_CHECK_BLUETOOTH");
        listener.onCheckBluetoothState();
    }

    @StateHandler(state = STATE_CHECK_BLUETOOTH) public void
    onEventStateCheckBluetooth(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_CHECK_BLUETOOTH");
        // Besides restart, the Bluetooth check leads either to the enable dialog or, skipping it,
        // straight to the location permission check.
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine, STATE_INITIAL);
        }
        if (DISPLAY_ENABLE_BLUETOOTH_DIALOG_EVENT.equals(event)) {
            moveTo(machine, STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG);
        }
        if (CHECK_LOCATION_PERMISSION_EVENT.equals(event)) {
            moveTo(machine, STATE_CHECK_LOCATION_PERMISSION);
        }
    }


    //endregion

    //region DISPLAY ENABLE BLUETOOTH DIALOG STATE

    @StateHandler(state = STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateDisplayEnableBluetoothDialog() {
        Bugfender.d(TAG, "STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG");
        listener.onDisplayEnableBluetoothDialog();
    }

    /**
     * Exit fires on either way out of this state, restart or ENABLING_BLUETOOTH_EVENT, so a shown
     * dialog is always followed by a hide call.
     */
    @StateHandler(state = STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG, type = StateHandler.Type.OnExit) public void
    onEventExitStateDisplayEnableBluetoothDialog() {
        Bugfender.d(TAG, "STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG");
        listener.onHideEnableBluetoothDialog();
    }

    @StateHandler(state = STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG) public void
    onEventStateDisplayEnableBluetoothDialog(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG");
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine, STATE_INITIAL);
        }
        if (ENABLING_BLUETOOTH_EVENT.equals(event)) {
            // Only the dialog state leads to enabling Bluetooth; the Bluetooth check cannot reach
            // STATE_ENABLING_BLUETOOTH directly.
            moveTo(machine, STATE_ENABLING_BLUETOOTH);
        }

    }
    //endregion

    //region ENABLING BLUETOOTH STATE
    @StateHandler(state = STATE_ENABLING_BLUETOOTH, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateEnablingBluetooth() {
        // The progress dialog is requested before Bluetooth enabling starts, and the exit handler
        // below hides it on both ways out: restart or CHECK_LOCATION_PERMISSION_EVENT.
        Bugfender.d(TAG, "STATE_ENABLING_BLUETOOTH");
        listener.onDisplayEnableBluetoothProgressDialog();
        listener.onEnableBluetooth();
    }

    @StateHandler(state = STATE_ENABLING_BLUETOOTH, type = StateHandler.Type.OnExit) public void
    onEventExitStateEnablingBluetooth() {
        Bugfender.d(TAG, "STATE_ENABLING_BLUETOOTH");
        listener.onHideEnableBluetoothProgressDialog();
    }

    @StateHandler(state = STATE_ENABLING_BLUETOOTH) public void
    onEventStateEnablingBluetooth(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_ENABLING_BLUETOOTH");
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine, STATE_INITIAL);
        }
        // Once enabled, the flow rejoins the path the Bluetooth check takes when it skips the
        // dialog.
        if (CHECK_LOCATION_PERMISSION_EVENT.equals(event)) {
            moveTo(machine, STATE_CHECK_LOCATION_PERMISSION);
        }
    }

    //endregion

    //region CHECK LOCATION PERMISSION STATE

    @StateHandler(state = STATE_CHECK_LOCATION_PERMISSION, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateCheckLocationPermission() {
        Bugfender.d(TAG, "STATE_CHECK_LOCATION_PERMISSION");
        listener.onCheckLocationPermission();
    }

    /**
     * Three exits: restart, a permission request, or straight to the location-on check.
     */
    @StateHandler(state = STATE_CHECK_LOCATION_PERMISSION) public void onEventStateCheckLocationPermission(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_CHECK_LOCATION_PERMISSION");
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine,STATE_INITIAL);
        }
        if (ENABLING_LOCATION_PERMISSION_EVENT.equals(event)) {
            moveTo(machine,STATE_ENABLING_LOCATION_PERMISSION);
        }
        if(CHECK_LOCATION_ON_EVENT.equals(event)) {
            moveTo(machine,STATE_CHECK_LOCATION_ON);
        }
    }
    //endregion


    //region ENABLE LOCATION PERMISSION STATE

    @StateHandler(state = STATE_ENABLING_LOCATION_PERMISSION, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateEnablingLocationPermission() {
        Bugfender.d(TAG, "STATE_ENABLING_LOCATION_PERMISSION");
        listener.onEnableLocationPermission();
    }

    /**
     * After the request only CHECK_LOCATION_ON_EVENT moves forward; any other outcome has to be
     * signalled by a restart, because no other event is handled here.
     */
    @StateHandler(state = STATE_ENABLING_LOCATION_PERMISSION) public void onEventStateEnablingLocationPermission(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_ENABLING_LOCATION_PERMISSION");
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine,STATE_INITIAL);
        }
        if (CHECK_LOCATION_ON_EVENT.equals(event)) {
            moveTo(machine,STATE_CHECK_LOCATION_ON);
        }
    }
    //endregion



    //region CHECK LOCATION ON STATE

    @StateHandler(state = STATE_CHECK_LOCATION_ON, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateCheckLocationOn() {
        Bugfender.d(TAG, "STATE_PREINITIAL");
        listener.onCheckLocationTurnedOn();
    }

    /**
     * Mirrors the Bluetooth check: besides restart, this state leads either to the location dialog
     * or directly to searching.
     */
    @StateHandler(state = STATE_CHECK_LOCATION_ON) public void
    onEventStateCheckLocationOn(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_PREINITIAL");
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine,STATE_INITIAL);
        }
        if (DISPLAY_ENABLE_LOCATION_DIALOG_EVENT.equals(event)) {
            moveTo(machine,STATE_DISPLAY_ENABLE_LOCATION_DIALOG);
        }

        if (SEARCHING_NEW_DEVICE_EVENT.equals(event)) {
            moveTo(machine,STATE_SEARCHING_NEW_DEVICE);
        }
    }

    //endregion


    //region DISPLAY ENABLE LOCATION DIALOG STATE
    @StateHandler(state = STATE_DISPLAY_ENABLE_LOCATION_DIALOG, type = StateHandler.Type.OnEntry) public void
    onEventEntrytateDisplayEnableLocationDialog() {
        // Unlike the Bluetooth dialog state, this one has no OnExit handler, so leaving it makes
        // no listener call.
        Bugfender.d(TAG, "STATE_DISPLAY_ENABLE_LOCATION_DIALOG");
        listener.onDisplayLocationDialog();
    }

    @StateHandler(state = STATE_DISPLAY_ENABLE_LOCATION_DIALOG) public void
    onEventStateDisplayEnableLocationDialog(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_DISPLAY_ENABLE_LOCATION_DIALOG");
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine,STATE_INITIAL);
        }
        if (ENABLING_LOCATION_ON_EVENT.equals(event)) {
            moveTo(machine,STATE_ENABLING_LOCATION_ON);
        }
    }
    //endregion

    //region ENABLING LOCATION STATE

    @StateHandler(state = STATE_ENABLING_LOCATION_ON, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateEnablingLocationOn() {
        Bugfender.d(TAG, "STATE_ENABLING_LOCATION_ON");
        // Only onEnableLocation is called here; no progress dialog is requested, unlike the
        // Bluetooth enabling state.
        listener.onEnableLocation();
    }

    @StateHandler(state = STATE_ENABLING_LOCATION_ON) public void
    onEventStateEnablingLocationOn(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_ENABLING_LOCATION_ON");
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine,STATE_INITIAL);
        }
        if (SEARCHING_NEW_DEVICE_EVENT.equals(event)) {
            moveTo(machine,STATE_SEARCHING_NEW_DEVICE);
        }
        // Besides restart and searching, this state can go back to the dialog, so dialog and
        // enabling can alternate any number of times before the search starts.
        if (DISPLAY_ENABLE_LOCATION_DIALOG_EVENT.equals(event)) {
            moveTo(machine,STATE_DISPLAY_ENABLE_LOCATION_DIALOG);
        }
    }


    //endregion

    //region STATE SEARCHING NEW DEVICE

    @StateHandler(state = STATE_SEARCHING_NEW_DEVICE, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateSearchingDevice() {
        Bugfender.d(TAG, "STATE_SEARCHING_NEW_DEVICE");
        listener.onStartSearchingForNewDevice();
    }

    /**
     * Searching has exactly two exits, found and not found; TRANSITION_TO_INITIAL_STATE is not
     * handled here, so a restart during a search is ignored until one of them arrives.
     */
    @StateHandler(state = STATE_SEARCHING_NEW_DEVICE) public void
    onEventStateSearchingDevice(String event, TinyMachine machine) {
        Bugfender.d(TAG, "STATE_SEARCHING_NEW_DEVICE");
        if (NEW_DEVICE_NOT_FOUND_EVENT.equals(event)) {
            moveTo(machine,STATE_NEW_DEVICE_NOT_FOUND);
        }

        if (NEW_DEVICE_FOUND_EVENT.equals(event)) {
            moveTo(machine,STATE_NEW_DEVICE_FOUND);
        }


    }





    //endregion

    //region STATE NEW DEVICE NOT FOUND

    @StateHandler(state = STATE_NEW_DEVICE_NOT_FOUND, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateDeviceNotFound() {
        Bugfender.d(TAG, "STATE_NEW_DEVICE_NOT_FOUND");
        Bugfender.d("FsmPairingHandler", "Not device found");
        listener.onNewDeviceNotFound();
    }

    @StateHandler(state = STATE_NEW_DEVICE_NOT_FOUND) public void
    onEventStateDeviceNotFound(String event, TinyMachine machine) {
        // From not found the search can be retried, which enters STATE_SEARCHING_NEW_DEVICE again
        // and so calls onStartSearchingForNewDevice again, or the flow can restart.
        Bugfender.d(TAG, "STATE_NEW_DEVICE_NOT_FOUND");
        if (SEARCHING_NEW_DEVICE_EVENT.equals(event)) {
            moveTo(machine,STATE_SEARCHING_NEW_DEVICE);
        }
        if (TRANSITION_TO_INITIAL_STATE.equals(event)) {
            moveTo(machine,STATE_INITIAL);
        }
    }


    //endregion


    //region STATE NEW DEVICE FOUND

    @StateHandler(state = STATE_NEW_DEVICE_FOUND, type = StateHandler.Type.OnEntry) public void
    onEventEntryStateDeviceFound() {
        Bugfender.d("FsmPairingHandler", "New device found");
        listener.onNewDeviceFound();
    }

    /**
     * Every event is ignored here, restart included, so found is the final state of this machine.
     */
    @StateHandler(state = STATE_NEW_DEVICE_FOUND) public void
    onEventStateDeviceFound(String event, TinyMachine machine) {
    }
    //endregion



    private void moveTo(TinyMachine machine, int state) {
        Bugfender.d(TAG,String.valueOf(state));
        machine.transitionTo(state);
    }

}
