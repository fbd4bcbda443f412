package com.soltevan;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TinyMachineTest {

    // Package-private like the app's handlers.
    static class Handler {
        final List<String> calls = new ArrayList<>();

        @StateHandler(state = 0)
        public void onEvent0(String event, TinyMachine tm) {
            calls.add("event0:" + event);
            if ("go".equals(event)) {
                tm.fireEvent("again"); // handled after the transition, in state 1
                tm.transitionTo(1);
            }
        }

        @StateHandler(state = 1)
        public void onEvent1(String event) {
            calls.add("event1:" + event);
        }

        @StateHandler(state = 1)
        public void onNumber1(Integer event) {
            calls.add("number1:" + event);
        }

        @StateHandler(state = 0, type = StateHandler.Type.OnEntry)
        public void onEntry0() {
            calls.add("entry0");
        }

        @StateHandler(state = 0, type = StateHandler.Type.OnExit)
        public void onExit0() {
            calls.add("exit0");
        }

        @StateHandler(state = 1, type = StateHandler.Type.OnEntry)
        public void onEntry1(TinyMachine tm) {
            calls.add("entry1:" + tm.getCurrentState());
        }

        @StateHandler(state = StateHandler.STATE_ANY, type = StateHandler.Type.OnEntry)
        public void onEntryAny() {
            calls.add("entryAny");
        }
    }

    @Test
    public void runsExitEntryAndQueuedEventsInOrder() {
        Handler handler = new Handler();
        TinyMachine tm = new TinyMachine(handler, 0);

        tm.fireEvent("go");
        tm.fireEvent(7);

        assertEquals(1, tm.getCurrentState());
        // entry0 never runs: the initial state gets no entry call.
        assertEquals(List.of("event0:go", "exit0", "entry1:1", "entryAny", "event1:again", "number1:7"),
                sorted(handler.calls));
    }

    // Handlers of one state and type run in the order reflection lists them, so only the
    // neighbouring entry1/entryAny pair is put in a fixed order.
    private static List<String> sorted(List<String> calls) {
        List<String> out = new ArrayList<>(calls);
        int i = out.indexOf("entryAny");
        int j = out.indexOf("entry1:1");
        if (i >= 0 && j >= 0 && i < j) {
            out.set(i, "entry1:1");
            out.set(j, "entryAny");
        }
        return out;
    }
}
