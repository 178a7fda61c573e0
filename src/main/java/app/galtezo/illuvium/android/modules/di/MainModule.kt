/*
 * Wires the app's singleton dependency graph. Bundled JSON flows through JsonFileReader into one
 * illuvial reader, which both the list and the detail data sources read. Their repositories and
 * the tracker form the gallery environment, which the wiki environment wraps. On the network side,
 * one token manager feeds the HTTP client, the push-token syncer and the auth environment. The
 * wiki and auth environments combine into AppEnvironment, which the single app store owns. Only
 * the tracker, the token manager and the store are @Singleton; every other provider runs again on
 * each injection.
 */
package app.galtezo.illuvium.android.modules.di

import android.app.Application
import android.content.Context
import app.galtezo.illuvium.android.R
import app.galtezo.illuvium.common.illuvium.data.DefaultIlluviumRepository
import app.galtezo.illuvium.common.illuvium.data.IlluviumDataSource
import app.galtezo.illuvium.common.illuvium.data.IlluviumRepository
import app.galtezo.illuvium.common.illuvium.data.local.DefaultIlluvialJsonReader
import app.galtezo.illuvium.common.illuvium.data.local.IlluvialJsonReader
import app.galtezo.illuvium.common.illuvium.data.local.IlluviumJsonDataSource
import app.galtezo.illuvium.common.illuvium.data.local.JsonFileReader
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRepository
import app.galtezo.illuvium.common.illuvium.detail.data.IlluviumDetailDataSource
import app.galtezo.illuvium.common.illuvium.detail.data.local.IlluviumDetailJsonDataSource
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEnvironment
import app.galtezo.illuvium.common.root.AppAction
import app.galtezo.illuvium.common.root.AppEnvironment
import app.galtezo.illuvium.common.root.AppState
import app.galtezo.illuvium.common.root.reducer
import app.galtezo.illuvium.common.wiki.WikiEnvironment
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.features.auth.android.production
import com.galtezo.mgframework.features.auth.core.AuthEnvironment
import com.galtezo.mgframework.meta.analytics.android.production
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.notifications.android.GaltezoGameSyncFCMToken
import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken
import com.galtezo.mgframework.meta.remote.FullAuthTokenManager
import com.galtezo.mgframework.meta.remote.GaltezoBackendAuthTokenManager
import com.galtezo.mgframework.meta.remote.httpClient
import com.galtezo.mgframework.meta.remote.isDebug
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import javax.inject.Singleton

/**
 * The app's graph: the committed MainModule_Provide*Factory classes call these methods.
 */
@Module
@InstallIn(SingletonComponent::class)
class MainModule {

    /**
     * The Amplitude key is a setting (string resource amplitude_api_key); it ships empty.
     */
    @Provides
    @Singleton
    fun provideAnalyticsTracker(application: Application): AnalyticsTracker =
        AnalyticsTracker.production(application, application.getString(R.string.amplitude_api_key))

    /**
     * Bound to the application context, so the reader never holds an activity.
     */
    @Provides
    fun provideJsonFileReader(@ApplicationContext context: Context): JsonFileReader = JsonFileReader(context)

    /**
     * The one IlluvialJsonReader binding; both provideIlluviumJsonDataSource and
     * provideLocalDetailDataSource take it, and each receives its own unscoped instance.
     */
    @Provides
    fun provideIlluvialJsonreader(jsonFileReader: JsonFileReader): IlluvialJsonReader =
        DefaultIlluvialJsonReader(jsonFileReader)

    @Provides
    fun provideIlluviumJsonDataSource(illuvialJsonReader: IlluvialJsonReader): IlluviumDataSource =
        IlluviumJsonDataSource(illuvialJsonReader)

    /**
     * IlluviumRepository resolves to DefaultIlluviumRepository over the JSON source bound above,
     * so callers depend on the interface only.
     */
    @Provides
    fun provideIlluviumRepository(localDataSource: IlluviumDataSource): IlluviumRepository =
        DefaultIlluviumRepository(localDataSource)

    @Provides
    fun provideLocalDetailDataSource(illuviumJsonReader: IlluvialJsonReader): IlluviumDetailDataSource =
        IlluviumDetailJsonDataSource(illuviumJsonReader)

    /**
     * IlluviumDetailRepository is a concrete class here, so its consumers inject it directly
     * rather than through an interface.
     */
    @Provides
    fun provideIlluviumDetailRepository(localDetailDataSource: IlluviumDetailDataSource): IlluviumDetailRepository =
        IlluviumDetailRepository(localDetailDataSource)

    /**
     * Takes the singleton tracker, so gallery events go through the one tracker the whole app
     * shares.
     */
    @Provides
    fun provideGalleryEnvironment(
        illuviumRepository: IlluviumRepository,
        illuviumDetailRepository: IlluviumDetailRepository,
        analyticsTracker: AnalyticsTracker,
    ): IlluviumGalleryEnvironment =
        IlluviumGalleryEnvironment.production(illuviumRepository, illuviumDetailRepository, analyticsTracker)

    @Provides
    fun provideWikiEnvironment(illuviumGalleryEnvironment: IlluviumGalleryEnvironment): WikiEnvironment =
        WikiEnvironment(illuviumGalleryEnvironment)

    /**
     * Singleton so that provideHttpClient and provideAuthEnvironment receive the same token
     * manager object.
     */
    @Provides
    @Singleton
    fun provideAuthTokenManager(): FullAuthTokenManager = GaltezoBackendAuthTokenManager()

    /**
     * Unscoped: SyncFCMToken and AuthEnvironment each cause a separate httpClient call, both over
     * the shared token manager.
     */
    @Provides
    fun provideHttpClient(authTokenManager: FullAuthTokenManager): HttpClient = httpClient(authTokenManager)

    /**
     * isDebug() is read on each provision; TargetGame.Illuvium matches the galtezoGame value the
     * push service reports.
     */
    @Provides
    fun provideSyncFCMToken(httpClient: HttpClient): SyncFCMToken =
        GaltezoGameSyncFCMToken(isDebug(), httpClient, SyncFCMToken.TargetGame.Illuvium)

    /**
     * authTokenHolder is the singleton FullAuthTokenManager, the same one the HTTP client was
     * built with.
     */
    @Provides
    fun provideAuthEnvironment(
        application: Application,
        analyticsTracker: AnalyticsTracker,
        httpClient: HttpClient,
        syncFCMToken: SyncFCMToken,
        authTokenHolder: FullAuthTokenManager,
    ): AuthEnvironment =
        AuthEnvironment.production(application, analyticsTracker, httpClient, syncFCMToken, authTokenHolder)

    /**
     * Its only consumer in this module is the singleton provideAppStore.
     */
    @Provides
    fun provideAppEnvironment(wikiEnvironment: WikiEnvironment, authEnvironment: AuthEnvironment): AppEnvironment =
        AppEnvironment(wikiEnvironment, authEnvironment)

    /**
     * One store for the whole app: the root page and the wiki view store share it.
     */
    @Provides
    @Singleton
    fun provideAppStore(appEnvironment: AppEnvironment): Store<AppState, AppAction> =
        Store(AppState.newState(), AppState.reducer, appEnvironment)
}
