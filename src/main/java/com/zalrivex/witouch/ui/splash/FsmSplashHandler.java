/*
 * Runs the splash-screen startup sequence as a state machine. It checks Bluetooth, optionally
 * shows a dialog and enables it, checks and requests location permission, checks whether location
 * is on, optionally shows a dialog and enables it, then reaches the final state. The caller feeds
 * String events into a TinyMachine that holds this handler, and each per-state method maps an
 * event to at most one transitionTo call, ignoring anything else. Entry and exit methods, chosen
 * by the annotation's type, call FsmSplashListener so the UI does the work for that step.
 */
package com.zalrivex.witouch.ui.splash;

import com.soltevan.StateHandler;
import com.soltevan.TinyMachine;

class FsmSplashHandler {
    /**
     * Events are matched with equals, so the exact string matters. An event that no branch of the
     * current state matches leaves the state unchanged.
     */
    static final String CHECK_BLUETOOTH_EVENT = "transition.check.bluetooth";
    static final String DISPLAY_ENABLE_BLUETOOTH_DIALOG_EVENT = "transition.display.enable.bluetooth.dialog";
    static final String ENABLING_BLUETOOTH_EVENT = "transition.enabling.bluetooth";
    static final String CHECK_LOCATION_PERMISSION_EVENT = "transition.check.location.permission";
    static final String ENABLING_LOCATION_PERMISSION_EVENT = "transition.enabling.location.permission";
    static final String CHECK_LOCATION_ON_EVENT = "transition.check.location.on";
    static final String DISPLAY_ENABLE_LOCATION_DIALOG_EVENT = "transition.display.enable.location.dialog";
    static final String ENABLING_LOCATION_ON_EVENT = "transition.enabling.location.on";
    static final String FINISH_EVENT = "transition.finish.event";
    static final String TRANSITION_TO_INITIAL_STATE = "transition.initial.state";

    // Estados
    static final int STATE_INITIAL = 0;
    static final int STATE_CHECK_BLUETOOTH = 1;
    static final int STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG = 2;
    static final int STATE_ENABLING_BLUETOOTH = 3;
    static final int STATE_CHECK_LOCATION_PERMISSION = 4;
    static final int STATE_ENABLING_LOCATION_PERMISSION = 5;
    static final int STATE_CHECK_LOCATION_ON = 6;
    static final int STATE_DISPLAY_ENABLE_LOCATION_DIALOG = 7;
    static final int STATE_ENABLING_LOCATION_ON = 8;
    static final int STATE_CANCELED = 9;
    static final int STATE_FINAL = 10;

    /**
     * All entry and exit handlers call this listener, so it must be set before the machine runs
     * any of them.
     */
    private final FsmSplashListener listener;

    FsmSplashHandler(FsmSplashListener listener) {
        this.listener = listener;
    }

    // State Initial
    @StateHandler(state = STATE_INITIAL)
    public void onEventStateInitial(String event, TinyMachine tm) {
        // Only CHECK_BLUETOOTH_EVENT leaves the initial state, and arriving in
        // STATE_CHECK_BLUETOOTH triggers its entry check.
        if (CHECK_BLUETOOTH_EVENT.equals(event)) tm.transitionTo(STATE_CHECK_BLUETOOTH);
    }

    // State Check Bluetooth
    @StateHandler(state = STATE_CHECK_BLUETOOTH)
    public void onEventStateCheckBluetooth(String event, TinyMachine tm) {
        // There are two exits: one goes to the enable-Bluetooth dialog, and the other skips the
        // whole Bluetooth branch and goes straight to the location permission check.
        if (DISPLAY_ENABLE_BLUETOOTH_DIALOG_EVENT.equals(event)) tm.transitionTo(STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG);
        if (CHECK_LOCATION_PERMISSION_EVENT.equals(event)) tm.transitionTo(STATE_CHECK_LOCATION_PERMISSION);
    }

