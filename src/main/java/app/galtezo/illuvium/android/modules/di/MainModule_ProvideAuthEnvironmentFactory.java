/*
 * Builds the AuthEnvironment from five inputs: the Application, an AnalyticsTracker, a ktor
 * HttpClient, a SyncFCMToken and a FullAuthTokenManager. get() resolves them in that order and
 * passes them to MainModule.provideAuthEnvironment through the static helper, which rejects null.
 * Several inputs share roots elsewhere in this package: the HttpClient is itself built from a
 * FullAuthTokenManager, and SyncFCMToken from an HttpClient. One get() can therefore run the
 * token-manager and client factories more than once unless their providers are scoped. The
 * resulting environment feeds the root AppEnvironment.
 */
package app.galtezo.illuvium.android.modules.di;

import android.app.Application;

import com.galtezo.mgframework.features.auth.core.AuthEnvironment;
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker;
import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken;
import com.galtezo.mgframework.meta.remote.FullAuthTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class MainModule_ProvideAuthEnvironmentFactory implements Factory<AuthEnvironment> {
  private final MainModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<SyncFCMToken> syncFCMTokenProvider;

  /**
   * Typed FullAuthTokenManager, the same type the HttpClient factory consumes, though named
   * authTokenHolder here.
   */
  private final Provider<FullAuthTokenManager> authTokenHolderProvider;

  public MainModule_ProvideAuthEnvironmentFactory(MainModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HttpClient> httpClientProvider, Provider<SyncFCMToken> syncFCMTokenProvider,
      Provider<FullAuthTokenManager> authTokenHolderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.httpClientProvider = httpClientProvider;
    this.syncFCMTokenProvider = syncFCMTokenProvider;
    this.authTokenHolderProvider = authTokenHolderProvider;
  }

  @Override
  public AuthEnvironment get() {
    return provideAuthEnvironment(module, applicationProvider.get(), analyticsTrackerProvider.get(), httpClientProvider.get(), syncFCMTokenProvider.get(), authTokenHolderProvider.get());
  }

  public static MainModule_ProvideAuthEnvironmentFactory create(MainModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HttpClient> httpClientProvider, Provider<SyncFCMToken> syncFCMTokenProvider,
      Provider<FullAuthTokenManager> authTokenHolderProvider) {
    return new MainModule_ProvideAuthEnvironmentFactory(module, applicationProvider, analyticsTrackerProvider, httpClientProvider, syncFCMTokenProvider, authTokenHolderProvider);
  }

  public static AuthEnvironment provideAuthEnvironment(MainModule instance, Application application,
      AnalyticsTracker analyticsTracker, HttpClient httpClient, SyncFCMToken syncFCMToken,
      FullAuthTokenManager authTokenHolder) {
    // A null AuthEnvironment from the module throws NullPointerException here, so building the
    // AppEnvironment never sees null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthEnvironment(application, analyticsTracker, httpClient, syncFCMToken, authTokenHolder));
  }
}
