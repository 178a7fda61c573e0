package com.galtezo.mgframework.compose.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.architecture.isPresent
import com.galtezo.mgframework.compose.architecture.onChange

/**
 * Shows the sheet built by [destination] when tapped.
 */
@ExperimentalMaterialApi
@Composable
public fun SheetLink(
    modifier: Modifier = Modifier,
    targetModalValue: ModalBottomSheetValue? = null,
    destination: () -> Screen,
    content: @Composable BoxScope.() -> Unit
) {
    val bottomSheetNavigator = LocalBottomSheetNavigator.current
    // The destination is built lazily, only when tapped, not on each composition.
    Box(modifier = modifier.clickable { bottomSheetNavigator.show(destination(), targetModalValue) }) {
        content()
    }
}

/**
 * Sets [binding] to true when tapped, regardless of its value,
 * and shows the sheet built by [destination] whenever [binding] is true on composition.
 */
@ExperimentalMaterialApi
@Composable
public fun <D : Screen> SheetLink(
    modifier: Modifier = Modifier,
    targetModalValue: ModalBottomSheetValue? = null,
    binding: Binding<Boolean>,
    destination: (Binding<Boolean>) -> D?,
    content: @Composable BoxScope.() -> Unit
) {
    val bottomSheetNavigator = LocalBottomSheetNavigator.current
    // Runs after every successful composition, so the sheet is shown again on each recomposition
    // while the binding stays true; the destination decides when to stop by resetting the binding
    // it receives.
    SideEffect {
        // A null destination means nothing is shown even though the binding is true.
        if (binding.value) destination(binding)?.let { destination ->
            bottomSheetNavigator.show(destination, targetModalValue)
        }
    }
    // The tap only writes the binding; the sheet appears from the side effect on the next
    // composition, not from the click itself.
    Box(modifier = modifier.clickable { binding.value = true }) {
        content()
    }
}

/**
 * Marks [unwrap] as present when tapped and shows the sheet built by [destination] whenever [unwrap] holds a value.
 * [onNavigate] is attached to the presence of [unwrap] through [onChange].
 */
@ExperimentalMaterialApi
@Composable
public fun <T : Any, D : Screen> SheetLink(
    modifier: Modifier = Modifier,
    targetModalValue: ModalBottomSheetValue? = null,
    unwrap: Binding<T?>,
    onNavigate: (Boolean) -> Unit,
    destination: (Binding<Boolean>, Binding<T>) -> D?,
    content: @Composable BoxScope.() -> Unit
) {
    // Delegates to the Boolean overload, with presence of a value in unwrap acting as the flag and
    // onNavigate seeing each change of that flag.
    SheetLink(
        modifier = modifier,
        targetModalValue = targetModalValue,
        binding = unwrap.isPresent().onChange(onNavigate),
        destination = { navigationBinding ->
            Binding(unwrap)?.let { unwrapped -> destination(navigationBinding, unwrapped) }
        },
        content = content
    )
}

/**
 * Sets [selection] to [tag] when tapped, regardless of its value,
 * and shows the sheet built by [destination] whenever the value of [selection] equals [tag] on composition.
 * The first [tag] passed is remembered across recompositions.
 */
@ExperimentalMaterialApi
@Composable
public fun <T, D : Screen> SheetLink(
    modifier: Modifier = Modifier,
    targetModalValue: ModalBottomSheetValue? = null,
    tag: T,
    selection: Binding<T?>,
    destination: (Binding<Boolean>) -> D?,
    content: @Composable BoxScope.() -> Unit
) {
    val bottomSheetNavigator = LocalBottomSheetNavigator.current
    // Only the first tag is kept, so a later, different tag neither changes what a tap writes nor
    // what counts as selected.
    val rememberedTag = remember { tag }
    SideEffect {
        // The destination receives selection.isPresent(), letting the sheet clear the selection to
        // leave the selected state.
        if (selection.value == rememberedTag) destination(selection.isPresent())?.let {
            bottomSheetNavigator.show(it, targetModalValue)
        }
    }
    Box(modifier = modifier.clickable { selection.value = rememberedTag }) {
        content()
    }
}

/**
 * Sets [unwrap] to [case] when tapped and shows the sheet built by [destination] whenever the value of [unwrap]
 * equals [case] on composition.
 * [onNavigate] is attached to [unwrap] through [onChange].
 *
 * Deprecated because it can be confused with the [SheetLink] taking `case: Prism`.
 */
@ExperimentalMaterialApi
@Composable
@Deprecated("This SheetLink can be confused with the one using case: Prism.")
public fun <T : Any, D : Screen> SheetLink(
    modifier: Modifier = Modifier,
    targetModalValue: ModalBottomSheetValue? = null,
    case: T,
    unwrap: Binding<T?>,
    destination: (Binding<Boolean>, Binding<T>) -> D?,
    onNavigate: (T) -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    // Delegates to the tag overload; onNavigate sees every non-null value written to unwrap,
    // including the case written by a tap.
    SheetLink(
        modifier = modifier,
        targetModalValue = targetModalValue,
        tag = case,
        selection = unwrap.onChange { it?.let(onNavigate) },
        destination = { navigationBinding ->
            Binding(unwrap)?.let { destination(navigationBinding, it) }
        },
        content = content
    )
}
