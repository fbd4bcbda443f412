/*
 * Receives the callbacks fired by FsmSplashHandler's entry and exit handlers. Every method returns
 * void, so check results must reach the machine as new events.
 */
package com.zalrivex.witouch.ui.splash;

interface FsmSplashListener {
    void onCheckBluetoothState();

    void onDisplayEnableBluetoothDialog();

    void onHideEnableBluetoothDialog();

    void onDisplayEnableBluetoothProgressDialog();

    void onHideEnableBluetoothProgressDialog();

    void onCheckLocationPermission();

    void onEnableLocationPermission();

    void onCheckLocationTurnedOn();

    void onDisplayLocationDialog();

    void onCanceledState();

    void onEndState();

    void onEnableBluetooth();

    void onEnableLocation();
}
