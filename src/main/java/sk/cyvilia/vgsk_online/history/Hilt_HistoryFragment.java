/*
 * Base class of HistoryFragment that holds its FragmentComponentManager and runs member injection
 * through HistoryFragment_GeneratedInjector. The component is reached through generatedComponent
 * on each call.
 */
package sk.cyvilia.vgsk_online.history;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import sk.cyvilia.vgsk_online.BaseFragment;

/**
 * Builds the fragment component from the host activity's and injects HistoryFragment once, when
 * it is first attached.
 */
public abstract class Hilt_HistoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  /**
   * Stays true for the life of the instance, so an attach after a detach does not inject the
   * fields a second time.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first, so the fragment is attached to its host before the component is
    // asked for.
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((HistoryFragment_GeneratedInjector) generatedComponent())
          .injectHistoryFragment(UnsafeCasts.<HistoryFragment>unsafeCast(this));
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
