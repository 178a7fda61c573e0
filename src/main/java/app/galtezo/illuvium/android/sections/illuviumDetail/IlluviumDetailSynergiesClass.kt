/*
 * Shows an illuvial's class through the same synergies card used for affinity, with the fields
 * read from IlluvialDetail.Clazz. Two previews render the loading and loaded states.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.resources.MR

/**
 * The card's type label comes from the Gallery_FilterClass resource, so it matches the gallery's
 * class filter; isLoading defaults to false.
 */
@Composable
fun IlluviumDetailSynergiesClass(clazz: IlluvialDetail.Clazz, isLoading: Boolean = false) {
    IlluviumDetailSynergiesCard(
        icon = clazz.iconURL,
        title = clazz.name,
        cardType = getStringResource(MR.strings.Gallery_FilterClass),
        description = clazz.description,
        traits = clazz.traits,
        other = clazz.relatedIlluvials,
        isLoading = isLoading,
    )
}

//region Preview
@Preview
@Composable
fun IlluviumDetailSynergiesClass_Loading_Preview() {
    // Loading state, using the fake scarabok class.
    IlluviumDetailSynergiesClass(
        clazz = FakeIlluvialDetailObjectMother.scarabok.clazz,
        isLoading = true,
    )
}

@Preview
@Composable
fun IlluviumDetailSynergiesClass_Loaded_Preview() {
    // Loaded state, with the same fake class as the loading preview.
    IlluviumDetailSynergiesClass(
        clazz = FakeIlluvialDetailObjectMother.scarabok.clazz,
        isLoading = false,
    )
}
//endregion
