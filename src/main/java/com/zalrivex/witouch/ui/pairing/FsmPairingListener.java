package com.zalrivex.witouch.ui.pairing;

/**
 * Callbacks from FsmPairingHandler, fired as states are entered or left. The implementer does the
 * real work and reports the outcome by sending the next event to the machine.
 */
interface FsmPairingListener {
    //region INITIAL STATE
    void onInitialState();
    //endregion

    //region CHECK BLUETOOTH STATE
    void onCheckBluetoothState();
    //endregion

    //region DISPLAY ENABLE BLUETOOTH DIALOG STATE
    void onDisplayEnableBluetoothDialog();

    void onHideEnableBluetoothDialog();
    //endregion

    //region ENABLING BLUETOOTH PROGRESS
    void onEnableBluetooth();

    /**
     * On entering the enabling state, this is called before onEnableBluetooth. The matching hide
     * comes when that state is left.
     */
    void onDisplayEnableBluetoothProgressDialog();

    void onHideEnableBluetoothProgressDialog();
    //endregion

    //region CHECK LOCATION PERMISSION
    void onCheckLocationPermission();
    //endregion

    //region ENABLING LOCATION PERMISSION STATE

    void onEnableLocationPermission();

    void onCanceledState();

    //endregion

    //region CHECK LOCATION ON STATE

    void onCheckLocationTurnedOn();
    //endregion

    //region DISPLAY ENABLE LOCATION DIALOG STATE
    void onDisplayLocationDialog();


    //endregion

    //region ENABLING LOCATION STATE
    void onEnableLocation();
    //endregion

    //region SEARCHING NEW DEVICE STATE
    void onStartSearchingForNewDevice();
    //endregion


    //region NEW DEVICE NOT FOUND STATE

    void onNewDeviceNotFound();

    //endregion

    //region NEW DEVICE FOUND STATE

    void onNewDeviceFound();

    //endregion

}
