/*
 * Declares the injection hook for MainActivity, which ActivityC implements.
 */
package sk.cyvilia.vgsk_online;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
