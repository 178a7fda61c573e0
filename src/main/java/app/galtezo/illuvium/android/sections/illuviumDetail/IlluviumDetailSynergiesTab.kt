/*
 * Lays out the synergies tab of an illuvial detail view as a padded, full-width column with the
 * class section above the affinity section. Both sections receive the same loading flag. The two
 * previews render the tab with the scarabok fixture, once loaded and once loading.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail

@Composable
fun IlluviumDetailSynergiesTab(illuvialDetail: IlluvialDetail, isLoading: Boolean = false) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // isLoading is passed unchanged to both sections, so they switch between loading and
        // loaded together. spacedBy(16.dp) puts the gap only between them, not before or after.
        IlluviumDetailSynergiesClass(illuvialDetail.clazz, isLoading)
        IlluviumDetailSynergiesAffinity(illuvialDetail.affinity, isLoading)
    }
}

@Preview
@Composable
fun IlluviumDetailSynergiesTab_Loaded_Preview() {
    IlluviumDetailSynergiesTab(FakeIlluvialDetailObjectMother.scarabok)
}


@Preview
@Composable
fun IlluviumDetailSynergiesTab_Loading_Preview() {
    // This is the same fixture as the loaded preview, so the two previews differ only in the
    // loading flag.
    IlluviumDetailSynergiesTab(FakeIlluvialDetailObjectMother.scarabok, isLoading = true)
}
