/*
 * Exposes the Bluetooth objects that the running application's Dagger component hands out, so
 * Robolectric tests drive the app's own RxBluetooth, DeviceManager and DeviceDiscoveryManager
 * rather than hand-built ones. Tests create one BtGraph in setUp and read its fields from there
 * on.
 */
package bt.sdk;

import android.bluetooth.BluetoothAdapter;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;

import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.ui.WiTouchApplication;

import org.robolectric.RuntimeEnvironment;

/**
 * The Bluetooth part of the application graph, as WiTouchApplication's component builds it.
 */
public class BtGraph {

    /**
     * Read from the application Robolectric created for the test; the initializers that follow use
     * it, which works because Java runs field initializers in declaration order.
     */
    private final ApplicationComponent component =
            ((WiTouchApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    /** The adapter BluetoothModule provides. */
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public final RxBluetooth rxBluetooth = component.rxBluetooth();
    public final DeviceManager deviceManager = component.deviceManager();
    public final DeviceDiscoveryManager discoveryManager = component.deviceDiscoveryManager();
}
