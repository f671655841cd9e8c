/*
 * Gives ICTApplication its application-wide dependency graph. A supplier builds
 * DaggerICTApplication_HiltComponents_SingletonC with the application as its context module, and
 * ApplicationComponentManager keeps the component it returns. onCreate injects the application
 * from that component before Application's own onCreate runs, so injected fields are set for the
 * rest of startup.
 */
package com.draroren.ict_ai_trader;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * What Hilt's Gradle plugin would generate as ICTApplication's base: it builds SingletonC and
 * injects the application from it in onCreate.
 */
public abstract class Hilt_ICTApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Keeps injection to one run per instance, even if a subclass calls the protected
   * hiltInternalInject again.
   */
  private boolean injected = false;

  /**
   * The supplier runs only when the component is first requested, not while the application object
   * is being constructed.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerICTApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ICTApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ICTApplication_GeneratedInjector) generatedComponent()).injectICTApplication(UnsafeCasts.<ICTApplication>unsafeCast(this));
    }
  }
}
