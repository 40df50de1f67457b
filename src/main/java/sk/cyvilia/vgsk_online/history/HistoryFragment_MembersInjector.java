/*
 * Fills a HistoryFragment's client and SQLite-helper fields from two providers. injectMembers asks
 * each provider for a value, the client first and then the helper, and hands each value to a
 * static setter that writes the field. The setters can also be called on their own with ready
 * values.
 */
package sk.cyvilia.vgsk_online.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient;
import sk.cyvilia.vgsk_online.db.AppSQLiteHelper;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  /**
   * Both providers are queried again on every injectMembers call, so each injection gets whatever
   * they return at that moment.
   */
  private final Provider<VgskOnlineClient> vgskOnlineClientProvider;

  private final Provider<AppSQLiteHelper> appSQLiteHelperProvider;

  public HistoryFragment_MembersInjector(Provider<VgskOnlineClient> vgskOnlineClientProvider,
      Provider<AppSQLiteHelper> appSQLiteHelperProvider) {
    this.vgskOnlineClientProvider = vgskOnlineClientProvider;
    this.appSQLiteHelperProvider = appSQLiteHelperProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<VgskOnlineClient> vgskOnlineClientProvider,
      Provider<AppSQLiteHelper> appSQLiteHelperProvider) {
    return new HistoryFragment_MembersInjector(vgskOnlineClientProvider, appSQLiteHelperProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    injectVgskOnlineClient(instance, vgskOnlineClientProvider.get());
    injectAppSQLiteHelper(instance, appSQLiteHelperProvider.get());
  }

  public static void injectVgskOnlineClient(HistoryFragment instance,
      VgskOnlineClient vgskOnlineClient) {
    // Assigns the field directly, so the field must be visible from this package.
    instance.vgskOnlineClient = vgskOnlineClient;
  }

  public static void injectAppSQLiteHelper(HistoryFragment instance,
      AppSQLiteHelper appSQLiteHelper) {
    instance.appSQLiteHelper = appSQLiteHelper;
  }
}
