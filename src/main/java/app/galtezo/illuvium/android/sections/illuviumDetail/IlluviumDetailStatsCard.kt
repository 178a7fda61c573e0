/*
 * Renders the stats section of an illuvial's detail page and its evolution line as Compose UI,
 * taking strings and images from MR. IlluviumDetailStatsCard lays out stat rows, each drawn by
 * IlluviumDetailStatsRow, plus a toggle whose label and arrow follow showAdvancedStats. The card
 * only reports taps, so the caller owns that flag and must flip it. IlluviumDetailEvolutionRow
 * splits the evolution list into rows of three and hands each entry, with the same store, to
 * IlluviumDetailEvolutionRowItem, which wraps it in a navigation link bound to that store's state.
 * The two previews render the card with sample stats, loaded and loading.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.android.modules.compose.rememberImageResource
import app.galtezo.illuvium.android.modules.compose.textPlaceholder
import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.SimpleIlluvial
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.resources.MR

import coil.compose.AsyncImage

import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.compose.architecture.WithViewStore
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.lHeader
import com.galtezo.mgframework.compose.designSystem.tokens.mHeader
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.sBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xsBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xsRegularBody
import com.galtezo.mgframework.compose.designSystem.tokens.xxsBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xxsRegularBody
import com.galtezo.mgframework.compose.navigation.NavigationLink

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource

/**
 * Draws the card from a Stats value and holds no state of its own. Eight rows are always shown,
 * and six more follow only while showAdvancedStats is true. isLoading is passed to the header, the
 * first eight rows and the toggle, so those show placeholders. The toggle calls
 * didTapAdditionalDetails on every tap, whatever the current flag. Nothing changes on screen until
 * the caller recomposes the card with the flag flipped.
 */
