/*
 * Shows an image from any data Coil accepts. It builds a request from the current Context and
 * hands it to Coil's AsyncImage, passing layout, tint and alpha options straight through. Coil's
 * state-carrying success and error callbacks are turned into plain no-argument callbacks.
 */
package app.galtezo.illuvium.android.modules.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/**
 * Unless the caller passes an imageLoader, the default expression builds a new ImageLoader on each
 * call, so no loader is shared between images.
 */
@Composable
fun RemoteImage(
    data: Any,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    imageLoader: ImageLoader = ImageLoader.Builder(LocalContext.current).build(),
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    listener: () -> Unit = {},
    onError: () -> Unit = {},
    alignment: Alignment = Alignment.Center
) {
    // Disabling hardware bitmaps keeps the decoded bitmap in regular memory, where its pixels can
    // be read or drawn on a software canvas.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(data)
        .allowHardware(false)
        .build()

    // Keying remember on listener and onError keeps the same adapter lambdas across recompositions
    // until a callback changes. The adapters drop the state argument Coil passes.
    val onSuccessCallback = remember(listener) { { _: AsyncImagePainter.State.Success -> listener() } }
    val onErrorCallback = remember(onError) { { _: AsyncImagePainter.State.Error -> onError() } }

    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        onSuccess = onSuccessCallback,
        onError = onErrorCallback,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
