/*
 * Shows the detail screen for one illuvial, driven by a store: a top bar with a back button, then
 * a header, a two-tab row and a horizontal pager inside one scrolling list. The screen class wraps
 * its content in IfStore and hands the store it receives, typed with non-null state, plus a back
 * callback to the private Page composable. Page reads the view store's state. It shows real data
 * when the resource is Loaded, sample data flagged as loading while Idle or Loading, and an error
 * view whose retry sends FetchIlluvialDetail. The tab row and the pager share one PagerState, so
 * clicks and swipes stay in step. The previews build real stores, one for each of three resource
 * states.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import app.galtezo.illuvium.android.modules.compose.GenericErrorView
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.detail.fakeSuccess
import app.galtezo.illuvium.common.illuvium.detail.reducer
import app.galtezo.illuvium.common.resources.MR
import cafe.adriel.voyager.navigator.LocalNavigator
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.architecture.IfStore
import com.galtezo.mgframework.compose.architecture.WithViewStore
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.components.topbars.BackTitleTopBar
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.xsBoldBody
import com.galtezo.mgframework.compose.navigation.BackNavigationBindingScreen
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

class IlluviumDetailPage(
    @Transient private val store: Store<IlluviumDetailState?, IlluviumDetailAction>,
    @Transient private val navBinding: Binding<Boolean>,
) : BackNavigationBindingScreen(navBinding) {
    @Composable
    override fun PageView() {
        // Read during composition because a CompositionLocal is only reachable there. It is
        // nullable, so the back callback does nothing when no navigator is provided.
        val navigator = LocalNavigator.current

        IfStore(store = store) {
            Page(store = it) {
                navigator?.goBack()
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun Page(
    store: Store<IlluviumDetailState, IlluviumDetailAction>,
    onBack: () -> Unit,
) = WithViewStore(store) { viewStore ->
    val state = viewStore.state
    // Shared by the TabRow, both Tabs and the HorizontalPager, so the selected tab, the indicator
    // and the visible page always agree. It starts on page 0, the General tab.
    val pagerState = rememberPagerState(initialPage = 0)
    // Needed because scrollToPage and scrollToItem are suspend functions, while tab onClick
    // handlers are plain lambdas.
    val coroutineScope = rememberCoroutineScope()
    // Held at page level so the Loaded branch inside the pager can scroll the whole list back to
    // the top.
    val scrollState = rememberLazyListState()

    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                BackTitleTopBar(
                    title = state.illuvial.name, onBack = onBack
                )
            }
        }
    ) {
        LazyColumn(state = scrollState) {
            item {
                // In the Error state the header and tabs are skipped, so the list shows only the
                // error view from the second item.
                if (state.resource != IlluviumDetailState.Resource.Error) {
                    IlluviumDetailHeaderBox(illuvialDetail = state.illuvial)

                    // The selected index follows pagerState.currentPage rather than separate
                    // state. The indicator uses pagerTabIndicatorOffset, so it slides with the
                    // pager during a swipe instead of jumping on release.
                    TabRow(selectedTabIndex = pagerState.currentPage,
                        backgroundColor = Color.Transparent,
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(
                                modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                                color = GaltezoColors.primary
                            )
                        }) {
                        // Tab indices 0 and 1 must match the pager's count of 2 and its page
                        // mapping (0 is General, anything else is Synergies). A selected tab's
                        // label is white; otherwise it uses neutral30.
                        Tab(selected = pagerState.currentPage == 0, onClick = {
                            coroutineScope.launch { pagerState.scrollToPage(0) }
                        }, text = {
                            Text(
                                text = getStringResource(MR.strings.IlluvialDetail_TabGeneral),
                                style = MaterialTheme.typography.xsBoldBody.copy(
                                    fontFamily = poppins
                                ),
                                color = if(pagerState.currentPage == 0) { Color.White } else { GaltezoColors.neutral30 }
                            )
                        })
                        Tab(selected = pagerState.currentPage == 1, onClick = {
                            coroutineScope.launch { pagerState.scrollToPage(1) }
                        }, text = {
                            Text(
                                text = getStringResource(MR.strings.IlluvialDetail_TabSynergies),
                                style = MaterialTheme.typography.xsBoldBody.copy(
                                    fontFamily = poppins
                                ),
                                color = if(pagerState.currentPage == 1) { Color.White } else { GaltezoColors.neutral30 }
                            )
                        })
                    }
                }
            }

            item {
                // Adding a tab means changing this count, adding a Tab above and adding a branch
                // in both when(page) blocks. Otherwise a page would show the wrong content or have
                // no tab.
                HorizontalPager(
                    count = 2,
                    state = pagerState,
                ) { page ->
                    when (state.resource) {
                        IlluviumDetailState.Resource.Loaded -> {
                            // Keyed on the illuvial id, so it runs when the Loaded content first
                            // enters composition and again whenever the id changes, resetting the
                            // list to its first item. Because it sits inside the page lambda, each
                            // composed page runs its own copy.
                            LaunchedEffect(key1 = state.illuvial.id) {
                                coroutineScope.launch {
                                    scrollState.scrollToItem(0)
                                }
                            }
                            when(page) {
                                // The advanced-stats toggle goes through the store as an action,
                                // so showAdvancedDetails changes only through the reducer and the
                                // tab recomposes from the new state.
                                0 -> IlluviumDetailGeneralTab(
                                    store = store,
                                    illuvialDetail = state.illuvial,
                                    showAdvancedStats = state.showAdvancedDetails,
                                    didTapAdditionalDetails = {
                                        viewStore.send(IlluviumDetailAction.ToggleAdvancedDetails)
                                    },
                                )
                                else -> IlluviumDetailSynergiesTab(
                                    illuvialDetail = state.illuvial,
                                )
                            }
                        }
                        // Idle and Loading render the same skeleton. It uses a sample illuvial
                        // with isLoading = true so the layout keeps its shape, turns off advanced
                        // stats and makes the details tap do nothing.
                        IlluviumDetailState.Resource.Idle, IlluviumDetailState.Resource.Loading -> {
                            when(page) {
                                0 -> IlluviumDetailGeneralTab(
                                    store = store,
                                    illuvialDetail = FakeIlluvialDetailObjectMother.scarabok,
                                    showAdvancedStats = false,
                                    isLoading = true,
                                    didTapAdditionalDetails = {},
                                )
                                else -> IlluviumDetailSynergiesTab(
                                    illuvialDetail = FakeIlluvialDetailObjectMother.scarabok,
                                    isLoading = true,
                                )
                            }
                        }
                        // Both pager pages show the same error view. Retry sends
                        // FetchIlluvialDetail, leaving the reducer to decide the next resource
                        // state.
                        IlluviumDetailState.Resource.Error -> {
                            GenericErrorView(
                                title = getStringResource(MR.strings.IlluvialDetail_GenericError_Title),
                                description = getStringResource(MR.strings.IlluvialDetail_GenericError_Subtitle),
                            ) {
                                viewStore.send(IlluviumDetailAction.FetchIlluvialDetail)
                            }
                        }
                    }
                }
            }

        }
    }
}

/**
 * The three previews build a real Store with the detail reducer, each starting in one resource
 * state (Loading, Loaded, Error) with the same sample illuvial.
 */
