/*
 * Gives each view model scope a wiki-sized Store, derived from the singleton app store through the
 * AppState.wiki and AppAction.wiki pairs.
 */
package app.galtezo.illuvium.android.modules.di

import app.galtezo.illuvium.common.root.AppAction
import app.galtezo.illuvium.common.root.AppState
import app.galtezo.illuvium.common.wiki.WikiAction
import app.galtezo.illuvium.common.wiki.WikiState
import com.galtezo.mgframework.architecture.Store
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * The view stores' slices of the app store.
 */
@Module
@InstallIn(ViewModelComponent::class)
object AppViewModelModule {

    /**
     * Unscoped, so every injection derives a fresh view store over the same app store.
     */
    @Provides
    fun providesWikiViewStore(store: Store<AppState, AppAction>): Store<WikiState, WikiAction> =
        store.derived(AppState.wiki, AppAction.wiki)
}
