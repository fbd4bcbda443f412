/*
 * A manual test screen that drives the Bluetooth device layer directly from buttons. Every button
 * in the @OnClick list reaches onClick, which switches on the view id and calls discovery,
 * connection, command, bonding, bond-status or pairing operations on the injected objects.
 * Injection fills the fields through initializeInjectors, and onCreate then builds an
 * RxDevicePairingHelper from them for the pairing button. Asynchronous results are only written to
 * the debug log, and bond-status checks are shown as a toast. Two hard-coded hardware addresses
 * are used, one by the dongle buttons and one by the real-device buttons.
 */
package com.zalrivex.witouch.ui.test;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import butterknife.OnClick;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.home.DaggerHomeComponent;
import com.zalrivex.witouch.internal.di.home.HomeComponent;
import com.zalrivex.witouch.ui.base.BaseActivity;
import com.zalrivex.witouch.ui.pairing.RxDevicePairingHelper;

import javax.inject.Inject;

public class TestActivity extends BaseActivity {

    /**
     * Assigned by TestActivity_MembersInjector, which writes each field directly; that is why the
     * injected fields are package-visible instead of private.
     */
    @Inject
    DeviceManager deviceManager;

    @Inject
    DeviceDiscoveryManager deviceDiscoveryManager;

    @Inject
    RxBluetooth rxBluetooth;

    @Inject
    DeviceProvider deviceProvider;

    @Inject
    Logger logger;

    /**
     * Built once and kept, so a repeated initializeInjectors call reuses it, while inject(this)
     * still reassigns all injected fields each time.
     */
    private HomeComponent component;

