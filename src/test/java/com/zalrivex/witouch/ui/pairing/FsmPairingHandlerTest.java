/*
 * Walks the pairing state machine, built on FsmPairingHandler with a recording listener, up to the
 * enabling-location state. It then checks that a failed location settings check sends the machine
 * back to showing the location dialog and asks the listener to show it.
 */
package com.zalrivex.witouch.ui.pairing;

import static org.junit.Assert.assertEquals;

import com.soltevan.TinyMachine;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bugfender logs through android.util.Log, hence Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class FsmPairingHandlerTest {

  @Test public void failedLocationSettingsCheckShowsTheLocationDialogAgain() {
    List<String> calls = new ArrayList<>();
    // The proxy records each callback's name in order; its handler returns the Boolean from add,
    // which fits only methods returning void or boolean.
    FsmPairingListener listener = (FsmPairingListener) Proxy.newProxyInstance(
        FsmPairingListener.class.getClassLoader(), new Class<?>[] {FsmPairingListener.class},
        (proxy, method, args) -> calls.add(method.getName()));
    TinyMachine fsm = new TinyMachine(new FsmPairingHandler(listener), FsmPairingHandler.STATE_PRE_INITIAL);
    // Fired in this order, these events lead from the pre-initial state to enabling location.
    for (String event : new String[] {"transition.initial.state", "transition.check.bluetooth",
        "transition.check.location.permission", "transition.check.location.on",
        "transition.display.enable.location.dialog", "transition.enabling.location.on"}) {
      fsm.fireEvent(event);
    }
    assertEquals(FsmPairingHandler.STATE_ENABLING_LOCATION_ON, fsm.getCurrentState());

    // What PairingActivity.onEnableLocation fires when the settings check fails.
    fsm.fireEvent("transition.display.enable.location.dialog");

    assertEquals(FsmPairingHandler.STATE_DISPLAY_ENABLE_LOCATION_DIALOG, fsm.getCurrentState());
    assertEquals("onDisplayLocationDialog", calls.get(calls.size() - 1));
  }
}