@Composable
fun IlluviumDetailStatsCard(stats: IlluvialDetail.Stats, showAdvancedStats: Boolean, isLoading: Boolean = false, didTapAdditionalDetails: () -> Unit) {

    // background is applied before padding, so the 8dp-rounded neutral90 fill covers the 16dp
    // inset as well as the content.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
        .background(
            color = GaltezoColors.neutral90,
            shape = RoundedCornerShape(
                8.dp
            )
        )
        .padding(16.dp)) {

        Text(
            getStringResource(MR.strings.IlluvialDetail_TabGeneral_Stats),
            modifier = Modifier
                .textPlaceholder(isLoading),
            color = Color.White,
            style = MaterialTheme.typography.lHeader.copy(fontFamily = poppins),
        )
        // These 16dp add to the 8dp top spacer inside the first stat row, giving 24dp between the
        // header and the first stat's text.
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // Normal stats (always visible)
        IlluviumDetailStatsRow(
            icon = MR.images.stats_health,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_Health,
            currentStat = stats.health,
            maxStat = stats.healthCap,
            isLoading = isLoading
        )
        IlluviumDetailStatsRow(
            icon = MR.images.stats_energy,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_Energy,
            currentStat = stats.energy,
            maxStat = stats.energyCap,
            isLoading = isLoading
        )
        IlluviumDetailStatsRow(
            icon = MR.images.stats_atk_dmg,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_AttackDamage,
            currentStat = stats.atkDamage,
            maxStat = stats.atkDamageCap,
            isLoading = isLoading
        )
        IlluviumDetailStatsRow(
            icon = MR.images.stats_atk_speed,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_AttackSpeed,
            currentStat = stats.atkSpeed,
            maxStat = stats.atkSpeedCap,
            isLoading = isLoading
        )
        IlluviumDetailStatsRow(
            icon = MR.images.stats_omega_power,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_OmegaPower,
            currentStat = stats.omegaPower,
            maxStat = stats.omegaPowerCap,
            isLoading = isLoading
        )
        IlluviumDetailStatsRow(
            icon = MR.images.stats_range,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_Range,
            currentStat = stats.range,
            maxStat = stats.rangeCap,
            isLoading = isLoading
        )
        IlluviumDetailStatsRow(
            icon = MR.images.stats_physical_res,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_PhysicalResist,
            currentStat = stats.physicalRes,
            maxStat = stats.physicalResCap,
            isLoading = isLoading
        )
        IlluviumDetailStatsRow(
            icon = MR.images.stats_energy_res,
            title = MR.strings.IlluvialDetail_TabGeneral_Stats_EnergyResist,
            currentStat = stats.energyRes,
            maxStat = stats.energyResCap,
            isLoading = isLoading
        )
        
        // Advanced stats (visible when expanded)
        if (showAdvancedStats) {
            // Advanced rows pass a null icon, so each one starts with its title at the left edge
            // instead of after a 24dp icon and the 12dp gap.
            IlluviumDetailStatsRow(
                icon = null,
                title = MR.strings.IlluvialDetail_TabGeneral_Stats_EnergyAttackDamage,
                currentStat = stats.energyAtkDamage,
                maxStat = stats.energyAtkDamageCap
            )
            IlluviumDetailStatsRow(
                icon = null,
                title = MR.strings.IlluvialDetail_TabGeneral_Stats_HealthRegen,
                currentStat = stats.healthRegen,
                maxStat = stats.healthRegenCap
            )
            IlluviumDetailStatsRow(
                icon = null,
                title = MR.strings.IlluvialDetail_TabGeneral_Stats_Agility,
                currentStat = stats.agility,
                maxStat = stats.agilityCap
            )
            IlluviumDetailStatsRow(
                icon = null,
                title = MR.strings.IlluvialDetail_TabGeneral_Stats_Precision,
                currentStat = stats.precision,
                maxStat = stats.precisionCap
            )
            IlluviumDetailStatsRow(
                icon = null,
                title = MR.strings.IlluvialDetail_TabGeneral_Stats_Savagery,
                currentStat = stats.savagery,
                maxStat = stats.savageryCap
            )
            IlluviumDetailStatsRow(
                icon = null,
                title = MR.strings.IlluvialDetail_TabGeneral_Stats_MovementSpeed,
                currentStat = stats.moveSpeed,
                maxStat = stats.moveSpeedCap
            )

        }
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // The full-width outer Row with Arrangement.End pushes the toggle against the card's right
        // inner edge.
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth()) {
            // Modifier order matters here: clickable sits outside the padding, so the 16dp by 12dp
            // inset is part of the touch target, and the placeholder covers the padded area as
            // well.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .clickable(onClick = { didTapAdditionalDetails() })
                .textPlaceholder(isLoading)
                .padding(horizontal = 16.dp, vertical = 12.dp)) {
                // Label and arrow are chosen from the same flag. Collapsed (false) shows the
                // advanced-stats label with arrow_down, and expanded (true) shows the hide label
                // with arrow_up.
                Text(
                    getStringResource(if(!showAdvancedStats) MR.strings.IlluvialDetail_TabGeneral_AdvancedStats else MR.strings.IlluvialDetail_TabGeneral_AdvancedStats_Hide),
                    color = GaltezoColors.primary,
                    style = MaterialTheme.typography.sBoldBody.copy(fontFamily = poppins)
                )
                Image(painter = rememberImageResource(if(!showAdvancedStats) MR.images.arrow_down else MR.images.arrow_up), contentDescription = null, modifier = Modifier.size(16.dp))
            }
        }
    }
}

/**
 * Draws one stat as a full-width row between two 8dp spacers, followed by a 1dp neutral80 divider
 * that separates it from the next row. Values are printed as given, with no clamping or ratio. So
 * currentStat 850 and maxStat 1200 read as 850 followed by a smaller, greyer /1200, and a current
 * value above its cap shows unchanged.
 */