    /**
     * Null until onCreate runs; only the pairing case of onClick uses it.
     */
    private RxDevicePairingHelper rxDevicePairingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads five injected fields, so injection has to be complete by the time super.onCreate
        // returns, or the helper would receive null dependencies.
        rxDevicePairingHelper = new RxDevicePairingHelper(rxBluetooth, deviceDiscoveryManager, deviceManager, deviceProvider, logger);
    }

    @Override
    protected void initializeInjectors() {
        if (component == null) {
            component = DaggerHomeComponent.builder().applicationComponent(getApplicationComponent()).build();
        }

        component.inject(this);
    }

    @Override
    protected void initializePresenter() {
    }

    @Override
    protected void initializeActionBar() {
    }

    @Override
    protected void initializeView() {
    }

    @Override
    protected int getLayoutId() {
        // The layout must define all fifteen ids in the @OnClick list, because the view binding
        // looks each one up as required.
        return R.layout.test_activity;
    }

    /**
     * All these ids share one handler; an id added here without a case in the switch below is
     * bound but does nothing when clicked.
     */
    @OnClick({R.id.start_scanning_btn,
            R.id.stop_scanning_btn,
            R.id.connect_to_usb_dongle_btn,
            R.id.send_start_treatment_command_btn,
            R.id.send_stop_treatment_command_btn,
            R.id.disconnect_device_btn,
            R.id.connect_to_real_device_btn,
            R.id.bond_usb_dongle_btn,
            R.id.bond_real_device_btn,
            R.id.get_device_state_btn,
            R.id.bond_status_real_device_btn,
            R.id.pair_to_new_device_btn,
            R.id.unbond_usb_dongle_btn,
            R.id.unbond_real_device_btn,
            R.id.bond_status_usb_dongle_btn})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_scanning_btn:
                // Uses the manager's own default timeout and unit rather than a value chosen here.
                deviceDiscoveryManager.startDiscovery(DeviceDiscoveryManager.DEFAULT_SCAN_TIMEOUT, DeviceDiscoveryManager.DEFAULT_SCAN_TIMEUNIT);
                break;
            case R.id.stop_scanning_btn:
                deviceDiscoveryManager.stopDiscovery();
                break;
            case R.id.connect_to_usb_dongle_btn:
                // Connects by the address shared with the other dongle buttons; the real-device
                // buttons use the other address.
                deviceManager.connect("02:00:00:00:00:02");
                break;
            case R.id.send_start_treatment_command_btn:
                // RUN_PROGRAM_1 and STOP_TREATMENT go through the same sendCommand call with no
                // address, so which device receives them is decided inside DeviceManager.
                deviceManager.sendCommand(DeviceManager.DeviceCommand.RUN_PROGRAM_1);
                break;
            case R.id.send_stop_treatment_command_btn:
                deviceManager.sendCommand(DeviceManager.DeviceCommand.STOP_TREATMENT);
                break;
            case R.id.disconnect_device_btn:
                deviceManager.disconnect();
                break;
            case R.id.connect_to_real_device_btn:
                deviceManager.connect("02:00:00:00:00:01");
                break;
            case R.id.bond_usb_dongle_btn:
                // getRemoteDevice returns a device object for any valid address, even one the
                // adapter has never seen, so this does not check that the dongle is present.
                BluetoothDevice bluetoothDeviceUsb = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:00:00:00:00:02");
                // Each bond status the stream emits is logged as it arrives; nothing else reacts
                // to it.
                rxBluetooth.bond(bluetoothDeviceUsb).subscribe(status -> {
                    Log.d("TestActivity", "Current bondstatus: " + status);
                });
                break;
            case R.id.bond_real_device_btn:
                BluetoothDevice bluetoothDeviceReal = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:00:00:00:00:01");
                rxBluetooth.bond(bluetoothDeviceReal).subscribe(status -> {
                    Log.d("TestActivity", "Current bondstatus: " + status);
                });
                break;
            case R.id.get_device_state_btn:
                Log.d("TestActivity", "Device: " + deviceManager.getDevice().toString());
                break;
            case R.id.bond_status_real_device_btn:
                // Stays null unless the address is found among bonded devices, and the toast then
                // shows NONE, so an absent address and BOND_NONE read the same. Example: a
                // matching device in BOND_BONDED sets BONDED, while no match leaves null and
                // prints NONE.
                String bondStatusReal = null;
                // getBondedDevices lists only devices already paired with this adapter, so the
                // loop is a search of that set.
                for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                    if (device.getAddress().equals("02:00:00:00:00:01")) {
                        switch (device.getBondState()) {
                            case BluetoothDevice.BOND_BONDED:
                                bondStatusReal = "BONDED";
                                break;
                            case BluetoothDevice.BOND_BONDING:
                                bondStatusReal = "BONDING";
                                break;
                            case BluetoothDevice.BOND_NONE:
                                bondStatusReal = "NONE";
                                break;
                        }
                    }
                }
                Toast.makeText(this, "Bond status: " + (bondStatusReal != null ? bondStatusReal : "NONE"), Toast.LENGTH_SHORT).show();
                break;
            case R.id.pair_to_new_device_btn:
                // Pairing events and errors are both only logged; the steps of pairing are decided
                // by the helper built in onCreate.
                rxDevicePairingHelper.pair().subscribe(
                        pairingEvent -> {
                            Log.d("TestActivity", "Current pairing event: " + pairingEvent);
                        },
                        throwable -> {
                            Log.d("TestActivity", "Error on TestActivity: " + throwable.toString());
                        });
                Log.d("", "");
                break;
            case R.id.unbond_usb_dongle_btn:
                BluetoothDevice bluetoothDeviceUsbUnbond = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:00:00:00:00:02");
                // Same address lookup as the bond case, but removeBond asks to drop the pairing
                // and each status it reports is logged.
                rxBluetooth.removeBond(bluetoothDeviceUsbUnbond).subscribe(status -> {
                    Log.d("TestActivity", "Current bondstatus: " + status);
                });
                break;
            case R.id.unbond_real_device_btn:
                BluetoothDevice bluetoothDeviceRealUnbond = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:00:00:00:00:01");
                rxBluetooth.removeBond(bluetoothDeviceRealUnbond).subscribe(status -> {
                    Log.d("TestActivity", "Current bondstatus: " + status);
                });
                break;
            case R.id.bond_status_usb_dongle_btn:
                // Same lookup as the real-device status case, matched against the dongle address
                // instead.
                String bondStatusUsb = null;
                for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                    if (device.getAddress().equals("02:00:00:00:00:02")) {
                        switch (device.getBondState()) {
                            case BluetoothDevice.BOND_BONDED:
                                bondStatusUsb = "BONDED";
                                break;
                            case BluetoothDevice.BOND_BONDING:
                                bondStatusUsb = "BONDING";
                                break;
                            case BluetoothDevice.BOND_NONE:
                                bondStatusUsb = "NONE";
                                break;
                        }
                    }
                }
                Toast.makeText(this, "Bond status: " + (bondStatusUsb != null ? bondStatusUsb : "NONE"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
