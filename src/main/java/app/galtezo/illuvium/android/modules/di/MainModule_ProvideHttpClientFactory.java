/*
 * Creates the ktor HttpClient used by the auth environment and by SyncFCMToken, passing the
 * FullAuthTokenManager into MainModule.provideHttpClient. The token manager provider is queried on
 * each get(), and every call goes through the module again.
 */
package app.galtezo.illuvium.android.modules.di;

import com.galtezo.mgframework.meta.remote.FullAuthTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class MainModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final MainModule module;

  private final Provider<FullAuthTokenManager> authTokenManagerProvider;

  public MainModule_ProvideHttpClientFactory(MainModule module,
      Provider<FullAuthTokenManager> authTokenManagerProvider) {
    this.module = module;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public HttpClient get() {
    return provideHttpClient(module, authTokenManagerProvider.get());
  }

  public static MainModule_ProvideHttpClientFactory create(MainModule module,
      Provider<FullAuthTokenManager> authTokenManagerProvider) {
    return new MainModule_ProvideHttpClientFactory(module, authTokenManagerProvider);
  }

  public static HttpClient provideHttpClient(MainModule instance,
      FullAuthTokenManager authTokenManager) {
    // A null client throws NullPointerException instead of reaching its consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(authTokenManager));
  }
}
