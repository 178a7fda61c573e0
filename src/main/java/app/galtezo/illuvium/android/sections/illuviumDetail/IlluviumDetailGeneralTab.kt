/*
 * Draws the general tab of the detail screen as one padded column: the omega ability card, the
 * stats card, a spacer, then the evolution row. Data comes from the passed IlluvialDetail, and
 * each child gets the same isLoading flag. Taps on the omega ability and the evolution row go
 * through the store as actions. The additional-details tap goes to the caller's lambda instead.
 * The two previews build a store with an empty reducer and differ only in isLoading.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.compose.designSystem.PreviewScreen

/**
 * The loading look comes only from isLoading, never from the store's state, so callers must pass
 * it.
 */
@Composable
fun IlluviumDetailGeneralTab(
    store: Store<IlluviumDetailState, IlluviumDetailAction>,
    illuvialDetail: IlluvialDetail,
    showAdvancedStats: Boolean,
    isLoading: Boolean = false,
    didTapAdditionalDetails: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The tap is sent to the store rather than to a callback, so the reducer decides what
        // happens.
        IlluviumDetailOmegaAbilityCard(
            omegaAbility = illuvialDetail.omegaAbility,
            isLoading = isLoading,
            didTapOmegaAbility = { store.send(IlluviumDetailAction.DidTapOmegaAbility) }
        )

        // Unlike the omega tap, this one skips the store and calls the caller's lambda directly.
        IlluviumDetailStatsCard(
            stats = illuvialDetail.stats,
            showAdvancedStats = showAdvancedStats,
            isLoading = isLoading,
            didTapAdditionalDetails = didTapAdditionalDetails
        )

        // spacedBy also adds 16dp on each side, so when the evolution row is shown it sits 16 + 24
        // + 16 = 56dp below the stats card.
        Spacer(modifier = Modifier.height(24.dp))

        // When the evolution line is empty, the row is left out and the spacer becomes the last
        // child.
        if (illuvialDetail.evolutionLine.isNotEmpty()) {
            IlluviumDetailEvolutionRow(
                store = store,
                evolutionLine = illuvialDetail.evolutionLine,
                isLoading = isLoading
            )
        }
    }
}

/**
 * Reducer.empty() means taps in the preview send actions that change no state.
 */
@Composable
@PreviewScreen
@Suppress("FunctionNaming")
fun IlluviumDetailGeneralTab_Loaded_Preview() {
    IlluviumDetailGeneralTab(
        store = Store(
            initialState = IlluviumDetailState(
                illuvial = FakeIlluvialDetailObjectMother.scarabok,
                resource = IlluviumDetailState.Resource.Loaded
            ),
            reducer = Reducer.empty(),
            environment = Unit
        ),
        illuvialDetail = FakeIlluvialDetailObjectMother.scarabok,
        showAdvancedStats = false,
        didTapAdditionalDetails = {}
    )
}

@Composable
@PreviewScreen
@Suppress("FunctionNaming")
fun IlluviumDetailGeneralTab_Loading_Preview() {
    // The state still says Loaded, yet the cards show loading because they read only the isLoading
    // parameter.
    IlluviumDetailGeneralTab(
        store = Store(
            initialState = IlluviumDetailState(
                illuvial = FakeIlluvialDetailObjectMother.scarabok,
                resource = IlluviumDetailState.Resource.Loaded
            ),
            reducer = Reducer.empty(),
            environment = Unit
        ),
        illuvialDetail = FakeIlluvialDetailObjectMother.scarabok,
        showAdvancedStats = false,
        isLoading = true,
        didTapAdditionalDetails = {}
    )
}
