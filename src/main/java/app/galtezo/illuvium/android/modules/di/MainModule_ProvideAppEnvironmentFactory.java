/*
 * Assembles the root AppEnvironment from a WikiEnvironment and an AuthEnvironment. get() resolves
 * both providers, wiki first and then auth, and hands them with the stored MainModule to the
 * static helper, which calls provideAppEnvironment and rejects a null result. Because each get()
 * resolves both providers again, whether the environments are shared depends on how those
 * providers are scoped, not on this class.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.root.AppEnvironment;
import app.galtezo.illuvium.common.wiki.WikiEnvironment;

import com.galtezo.mgframework.features.auth.core.AuthEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAppEnvironmentFactory implements Factory<AppEnvironment> {
  private final MainModule module;

  private final Provider<WikiEnvironment> wikiEnvironmentProvider;

  private final Provider<AuthEnvironment> authEnvironmentProvider;

  public MainModule_ProvideAppEnvironmentFactory(MainModule module,
      Provider<WikiEnvironment> wikiEnvironmentProvider,
      Provider<AuthEnvironment> authEnvironmentProvider) {
    this.module = module;
    this.wikiEnvironmentProvider = wikiEnvironmentProvider;
    this.authEnvironmentProvider = authEnvironmentProvider;
  }

  @Override
  public AppEnvironment get() {
    return provideAppEnvironment(module, wikiEnvironmentProvider.get(), authEnvironmentProvider.get());
  }

  public static MainModule_ProvideAppEnvironmentFactory create(MainModule module,
      Provider<WikiEnvironment> wikiEnvironmentProvider,
      Provider<AuthEnvironment> authEnvironmentProvider) {
    return new MainModule_ProvideAppEnvironmentFactory(module, wikiEnvironmentProvider, authEnvironmentProvider);
  }

  public static AppEnvironment provideAppEnvironment(MainModule instance,
      WikiEnvironment wikiEnvironment, AuthEnvironment authEnvironment) {
    // A null from the module throws NullPointerException here rather than reaching the root store
    // that is built from this environment.
    return Preconditions.checkNotNullFromProvides(instance.provideAppEnvironment(wikiEnvironment, authEnvironment));
  }
}
