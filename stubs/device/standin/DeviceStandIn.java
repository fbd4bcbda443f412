// Stand-in for the Bluetooth LE treatment device, on Robolectric's Bluetooth shadows (test scope); see the class comment.
package standin;

import static bt.sdk.model.ALDeviceUuids.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the BLE treatment device (test scope), written on Robolectric's Bluetooth shadows,
 * so the app's real RxAndroidBle scans, connects, reads, writes and gets notifications from it.
 *
 * It holds the service ALDeviceUuids.SERVICE_ID with its 15 characteristics as raw bytes (one
 * byte: status 1 running / 2 paused / 3 idle, running program 0-4, intensity 0-15, battery 1-5;
 * two bytes big-endian: remaining seconds and the statistics; bytes shown as hex for firmware,
 * hardware and serial number). It acts on the opcodes written to the program control
 * characteristic (ALCommands): 0x01-0x04 run program N (running, 20 minutes, intensity 1, session
 * counters +1), 0x12 pause, 0x13 resume, 0x11 stop, 0x21 / 0x22 intensity up / down while running.
 * Each changed value is notified to a connected app that enabled notifications for it.
 * Time passes only through passSeconds(n): while running the remaining time counts down, each full
 * minute adds to the total duration statistic (minutes), every 5 minutes the battery drops one
 * level (not below 1), and at 0 the device goes idle.
 * It starts idle, battery 4 of 5, firmware 01.04.02, hardware 02.01, serial 20.17.0a.bc, and a
 * history of 12 sessions (programs 1-4: 5, 4, 2, 1) and 300 minutes.
 *
 * API (call from the test thread; Bluetooth must be on: shadowOf(adapter).setEnabled(true); a scan
 * also needs the app's BLUETOOTH_SCAN grant):
 *   new DeviceStandIn(mac)        the device, named "Bluetooth TENS Therapy", not bonded
 *   advertise(on)                 sends its advertisement to running scans every 20 ms
 *   acceptConnections(on)         answers connection attempts (on by default)
 *   refuseConnections(status)     answers connection attempts with that GATT error status
 *   bondedBefore()                marks it as paired earlier (bonded, in the adapter's bonded set)
 *   passSeconds(n)                lets n seconds of treatment time pass
 *   status(), runningProgram(), intensity(), totalSessions(), totalMinutes(),
 *   programSessions(n), isBonded(), isConnected(), device()        its state
 *   close()                       stops its radio thread (call in @After)
 *   DeviceStandIn.idleUntil(cond, ms)  idles the main looper until cond holds (RxAndroidBle works
 *                                 on its own threads, main-thread work runs only when idled)
 * Bonding: the app's createBond()/removeBond() are seen by the radio thread, which then sends
 * ACTION_BOND_STATE_CHANGED (BONDING then BONDED, or NONE) on the main looper and updates the
 * adapter's bonded set.
 */
public class DeviceStandIn {

  public static final String NAME = "Bluetooth TENS Therapy";
  public static final int RUNNING = 1, PAUSED = 2, IDLE = 3;
  private static final int PROGRAM_SECONDS = 20 * 60;
  private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
  private final BluetoothDevice device;
  private final BluetoothGattService service =
      new BluetoothGattService(SERVICE_ID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
  private final Map<UUID, BluetoothGattCharacteristic> chars = new LinkedHashMap<>();
  private final Set<UUID> notifying = new HashSet<>();
  private final Handler main = new Handler(Looper.getMainLooper());
  private final Thread radio;

  private volatile boolean advertising, accepting = true, closed;
  private volatile int refusalStatus;
  private BluetoothGatt gatt;
  private BluetoothGattCallback appCallback;
  private int bondState;
  private int status = IDLE, program, intensity, remaining, secondsInMinute, battery = 4, runSeconds;
  private int totalSessions = 12, totalMinutes = 300;
  private final int[] programSessions = {5, 4, 2, 1};

  public DeviceStandIn(String macAddress) {
    device = adapter.getRemoteDevice(macAddress);
    ShadowBluetoothDevice shadow = shadowOf(device);
    shadow.setName(NAME);
    shadow.setUuids(new ParcelUuid[] {new ParcelUuid(SERVICE_ID)});
    shadow.setCreatedBond(true);
    shadow.setGattConnectionInterceptor(this::onConnect);
    bondState = device.getBondState();

    add(PROGRAM_CONTROL_CHARACTERISTIC_ID, BluetoothGattCharacteristic.PROPERTY_WRITE, new byte[] {0});
    for (UUID id : new UUID[] {BATTERY_LEVEL_CHARACTERISTIC_ID, PROGRAM_STATUS_CHARACTERISTIC_ID,
        RUNNING_PROGRAM_CHARACTERISTIC_ID, INTENSITY_LEVEL_CHARACTERISTIC_ID,
        REMAINING_TIME_CHARACTERISTIC_ID, PROGRAM_TOTAL_COUNT_CHARACTERISTIC_ID,
        PROGRAM_TOTAL_DURATION_CHARACTERISTIC_ID, PROGRAM_1_STATISTIC_CHARACTERISTIC_ID,
        PROGRAM_2_STATISTIC_CHARACTERISTIC_ID, PROGRAM_3_STATISTIC_CHARACTERISTIC_ID,
        PROGRAM_4_STATISTIC_CHARACTERISTIC_ID}) {
      add(id, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
    }
    add(FW_REVISION_CHARACTERISTIC_ID, BluetoothGattCharacteristic.PROPERTY_READ, new byte[] {1, 4, 2});
    add(HW_REVISION_CHARACTERISTIC_ID, BluetoothGattCharacteristic.PROPERTY_READ, new byte[] {2, 1});
    add(SERIAL_NUMBER_CHARACTERISTIC_ID, BluetoothGattCharacteristic.PROPERTY_READ,
        new byte[] {0x20, 0x17, 0x0a, (byte) 0xbc});
    publish();

    radio = new Thread(this::radioLoop, "device-stand-in");
    radio.setDaemon(true);
    radio.start();
  }

  // ---- API ----

  public void advertise(boolean on) { advertising = on; }

  public void acceptConnections(boolean on) { accepting = on; }

  public void refuseConnections(int gattStatus) { refusalStatus = gattStatus; }

  public synchronized void bondedBefore() {
    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
    bondState = BluetoothDevice.BOND_BONDED;
    setBondedSet(true);
  }

  public synchronized void passSeconds(int seconds) {
    for (int i = 0; i < seconds && status == RUNNING; i++) {
      remaining--;
      if (++secondsInMinute == 60) {
        secondsInMinute = 0;
        totalMinutes++;
      }
      if (++runSeconds % 300 == 0 && battery > 1) {
        battery--;
      }
      if (remaining == 0) {
        status = IDLE;
        program = 0;
        intensity = 0;
      }
    }
    publish();
  }

  public synchronized int status() { return status; }
  public synchronized int runningProgram() { return program; }
  public synchronized int intensity() { return intensity; }
  public synchronized int totalSessions() { return totalSessions; }
  public synchronized int totalMinutes() { return totalMinutes; }
  public synchronized int programSessions(int n) { return programSessions[n - 1]; }
  public boolean isBonded() { return device.getBondState() == BluetoothDevice.BOND_BONDED; }
  public synchronized boolean isConnected() { return linked(); }
  public BluetoothDevice device() { return device; }

  public void close() {
    closed = true;
    radio.interrupt();
  }

  /** Idles the main looper (and waits for other threads) until the condition holds. */
  public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
    long end = System.currentTimeMillis() + timeoutMillis;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMillis + " ms");
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  // ---- the device ----

  private void add(UUID id, int properties, byte[] value) {
    int permissions = (properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
        ? BluetoothGattCharacteristic.PERMISSION_WRITE : BluetoothGattCharacteristic.PERMISSION_READ;
    BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id, properties, permissions);
    if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
      c.addDescriptor(new BluetoothGattDescriptor(CCCD,
          BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
    }
    c.setValue(value);
    service.addCharacteristic(c);
    chars.put(id, c);
  }

  private synchronized void onCommand(byte opcode) {
    if (opcode >= 0x01 && opcode <= 0x04) {
      status = RUNNING;
      program = opcode;
      intensity = 1;
      remaining = PROGRAM_SECONDS;
      secondsInMinute = 0;
      totalSessions++;
      programSessions[opcode - 1]++;
    } else if (opcode == 0x12 && status == RUNNING) {
      status = PAUSED;
    } else if (opcode == 0x13 && status == PAUSED) {
      status = RUNNING;
    } else if (opcode == 0x11) {
      status = IDLE;
      program = 0;
      intensity = 0;
      remaining = 0;
    } else if (opcode == 0x21 && status == RUNNING && intensity < 15) {
      intensity++;
    } else if (opcode == 0x22 && status == RUNNING && intensity > 1) {
      intensity--;
    }
    publish();
  }

  /** Stores the state as bytes and notifies each changed value. */
  private synchronized void publish() {
    set(BATTERY_LEVEL_CHARACTERISTIC_ID, new byte[] {(byte) battery});
    set(PROGRAM_STATUS_CHARACTERISTIC_ID, new byte[] {(byte) status});
    set(RUNNING_PROGRAM_CHARACTERISTIC_ID, new byte[] {(byte) program});
    set(INTENSITY_LEVEL_CHARACTERISTIC_ID, new byte[] {(byte) intensity});
    set(REMAINING_TIME_CHARACTERISTIC_ID, twoBytes(remaining));
    set(PROGRAM_TOTAL_COUNT_CHARACTERISTIC_ID, twoBytes(totalSessions));
    set(PROGRAM_TOTAL_DURATION_CHARACTERISTIC_ID, twoBytes(totalMinutes));
    set(PROGRAM_1_STATISTIC_CHARACTERISTIC_ID, twoBytes(programSessions[0]));
    set(PROGRAM_2_STATISTIC_CHARACTERISTIC_ID, twoBytes(programSessions[1]));
    set(PROGRAM_3_STATISTIC_CHARACTERISTIC_ID, twoBytes(programSessions[2]));
    set(PROGRAM_4_STATISTIC_CHARACTERISTIC_ID, twoBytes(programSessions[3]));
  }

  private void set(UUID id, byte[] value) {
    BluetoothGattCharacteristic c = chars.get(id);
    if (Arrays.equals(c.getValue(), value)) return;
    c.setValue(value);
    if (linked() && notifying.contains(id)) {
      appCallback.onCharacteristicChanged(gatt, c);
    }
  }

  /** The app's disconnect() or close() ends the link. */
  private boolean linked() {
    return gatt != null && !shadowOf(gatt).isClosed();
  }

  private static byte[] twoBytes(int value) {
    return ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort((short) value).array();
  }

  // ---- connection (runs inside connectGatt, on RxAndroidBle's thread) ----

  private void onConnect(BluetoothGatt newGatt) {
    if (!accepting) return;
    ShadowBluetoothGatt shadow = shadowOf(newGatt);
    if (refusalStatus != 0) {
      shadow.getGattCallback().onConnectionStateChange(newGatt, refusalStatus, BluetoothProfile.STATE_CONNECTED);
      return;
    }
    shadow.addDiscoverableService(service);
    for (BluetoothGattCharacteristic c : chars.values()) shadow.allowCharacteristicNotification(c);
    BluetoothGattCallback app = shadow.getGattCallback();
    shadow.setGattCallback(new Link(app));
    synchronized (this) {
      appCallback = app;
      gatt = newGatt;
      notifying.clear();
    }
    shadow.notifyConnection(device.getAddress());
  }

  /** Passes every callback on to the app and watches its writes. */
  private class Link extends BluetoothGattCallback {
    private final BluetoothGattCallback app;

    Link(BluetoothGattCallback app) { this.app = app; }

    @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        synchronized (DeviceStandIn.this) {
          if (gatt == g) gatt = null;
        }
      }
      app.onConnectionStateChange(g, status, newState);
    }

    @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }

    @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      app.onCharacteristicRead(g, c, status);
    }

    @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      byte[] written = c.getValue();
      app.onCharacteristicWrite(g, c, status);
      if (PROGRAM_CONTROL_CHARACTERISTIC_ID.equals(c.getUuid()) && written != null && written.length > 0) {
        onCommand(written[0]);
      }
    }

    @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      if (CCCD.equals(d.getUuid())) {
        synchronized (DeviceStandIn.this) {
          UUID id = d.getCharacteristic().getUuid();
          if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) notifying.add(id);
          else notifying.remove(id);
        }
      }
      app.onDescriptorWrite(g, d, status);
    }

    @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorRead(g, d, status); }
    @Override public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) { app.onReadRemoteRssi(g, rssi, status); }
    @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, status); }
  }

  // ---- radio thread: advertising and bond broadcasts ----

  private void radioLoop() {
    byte[] record = scanRecord();
    ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
    Object app = RuntimeEnvironment.getApplication();
    while (!closed && RuntimeEnvironment.getApplication() == app) { // a forgotten close() ends with the test
      if (advertising) {
        try {
          for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowAdapter.getLeScanCallbacks())) {
            cb.onLeScan(device, -55, record);
          }
        } catch (java.util.ConcurrentModificationException ignored) {
          // a scan started or stopped meanwhile; the next round gets it
        }
      }
      watchBond();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  /** The shadow's createBond()/removeBond() only flip the state; the device sends the broadcasts. */
  private synchronized void watchBond() {
    int now = device.getBondState();
    if (now == bondState) return;
    bondState = now;
    // The shadow's removeBond() makes its next createBond() fail; a real device takes a new bond.
    if (now == BluetoothDevice.BOND_NONE) shadowOf(device).setCreatedBond(true);
    setBondedSet(now == BluetoothDevice.BOND_BONDED);
    if (now == BluetoothDevice.BOND_BONDED) broadcast(BluetoothDevice.BOND_BONDING);
    broadcast(now);
  }

  private void setBondedSet(boolean bonded) {
    Set<BluetoothDevice> set = new HashSet<>(adapter.getBondedDevices());
    if (bonded) set.add(device); else set.remove(device);
    shadowOf(adapter).setBondedDevices(set);
  }

  private void broadcast(int state) {
    main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
        new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)));
  }

  private static byte[] scanRecord() {
    byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
    ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
        .putLong(SERVICE_ID.getLeastSignificantBits()).putLong(SERVICE_ID.getMostSignificantBits());
    return ByteBuffer.allocate(3 + 18 + 2 + name.length)
        .put(new byte[] {2, 0x01, 0x06})
        .put(new byte[] {17, 0x07}).put(uuid.array())
        .put((byte) (name.length + 1)).put((byte) 0x09).put(name)
        .array();
  }
}
