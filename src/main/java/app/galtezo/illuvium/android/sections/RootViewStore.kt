/*
 * Wraps the injected Store<AppState, AppAction> in a ViewModel and delegates every Store member to
 * it, so Compose screens can obtain it through hiltViewModel.
 */
package app.galtezo.illuvium.android.sections

import androidx.lifecycle.ViewModel
import app.galtezo.illuvium.common.root.AppAction
import app.galtezo.illuvium.common.root.AppState
import com.galtezo.mgframework.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RootViewStore @Inject constructor(
    private val store: Store<AppState, AppAction>
) : ViewModel(), Store<AppState, AppAction> by store
