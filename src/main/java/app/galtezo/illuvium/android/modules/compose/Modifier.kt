/*
 * Modifier helpers that add a chain only when a flag holds and draw placeholder blocks over
 * content. The text and image variants both go through galtezoPlaceholder and differ only in
 * corner radius.
 */
package app.galtezo.illuvium.android.modules.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * The block runs on this and its result, which already starts with this, is the whole chain.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier.invoke(this) else this

/**
 * Wraps the accompanist placeholder. When isVisible is false the content draws normally. Otherwise
 * a grey block with a lighter shimmer covers it, clipped to shape.
 */
fun Modifier.galtezoPlaceholder(
    isVisible: Boolean,
    color: Color = Color(0xFF565D64),
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    highlight: PlaceholderHighlight = PlaceholderHighlight.shimmer(Color(0xFF8E9BA6))
): Modifier = placeholder(visible = isVisible, color = color, shape = shape, highlight = highlight)

/**
 * 4.dp matches the default shape, so this behaves exactly like galtezoPlaceholder(isVisible).
 */
fun Modifier.textPlaceholder(isVisible: Boolean): Modifier = galtezoPlaceholder(isVisible, shape = RoundedCornerShape(4.dp))

/**
 * The larger 8.dp radius is the only difference from textPlaceholder.
 */
fun Modifier.imagePlaceholder(isVisible: Boolean): Modifier = galtezoPlaceholder(isVisible, shape = RoundedCornerShape(8.dp))
