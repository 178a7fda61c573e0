/*
 * Exposes an injected wiki Store as a Hilt view model that forwards every Store member to it, so
 * the store lives as long as the view model.
 */
package app.galtezo.illuvium.android.sections.wiki

import androidx.lifecycle.ViewModel
import app.galtezo.illuvium.common.wiki.WikiAction
import app.galtezo.illuvium.common.wiki.WikiState
import com.galtezo.mgframework.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WikiViewStore
@Inject constructor(
    private val store: Store<WikiState, WikiAction>
) : Store<WikiState, WikiAction> by store, ViewModel()
