// Stand-in for the phone that hosts the app: starts it under Robolectric (test scope); see the class comment.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.zalrivex.witouch.ui.splash.SplashActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host that starts the app under Robolectric (test scope; not a test, so the normal test run skips
 * it): Robolectric creates the app through its Application (WiTouchApplication, from the
 * manifest), Bluetooth is on and the device stand-in advertises; SplashActivity is launched and
 * the host does the phone's part: it lets Dexter's activity come up, grants the permissions asked
 * for there, and lets the main looper's clock follow wall time. It prints the screen the app
 * reaches.
 *
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * The tests use the same host part through nextScreen() and answerThroughDexter().
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws ReflectiveOperationException {
    Application app = RuntimeEnvironment.getApplication();
    renewDexter(app);
    System.out.println("Application: " + app.getClass().getName());
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    DeviceStandIn device = new DeviceStandIn("D0:5F:B8:2A:10:01");
    device.advertise(true);
    try {
      Robolectric.buildActivity(SplashActivity.class,
          app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
      System.out.println("Started: " + SplashActivity.class.getName());
      Intent screen = nextScreen(20_000);
      System.out.println(screen == null ? "The app reached no other screen in 20 s"
          : "The app reached: " + (screen.getComponent() == null ? screen
              : screen.getComponent().getClassName() + " " + screen.getExtras()));
    } finally {
      device.close();
    }
  }

  /**
   * Plays the host until the app starts an activity other than Dexter's and returns its intent
   * (null after timeoutMillis). The main looper's clock advances with wall time.
   */
  public static Intent nextScreen(long timeoutMillis) {
    return runHost(() -> false, timeoutMillis);
  }

  /** As nextScreen, but also returns null as soon as the condition holds. */
  public static Intent runHost(BooleanSupplier until, long timeoutMillis) {
    Application app = RuntimeEnvironment.getApplication();
    long start = System.currentTimeMillis();
    long last = start;
    while (true) {
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && next.getComponent() != null
          && DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
        answerThroughDexter(app, next, true);
      } else if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
        // The system's permission screen that Dexter's activity opened was answered above.
        return next;
      }
      long now = System.currentTimeMillis();
      if (until.getAsBoolean() || now - start > timeoutMillis) {
        return null;
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
      last = now;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * Dexter 2 keeps one static instance, made with the first Application of the process; each
   * Robolectric test has an Application of its own, so a test makes Dexter's instance anew.
   */
  public static void renewDexter(Application app) throws ReflectiveOperationException {
    Field instance = Dexter.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    Dexter.initialize(app);
  }

  /** The user's "Allow" or "Don't allow" on the system dialog that Dexter's activity asks for. */
  public static void answerThroughDexter(Application app, Intent intent, boolean allow) {
    DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
    if (request != null) {
      System.out.println((allow ? "Host grants: " : "Host denies: ") + Arrays.toString(request.requestedPermissions));
      if (allow) {
        shadowOf(app).grantPermissions(request.requestedPermissions);
      }
      int[] results = new int[request.requestedPermissions.length];
      Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
      dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
