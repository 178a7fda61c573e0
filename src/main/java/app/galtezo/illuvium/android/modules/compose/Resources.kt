/*
 * Composable helpers that turn moko-resources handles into Android painters and strings, using the
 * Android resource ids those handles carry.
 */
package app.galtezo.illuvium.android.modules.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc

@Composable
fun rememberImageResource(image: ImageResource): Painter {
    return painterResource(id = image.drawableResId)
}

@Composable
fun getStringResource(resource: StringResource): String {
    return stringResource(id = resource.resourceId)
}

@Composable
fun getStringResource(resource: StringResource, format: Array<Any>): String {
    // The array is spread as varargs into the string's format placeholders, so arrayOf(3) fills a
    // single %d.
    val stringDesc = StringDesc.ResourceFormatted(resource, *format)
    return stringDesc.toString(LocalContext.current)
}