@Composable
fun IlluviumDetailStatsRow(icon: ImageResource?, title: StringResource, currentStat: Int, maxStat: Int, isLoading: Boolean = false) {

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // spacedBy(12dp) only puts gaps between icon, title and value, so the value follows the
        // title directly rather than sitting at the right edge. The placeholder covers the whole
        // row width.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().textPlaceholder(isLoading)) {
            if(icon != null) {
                Image(
                    painter = rememberImageResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            Text(
                getStringResource(title),
                color = Color.White,
                style = MaterialTheme.typography.xsBoldBody.copy(fontFamily = poppins)
            )
            // Bottom alignment lines up the lower edges of the two text sizes, so the smaller /max
            // part sits level with the bottom of the current value.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                Text(
                    "$currentStat",
                    color = Color.White,
                    style = MaterialTheme.typography.xsRegularBody.copy(fontFamily = poppins)
                )
                Text(
                    "/$maxStat",
                    color = GaltezoColors.neutral20,
                    style = MaterialTheme.typography.xxsRegularBody.copy(fontFamily = poppins)
                )
            }
        }
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        Divider(
            color = GaltezoColors.neutral80,
            thickness = 1.dp,
        )
    }
}

/**
 * Shows the evolution header and then the evolution line in rows of at most three; an empty list
 * leaves only the header. Each item gets weight 1 within its own row, so the items in one row
 * share that row's width equally.
 */
@Composable
fun IlluviumDetailEvolutionRow(store: Store<IlluviumDetailState, IlluviumDetailAction>, evolutionLine: List<SimpleIlluvial>, isLoading: Boolean = false) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        Text(
            getStringResource(MR.strings.IlluvialDetail_TabGeneral_Evolution),
            modifier = Modifier
                .textPlaceholder(isLoading),
            color = Color.White,
            style = MaterialTheme.typography.mHeader.copy(fontFamily = poppins)
        )
        // chunked(3) keeps the list order and only the last chunk can be shorter. Five entries
        // become [1, 2, 3] and [4, 5], and seven become rows of 3, 3 and 1.
        evolutionLine.chunked(3).forEach { line ->
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                // weight comes from the Row's scope, so this modifier can only be built inside the
                // Row.
                line.forEach { evolution ->
                    IlluviumDetailEvolutionRowItem(store, evolution, modifier = Modifier.weight(1f), isLoading)
                }
            }
        }
    }
}

/**
 * Every item opens its own WithViewStore on the store passed down from the evolution row. The
 * caller's modifier, which is the row weight, goes to the link rather than to the content.
 */
@Composable
fun IlluviumDetailEvolutionRowItem(store: Store<IlluviumDetailState, IlluviumDetailAction>, illuvial: SimpleIlluvial, modifier: Modifier = Modifier, isLoading: Boolean = false) {
    WithViewStore(store = store) { viewStore ->
        // Each evolution is a link tagged with its id: tapping it opens that illuvial's detail
        // route, and dismissing the page clears the route again.
        NavigationLink(
            modifier = modifier, tag = illuvial.id,
            selection = viewStore.binding(IlluvialIdLookup, IlluvialDetailNavigation(illuvial)),
            destination = IlluviumDetailPageBuilder(store),
        ) {
            // The content gets a fresh Modifier, so the weight is applied only once, on the link.
            // with makes the built content the receiver of the invoke call inside the link's
            // content slot.
            with(IlluviumDetailEvolutionRowItemContent(Modifier, illuvial, isLoading)) { invoke() }
        }
    }
}

/**
 * Preview of the loaded card, wrapped in GaltezoTheme and a Box padded by 16dp.
 */
@Composable
@Preview
fun IlluviumDetailStatsCard_Loaded_Preview() {
    GaltezoTheme {
        Box(Modifier.padding(16.dp)) {
            // Uses the sample illuvial's stats. Advanced stats are collapsed, and the tap handler
            // does nothing.
            IlluviumDetailStatsCard(FakeIlluvialDetailObjectMother.scarabok.stats, false) {}
        }
    }
}

/**
 * Same card as the loaded preview except isLoading = true, which turns on placeholders for the
 * header, the eight base rows and the toggle.
 */
@Composable
@Preview
fun IlluviumDetailStatsCard_Loading_Preview() {
    GaltezoTheme {
        Box(Modifier.padding(16.dp)) {
            // The loading preview uses the sample stats, so only the placeholders show; the values
            // underneath do not matter.
            IlluviumDetailStatsCard(FakeIlluvialDetailObjectMother.scarabok.stats, false, isLoading = true) {}
        }
    }
}
