package com.soltevan;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Finite-state machine that calls the handler's {@link StateHandler} methods.
 *
 * <p>fireEvent() calls the OnEvent methods of the current state (and of STATE_ANY) whose first
 * parameter accepts the event's class; they take (event) or (event, TinyMachine). transitionTo()
 * calls the OnExit methods of the old state, then the OnEntry methods of the new one; these take
 * () or (TinyMachine). The initial state gets no entry call. Events fired while a handler runs
 * are queued and handled once it returns, in the state it left the machine in.
 */
public class TinyMachine {

    private final Object handler;
    private final List<Method> methods = new ArrayList<>();
    private final LinkedList<Object> queue = new LinkedList<>();
    private int currentState;
    private boolean busy;

    public TinyMachine(Object handler, int initialState) {
        this.handler = handler;
        this.currentState = initialState;
        for (Method method : handler.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(StateHandler.class)) {
                // The handler classes are package-private, so reflection needs the access check off.
                method.setAccessible(true);
                methods.add(method);
            }
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void fireEvent(Object event) {
        queue.add(event);
        drain();
    }

    public void transitionTo(int state) {
        boolean outer = !busy;
        busy = true;
        try {
            call(StateHandler.Type.OnExit, currentState, null);
            currentState = state;
            call(StateHandler.Type.OnEntry, currentState, null);
        } finally {
            if (outer) {
                busy = false;
            }
        }
        if (outer) {
            drain();
        }
    }

    private void drain() {
        if (busy) {
            return;
        }
        busy = true;
        try {
            while (!queue.isEmpty()) {
                Object event = queue.removeFirst();
                call(StateHandler.Type.OnEvent, currentState, event);
            }
        } finally {
            busy = false;
        }
    }

    private void call(int type, int state, Object event) {
        for (Method method : methods) {
            StateHandler annotation = method.getAnnotation(StateHandler.class);
            if (annotation.type() != type
                    || (annotation.state() != state && annotation.state() != StateHandler.STATE_ANY)) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            List<Object> args = new ArrayList<>();
            int i = 0;
            if (type == StateHandler.Type.OnEvent) {
                if (params.length == 0 || !params[0].isInstance(event)) {
                    continue;
                }
                args.add(event);
                i = 1;
            }
            if (params.length > i) {
                args.add(this);
            }
            invoke(method, args.toArray());
        }
    }

    private void invoke(Method method, Object[] args) {
        try {
            method.invoke(handler, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
