package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.runtime.Composable
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.architecture.IfStore
import com.galtezo.mgframework.compose.navigation.BackNavigationBindingScreen

class IlluviumGalleryPage(
    @Transient
    private val store: Store<IlluviumGalleryState, IlluviumGalleryAction>,
    @Transient
    private val navBinding: Binding<Boolean>
) : BackNavigationBindingScreen(navBinding) {

    @Composable
    override fun PageView() {
        // The gallery view is composed only through IfStore with this store, so it never renders
        // without one.
        IfStore(store) {
            ComposableIlluviumGalleryPageView()
        }
    }

}
