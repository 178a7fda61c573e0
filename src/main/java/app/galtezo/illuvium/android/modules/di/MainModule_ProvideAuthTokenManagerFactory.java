/*
 * Supplies the FullAuthTokenManager by calling MainModule.provideAuthTokenManager with no other
 * inputs. The token manager is a leaf in this graph and feeds both the HttpClient and
 * AuthEnvironment factories.
 */
package app.galtezo.illuvium.android.modules.di;

import com.galtezo.mgframework.meta.remote.FullAuthTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideAuthTokenManagerFactory implements Factory<FullAuthTokenManager> {
  private final MainModule module;

  public MainModule_ProvideAuthTokenManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public FullAuthTokenManager get() {
    return provideAuthTokenManager(module);
  }

  public static MainModule_ProvideAuthTokenManagerFactory create(MainModule module) {
    return new MainModule_ProvideAuthTokenManagerFactory(module);
  }

  public static FullAuthTokenManager provideAuthTokenManager(MainModule instance) {
    // A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthTokenManager());
  }
}
