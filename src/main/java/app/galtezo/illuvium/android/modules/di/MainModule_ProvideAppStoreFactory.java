/*
 * Produces the root Store of AppState and AppAction from an AppEnvironment through
 * MainModule.provideAppStore. That store is the input of the wiki view store factory, so the chain
 * runs from environment to root store to wiki store. Each get() asks the environment provider
 * again and keeps no store of its own.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.root.AppAction;
import app.galtezo.illuvium.common.root.AppEnvironment;
import app.galtezo.illuvium.common.root.AppState;

import com.galtezo.mgframework.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAppStoreFactory implements Factory<Store<AppState, AppAction>> {
  private final MainModule module;

  private final Provider<AppEnvironment> appEnvironmentProvider;

  public MainModule_ProvideAppStoreFactory(MainModule module,
      Provider<AppEnvironment> appEnvironmentProvider) {
    this.module = module;
    this.appEnvironmentProvider = appEnvironmentProvider;
  }

  @Override
  public Store<AppState, AppAction> get() {
    return provideAppStore(module, appEnvironmentProvider.get());
  }

  public static MainModule_ProvideAppStoreFactory create(MainModule module,
      Provider<AppEnvironment> appEnvironmentProvider) {
    return new MainModule_ProvideAppStoreFactory(module, appEnvironmentProvider);
  }

  public static Store<AppState, AppAction> provideAppStore(MainModule instance,
      AppEnvironment appEnvironment) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStore(appEnvironment));
  }
}
