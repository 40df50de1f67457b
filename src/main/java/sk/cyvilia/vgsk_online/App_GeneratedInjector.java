/*
 * Declares an injection hook for App; SingletonC below implements it.
 */
package sk.cyvilia.vgsk_online;

public interface App_GeneratedInjector {
  void injectApp(App application);
}
