/*
 * Declares one method a component calls to inject a HistoryFragment's fields.
 */
package sk.cyvilia.vgsk_online.history;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
