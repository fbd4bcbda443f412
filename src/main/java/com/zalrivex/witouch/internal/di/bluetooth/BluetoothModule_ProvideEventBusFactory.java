/*
 * Supplies the EventBus from BluetoothModule.provideEventBus on each get, and throws a
 * NullPointerException with the given message if the module returns null; create is the static way
 * to build one.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class BluetoothModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideEventBusFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(BluetoothModule module) {
    return new BluetoothModule_ProvideEventBusFactory(module);
  }
}
