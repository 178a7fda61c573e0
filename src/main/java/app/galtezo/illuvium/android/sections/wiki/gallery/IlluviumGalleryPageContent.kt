/*
 * Renders the gallery page as a callable composable: a title bar, a search field bound to the
 * store, a horizontal filter row, and a summary row with a match count and a clear-filters link.
 * Content that depends on state is read from store.state, so it recomposes as the state changes.
 * User input goes back to the store through a binding and through handler objects. Those handlers
 * are built from the same store, keyboard controller and focus manager.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.resources.MR

import com.galtezo.mgframework.architecture.utils.Resource
import com.galtezo.mgframework.compose.architecture.ViewStore
import com.galtezo.mgframework.compose.designSystem.bindeable.BasicTextField
import com.galtezo.mgframework.compose.designSystem.components.topbars.TitleTopBar
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.sRegularBody
import com.galtezo.mgframework.compose.designSystem.tokens.xxsMediumBody

/**
 * Implements the composable function type, so a screen can build it once with its dependencies and
 * call it like a lambda. The controller may be null. It is only passed on to the keyboard handler
 * and the clear action.
 */
internal class IlluviumGalleryPageContent(
private val store: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
private val controller: SoftwareKeyboardController?,
private val manager: FocusManager
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            // The same TitleTopBar string resource appears again further down, as the label after
            // the count.
            TitleTopBar(getStringResource(MR.strings.TopBar_IlluviumGallery))
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The text is read and written through the store binding, so the query lives in
                // the state. The Search IME key runs IlluviumGalleryPageKeyboardHandler.
                BasicTextField(
                    binding = store.binding(
                        IlluviumGalleryPageSearchQuery,
                        IlluviumGalleryPageChangeSearch
                    ),
                    textStyle = MaterialTheme.typography.sRegularBody.copy(color = Color.White),
                    keyboardActions = KeyboardActions(IlluviumGalleryPageKeyboardHandler(controller, manager)),
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                    singleLine = true,
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { IlluviumGalleryPageSearchField(store)(it) },
                )
                // Only Resource.Error hides the chips; loading and success states both show them.
                // The check looks at filteredIlluvials, while the count row below checks
                // illuvials, so the two rows can disappear independently.
                if (store.state.filteredIlluvials !is Resource.Error) {
                    // The 16.dp horizontal padding matches the count row below, so the first chip
                    // lines up with the count text.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = FilterRowContent(store),
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // The summary row appears unless illuvials is Resource.Error, whatever state
            // filteredIlluvials is in.
            if (store.state.illuvials !is Resource.Error) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the filtered count over the total, followed by the page title. For
                    // example, 12 matches out of 40 gives "12/40" and then the title text.
                    Text(
                        text = "${store.state.filteredIlluvialsCount}/${store.state.totalIlluvialsCount} ${getStringResource(MR.strings.TopBar_IlluviumGallery)}",
                        color = GaltezoColors.neutral40,
                        style = MaterialTheme.typography.xxsMediumBody,
                    )
                    // The link uses the primary colour only while areSelectedFilters is true and
                    // neutral40 otherwise. The click handler is attached in both cases. It
                    // receives the store together with the keyboard controller and focus manager.
                    Text(
                        text = getStringResource(MR.strings.Gallery_ClearFilters),
                        color = if (store.state.areSelectedFilters) {
                            GaltezoColors.primary
                        } else {
                            GaltezoColors.neutral40
                        },
                        style = MaterialTheme.typography.xxsMediumBody,
                        modifier = Modifier.clickable(
                            onClick = ClearFiltersAction(
                                store,
                                controller,
                                manager
                            )
                        )
                    )
                }
            }
        }
    }
}
