/*
 * Produces the SyncFCMToken from the ktor HttpClient via MainModule.provideSyncFCMToken, and the
 * result is one of the AuthEnvironment's inputs. Because the HttpClient depends on
 * FullAuthTokenManager, this factory indirectly needs the token manager too. The client provider
 * is queried on each get().
 */
package app.galtezo.illuvium.android.modules.di;

import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class MainModule_ProvideSyncFCMTokenFactory implements Factory<SyncFCMToken> {
  private final MainModule module;

  private final Provider<HttpClient> httpClientProvider;

  public MainModule_ProvideSyncFCMTokenFactory(MainModule module,
      Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SyncFCMToken get() {
    return provideSyncFCMToken(module, httpClientProvider.get());
  }

  public static MainModule_ProvideSyncFCMTokenFactory create(MainModule module,
      Provider<HttpClient> httpClientProvider) {
    return new MainModule_ProvideSyncFCMTokenFactory(module, httpClientProvider);
  }

  public static SyncFCMToken provideSyncFCMToken(MainModule instance, HttpClient httpClient) {
    // A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncFCMToken(httpClient));
  }
}
