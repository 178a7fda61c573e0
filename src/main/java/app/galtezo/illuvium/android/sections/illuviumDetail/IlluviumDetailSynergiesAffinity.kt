/*
 * Shows an illuvial's affinity by passing its icon, name, description, traits and related
 * illuvials to the shared synergies card, which does all the layout. Two previews render it with
 * fake data, one loading and one loaded.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.resources.MR

/**
 * The card's type label comes from the Gallery_FilterAffinity string resource, so it matches the
 * gallery's affinity filter; isLoading defaults to false when omitted.
 */
@Composable
fun IlluviumDetailSynergiesAffinity(affinity: IlluvialDetail.Affinity, isLoading: Boolean = false) {
    IlluviumDetailSynergiesCard(
        icon = affinity.iconURL,
        title = affinity.name,
        cardType = getStringResource(MR.strings.Gallery_FilterAffinity),
        description = affinity.description,
        traits = affinity.traits,
        other = affinity.relatedIlluvials,
        isLoading = isLoading,
    )
}

//region Preview
@Preview
@Composable
fun IlluviumDetailSynergiesAffinity_Loading_Preview() {
    // Loading state, using the fake scarabok affinity.
    IlluviumDetailSynergiesAffinity(
        affinity = FakeIlluvialDetailObjectMother.scarabok.affinity,
        isLoading = true,
    )
}

@Preview
@Composable
fun IlluviumDetailSynergiesAffinity_Loaded_Preview() {
    // Loaded state, with the same fake data so the two previews differ only in isLoading.
    IlluviumDetailSynergiesAffinity(
        affinity = FakeIlluvialDetailObjectMother.scarabok.affinity,
        isLoading = false,
    )
}
//endregion
