/*
 * Renders the Illuvium gallery screen. A back-navigable screen hands its nullable-state store to a
 * page lambda, and the page binds a view store to a scaffold with a top bar, gallery content and a
 * fading filter overlay. The overlay's visibility is derived from each state through a predicate,
 * and every cell shows a ListIlluvial's portrait and name, outlined by affinity color, with
 * placeholders while loading.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.runtime.Composable
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.architecture.IfStore
import com.galtezo.mgframework.compose.navigation.BackNavigationBindingScreen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.galtezo.illuvium.android.modules.compose.RemoteImage
import app.galtezo.illuvium.android.modules.compose.conditional
import app.galtezo.illuvium.android.modules.compose.imagePlaceholder
import app.galtezo.illuvium.android.modules.compose.textPlaceholder
import app.galtezo.illuvium.common.illuvium.ListIlluvial
import com.galtezo.mgframework.compose.architecture.WithViewStore
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.xsRegularBody

class IlluviumGalleryPage(
    @Transient
    private val store: Store<IlluviumGalleryState?, IlluviumGalleryAction>,
    @Transient
    private val navBinding: Binding<Boolean>
) : BackNavigationBindingScreen(navBinding) {

    @Composable
    override fun PageView() {
        IfStore(store) {
            IlluviumGalleryPageLambdas.page(it)
        }
    }

}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun Page(
    store: Store<IlluviumGalleryState, IlluviumGalleryAction>
) {

    // remember keeps the scaffold state and interaction source across recompositions; keyboard and
    // focus go to the top bar, the source to the overlay.
    val scaffoldState = rememberScaffoldState()
    val keyBoard = LocalSoftwareKeyboardController.current
    val focus = LocalFocusManager.current
    val source = remember { MutableInteractionSource() }

    WithViewStore(store) { viewStore ->

        val state = viewStore.state

        // Keyed on state, so every new state value rebuilds the derived value, which evaluates the
        // predicate against viewStore and drives the overlay's visibility.
        val isFilterDialogShown by remember(state) {
            derivedStateOf {
                ShowFilterDialogPredicate(viewStore)()
            }
        }

        // Top bar and content are classes invoked as functions; the content one also receives the
        // scaffold's padding values and the raw store.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = { IlluviumGalleryPageContent(viewStore, keyBoard, focus)() },
            content = { GalleryGridContent(viewStore, store)(it) }
        )

        // Fades the filter overlay in and out as isFilterDialogShown flips; its content gets the
        // shared interaction source, the view store and the AnimatedVisibility scope.
        AnimatedVisibility(
            visible = isFilterDialogShown,
            enter = fadeIn(),
            exit = fadeOut(),
            content = { FilterOverlayContent(source, viewStore)(this) }
        )

    }

}

/**
 * Draws one gallery cell: a square cropped portrait with rounded corners above a centered name.
 * When isLoading is true, image and text show placeholders and the affinity border is left off.
 */
@Composable
fun IlluviumGalleryItem(
    illuvium: ListIlluvial,
    isLoading: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // RoundedCornerShape(10) takes an Int percentage, so a 120dp square tile gets 12dp
        // corners; the clip and the border share that shape.
        RemoteImage(
            illuvium.portraitURL,
            modifier = Modifier
                .aspectRatio(1f, true)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10))
                .conditional(!isLoading) {
                    // Added only when not loading, so the placeholder has no affinity outline.
                    border(
                        width = 1.dp,
                        color = illuvium.affinity.color,
                        shape = RoundedCornerShape(10)
                    )
                }
                .imagePlaceholder(isLoading),
            contentScale = ContentScale.Crop
        )

        Text(
            illuvium.name,
            modifier = Modifier.textPlaceholder(isLoading),
            style = MaterialTheme.typography.xsRegularBody.copy(fontFamily = poppins),
            color = GaltezoColors.neutral30,
            textAlign = TextAlign.Center
        )

    }

}

/**
 * Matches on the lowercased name, so "FIRE" and "fire" both get the fire entry; any name outside
 * the five listed falls back to GaltezoColors.primary.
 */
val ListIlluvial.Affinity.color: Color
    get() = when (this.name.lowercase()) {
        "nature" -> Color(0xFF71C342)
        "air" -> Color(0xFF00C8EC)
        "fire" -> Color(0xFFFB8A01)
        "wind" -> Color(0xFFB8E8ED)
        "bloom" -> Color(0xFFA758F9)
        else -> GaltezoColors.primary
    }

/**
 * PREVIEW SECTION BLOCK
 * =====================
 */


@Preview(showBackground = true)
@Composable
fun IlluviumGalleryPage_Success_Preview() {
    // Each preview renders one page state from IlluviumGalleryPageLambdas inside GaltezoTheme.
    GaltezoTheme {
        IlluviumGalleryPageLambdas.successPreview()
    }
}

@Preview(showBackground = true)
@Composable
fun IlluviumGalleryPage_Loading_Preview() {
    GaltezoTheme {
        IlluviumGalleryPageLambdas.loadingPreview()
    }
}

@Preview(showBackground = true)
@Composable
fun IlluviumGalleryPage_Empty_Preview() {
    GaltezoTheme {
        IlluviumGalleryPageLambdas.emptyPreview()
    }
}

@Preview(showBackground = true)
@Composable
fun IlluviumGalleryPage_Error_Preview() {
    GaltezoTheme {
        IlluviumGalleryPageLambdas.errorPreview()
    }
}
