/*
 * Base class of App that holds the application-wide Dagger component and uses its
 * App_GeneratedInjector side to fill App's fields. The manager gets a builder lambda for
 * DaggerApp_HiltComponents_SingletonC. onCreate asks generatedComponent for the component before
 * the platform's Application.onCreate runs.
 */
package sk.cyvilia.vgsk_online;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds the root component once and fills App's injected fields before App.onCreate goes on.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * The module wraps the application itself, so objects in the component that need a Context get
   * the app.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    // Injection comes before super.onCreate, so App's fields are already set when its own onCreate
    // body continues after calling super.
    super.onCreate();
  }
}