@Preview
@Composable
fun IlluviumDetailPage_Loading_Preview() = GaltezoTheme {
    // The store uses the fakeSuccess environment, so any effect the reducer starts from an action
    // sent in the preview runs against that environment.
    Page(
        store = Store(
            initialState = IlluviumDetailState(
                illuvial = FakeIlluvialDetailObjectMother.scarabok,
                resource = IlluviumDetailState.Resource.Loading,
            ),
            reducer = IlluviumDetailState.reducer,
            environment = IlluviumDetailEnvironment.fakeSuccess
        ),
        onBack = {}
    )
}


@Preview
@Composable
fun IlluviumDetailPage_Loaded_Preview() = GaltezoTheme {
    Page(
        store = Store(
            initialState = IlluviumDetailState(
                illuvial = FakeIlluvialDetailObjectMother.scarabok,
                resource = IlluviumDetailState.Resource.Loaded
            ),
            reducer = IlluviumDetailState.reducer,
            environment = IlluviumDetailEnvironment.fakeSuccess
        ),
        onBack = {}
    )
}

@Preview
@Composable
fun IlluviumDetailPage_Error_Preview() = GaltezoTheme {
    // In this preview, tapping retry sends FetchIlluvialDetail to a live store, so the reducer can
    // move the state out of Error using the fakeSuccess environment.
    Page(
        store = Store(
            initialState = IlluviumDetailState(
                illuvial = FakeIlluvialDetailObjectMother.scarabok,
                resource = IlluviumDetailState.Resource.Error
            ),
            reducer = IlluviumDetailState.reducer,
            environment = IlluviumDetailEnvironment.fakeSuccess
        ),
        onBack = {}
    )
}