    @StateHandler(state = STATE_CHECK_BLUETOOTH, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateCheckBluetooth() {
        // Nothing here advances the state; the outcome of the check must come back as one of the
        // two events handled above.
        listener.onCheckBluetoothState();
    }

    // State Display Enable Bluetooth Dialog
    @StateHandler(state = STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG)
    public void onEventStateDisplayEnableBluetoothDialog(String event, TinyMachine tm) {
        if (ENABLING_BLUETOOTH_EVENT.equals(event)) tm.transitionTo(STATE_ENABLING_BLUETOOTH);
    }

    @StateHandler(state = STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateDisplayEnableBluetoothDialog() {
        listener.onDisplayEnableBluetoothDialog();
    }

    @StateHandler(state = STATE_DISPLAY_ENABLE_BLUETOOTH_DIALOG, type = StateHandler.Type.OnExit)
    public void onEventExitStateDisplayEnableBluetoothDialog() {
        // Hiding on exit ties the dialog's lifetime to this state, so it is dismissed by the
        // transition itself.
        listener.onHideEnableBluetoothDialog();
    }

    // State Enabling Bluetooth
    @StateHandler(state = STATE_ENABLING_BLUETOOTH)
    public void onEventStateEnablingBluetooth(String event, TinyMachine tm) {
        // Only CHECK_LOCATION_PERMISSION_EVENT leaves this state; there is no route back to the
        // Bluetooth dialog.
        if (CHECK_LOCATION_PERMISSION_EVENT.equals(event)) tm.transitionTo(STATE_CHECK_LOCATION_PERMISSION);
    }

    @StateHandler(state = STATE_ENABLING_BLUETOOTH, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateEnablingBluetooth() {
        // The progress dialog is shown before enabling starts, and the exit handler below hides
        // it.
        listener.onDisplayEnableBluetoothProgressDialog();
        listener.onEnableBluetooth();
    }

    @StateHandler(state = STATE_ENABLING_BLUETOOTH, type = StateHandler.Type.OnExit)
    public void onEventExitStateEnablingBluetooth() {
        listener.onHideEnableBluetoothProgressDialog();
    }

    // State Check Location Permission
    @StateHandler(state = STATE_CHECK_LOCATION_PERMISSION)
    public void onEventStateCheckLocationPermission(String event, TinyMachine tm) {
        if (ENABLING_LOCATION_PERMISSION_EVENT.equals(event)) tm.transitionTo(STATE_ENABLING_LOCATION_PERMISSION);
        // CHECK_LOCATION_ON_EVENT skips the request state; both routes end in
        // STATE_CHECK_LOCATION_ON.
        if (CHECK_LOCATION_ON_EVENT.equals(event)) tm.transitionTo(STATE_CHECK_LOCATION_ON);
    }


    @StateHandler(state = STATE_CHECK_LOCATION_PERMISSION, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateCheckLocationPermission() {
        listener.onCheckLocationPermission();
    }


    // State Enabling Location Permission
    @StateHandler(state = STATE_ENABLING_LOCATION_PERMISSION)
    public void onEventStateEnablingLocationPermission(String event, TinyMachine tm) {
        // Only CHECK_LOCATION_ON_EVENT leaves, so the location-on check always follows the
        // permission request.
        if (CHECK_LOCATION_ON_EVENT.equals(event)) tm.transitionTo(STATE_CHECK_LOCATION_ON);
    }


    @StateHandler(state = STATE_ENABLING_LOCATION_PERMISSION, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateEnablingLocationPermission() {
        listener.onEnableLocationPermission();
    }

    // State Check Location ON
    @StateHandler(state = STATE_CHECK_LOCATION_ON)
    public void onEventStateCheckLocationOn(String event, TinyMachine tm) {
        if (DISPLAY_ENABLE_LOCATION_DIALOG_EVENT.equals(event)) tm.transitionTo(STATE_DISPLAY_ENABLE_LOCATION_DIALOG);
        // FINISH_EVENT here ends the sequence without showing the location dialog.
        if (FINISH_EVENT.equals(event)) tm.transitionTo(STATE_FINAL);
    }


    @StateHandler(state = STATE_CHECK_LOCATION_ON, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateCheckLocationOn() {
        listener.onCheckLocationTurnedOn();
    }

    // State Display Enable Location Dialog
    @StateHandler(state = STATE_DISPLAY_ENABLE_LOCATION_DIALOG)
    public void onEventStateDisplayEnableLocationDialog(String event, TinyMachine tm) {
        if (ENABLING_LOCATION_ON_EVENT.equals(event)) tm.transitionTo(STATE_ENABLING_LOCATION_ON);
    }


    @StateHandler(state = STATE_DISPLAY_ENABLE_LOCATION_DIALOG, type = StateHandler.Type.OnEntry)
    public void onEventEntrytateDisplayEnableLocationDialog() {
        listener.onDisplayLocationDialog();
    }

    // State Enabling Location ON
    @StateHandler(state = STATE_ENABLING_LOCATION_ON)
    public void onEventStateEnablingLocationOn(String event, TinyMachine tm) {
        if (FINISH_EVENT.equals(event)) tm.transitionTo(STATE_FINAL);
        // This branch lets the dialog and enabling states loop until FINISH_EVENT arrives, for
        // example dialog, enabling, dialog, enabling, final.
        if (DISPLAY_ENABLE_LOCATION_DIALOG_EVENT.equals(event)) tm.transitionTo(STATE_DISPLAY_ENABLE_LOCATION_DIALOG);
    }


    @StateHandler(state = STATE_ENABLING_LOCATION_ON, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateEnablingLocationOn() {
        listener.onEnableLocation();
    }

    // State Final
    @StateHandler(state = STATE_FINAL, type = StateHandler.Type.OnEntry)
    public void onEventEntryStateFinal() {
        // STATE_FINAL has only an entry handler, so events sent after it cause no further
        // transitions.
        listener.onEndState();
    }
}
