/*
 * Clickable Compose wrappers push a Voyager screen onto the current navigator. The first overload
 * pushes right away on click. The others only write a Binding on click, and a SideEffect pushes
 * the destination once, when the binding reads true or the selection equals the tag. The unwrap,
 * case and Prism overloads adapt their arguments and delegate to those binding-driven forms.
 */
package com.galtezo.mgframework.compose.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.architecture.case
import com.galtezo.mgframework.compose.architecture.isPresent
import com.galtezo.mgframework.compose.architecture.onChange

@Composable
fun NavigationLink(
	modifier: Modifier = Modifier,
	destination: () -> Screen,
	content: @Composable BoxScope.() -> Unit,
) {
	// The navigator is nullable, so with no navigator provided every ?.push here silently skips
	// navigation.
	val navigator = LocalNavigator.current
	
	Box(
		modifier = modifier.clickable {
			navigator?.push(destination())
		},
		contentAlignment = Alignment.TopStart,
		content = content,
	)
}

@Composable
fun <D : Screen> NavigationLink(
	modifier: Modifier = Modifier,
	binding: Binding<Boolean>,
	destination: (isPresented: Binding<Boolean>) -> D?,
	content: @Composable BoxScope.() -> Unit,
) {
	val navigator = LocalNavigator.current
	// This flag is never reset in this code, so each link instance pushes at most once for as long
	// as it stays in composition, even if the binding later goes false and true again.
	val navigationIsDone = remember { mutableStateOf(false) }
	
	// Pushes the destination only once after the binding turns true
	SideEffect {
		// If destination returns null, the flag stays false and the push is retried on the next
		// composition while the binding is still true.
		if (binding.value && !navigationIsDone.value) destination(binding)?.let {
			navigationIsDone.value = true
			navigator?.push(it)
		}
	}

	Box(
		modifier = modifier.clickable {
			// A click only flips the binding, and the push waits for the SideEffect of a later
			// composition.
			binding.value = true
		},
		contentAlignment = Alignment.TopStart,
		content = content,
	)
}

@Composable
fun <T, D : Screen> NavigationLink(
	modifier: Modifier = Modifier,
	unwrap: Binding<T?>,
	onNavigate: (isPresented: Boolean) -> Unit,
	destination: (isPresented: Binding<Boolean>, item: Binding<T>) -> D,
	content: @Composable BoxScope.() -> Unit,
) {
	NavigationLink(
		modifier = modifier,
		binding = unwrap.isPresent() onChange onNavigate,
		destination = { isPresentedBinding ->
			Binding(unwrap)?.let {
				destination(isPresentedBinding, it)
			}
		},
		content = content,
	)
}

@Composable
fun <T, D : Screen> NavigationLink(
	modifier: Modifier = Modifier,
	tag: T,
	selection: Binding<T?>,
	destination: (isPresented: Binding<Boolean>) -> D?,
	content: @Composable BoxScope.() -> Unit,
) {
	val navigator = LocalNavigator.current
	// The tag is remembered from the first composition, so later tag arguments are ignored.
	val tag = remember { tag }
	val navigationIsDone = remember { mutableStateOf(false) }
	
	// Pushes the destination only once after this tag becomes the selection
	SideEffect {
		if (
			selection.value == tag
			&& !navigationIsDone.value
		) {
			// The destination gets selection.isPresent() rather than a binding tied to this
			// specific tag.
			destination(selection.isPresent())?.let {
				navigationIsDone.value = true
				navigator?.push(it)
			}
		}
	}

	Box(
		modifier = modifier.clickable {
			selection.value = tag
		},
		contentAlignment = Alignment.TopStart,
		content = content,
	)
}

@Deprecated(
	message = "This NavigationLink can be confused with the one which is using case: Prism.",
)
@Composable
fun <T, D : Screen> NavigationLink(
	modifier: Modifier = Modifier,
	case: T,
	unwrap: Binding<T?>,
	destination: (isPresented: Binding<Boolean>, item: Binding<T>) -> D,
	onNavigate: (tag: T) -> Unit = {},
	content: @Composable BoxScope.() -> Unit,
) {
	NavigationLink(
		modifier = modifier,
		tag = case,
		selection = unwrap.onChange { it?.let(onNavigate) },
		destination = { isPresentedBinding ->
			Binding(unwrap)?.let {
				destination(isPresentedBinding, it)
			}
		},
		content = content,
	)
}

@Composable
fun <R : Any, T : Any, D : Screen> NavigationLink(
	modifier: Modifier = Modifier,
	unwrap: Binding<R?>,
	case: Prism<R, T>,
	onNavigate: (isPresented: Boolean) -> Unit = {},
	destination: (isPresented: Binding<Boolean>, item: Binding<T>) -> D,
	content: @Composable BoxScope.() -> Unit,
) {
	NavigationLink(
		modifier = modifier,
		unwrap = unwrap case case,
		onNavigate = onNavigate,
		destination = destination,
		content = content,
	)
}
