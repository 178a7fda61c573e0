package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.runtime.Composable
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import cafe.adriel.voyager.navigator.LocalNavigator
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.architecture.IfStore
import com.galtezo.mgframework.compose.navigation.BackNavigationBindingScreen

class IlluviumDetailPage(
    @Transient private val store: Store<IlluviumDetailState, IlluviumDetailAction>,
    @Transient private val navBinding: Binding<Boolean>,
) : BackNavigationBindingScreen(navBinding) {
    @Composable
    override fun PageView() {
        val navigator = LocalNavigator.current

        IfStore(state = store) {
            Page(state = it) {
                // With no navigator in the composition, the back callback does nothing instead of
                // throwing.
                navigator?.goBack()
            }
        }
    }
}
