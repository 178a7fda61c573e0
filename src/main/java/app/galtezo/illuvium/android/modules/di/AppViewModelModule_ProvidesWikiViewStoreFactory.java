/*
 * Supplies the wiki view's store by taking the root Store of AppState and AppAction from
 * storeProvider and passing it to AppViewModelModule.providesWikiViewStore. get() asks the
 * provider again on every call and keeps no result itself.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.root.AppAction;
import app.galtezo.illuvium.common.root.AppState;
import app.galtezo.illuvium.common.wiki.WikiAction;
import app.galtezo.illuvium.common.wiki.WikiState;

import com.galtezo.mgframework.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppViewModelModule_ProvidesWikiViewStoreFactory implements Factory<Store<WikiState, WikiAction>> {
  /**
   * Source of the root store; it is queried only inside get(), never at construction.
   */
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppViewModelModule_ProvidesWikiViewStoreFactory(
      Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<WikiState, WikiAction> get() {
    return providesWikiViewStore(storeProvider.get());
  }

  public static AppViewModelModule_ProvidesWikiViewStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppViewModelModule_ProvidesWikiViewStoreFactory(storeProvider);
  }

  public static Store<WikiState, WikiAction> providesWikiViewStore(Store<AppState, AppAction> store) {
    // The module is reached through its static INSTANCE, so no module object is held, and a null
    // result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppViewModelModule.INSTANCE.providesWikiViewStore(store));
  }
}
