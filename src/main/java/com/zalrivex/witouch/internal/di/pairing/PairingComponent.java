/*
 * Declares the per-activity injector for the pairing screen, combining ApplicationComponent
 * bindings with PairingModule to fill a PairingActivity's members.
 */
package com.zalrivex.witouch.internal.di.pairing;

import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.pairing.PairingActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = PairingModule.class)
public interface PairingComponent {

  void inject(PairingActivity activity);
}
