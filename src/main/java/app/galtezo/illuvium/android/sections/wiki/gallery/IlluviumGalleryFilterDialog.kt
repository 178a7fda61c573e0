/*
 * Draws a filter editor panel: a title row with a close button, a divider, then a scrolling list
 * that holds either selectable chips or a mastery-point range slider, followed by Clear and Save
 * buttons. The caller's group is copied into local state, and all edits change only that copy
 * until a button passes it back through onSave or onClear. The kind of editor shown is chosen from
 * the runtime type of the copied group. Chips replace the copy with whatever selectFilter returns.
 * The slider keeps its own range state and writes it into the copy only when a drag ends.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.android.modules.compose.RemoteImage
import app.galtezo.illuvium.android.modules.compose.SliderWithLabel
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.filters.AffinityListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.ClazzListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.ListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.MasteryPointsListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup
import app.galtezo.illuvium.common.illuvium.filters.StageIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.TierListIlluvialFilter
import app.galtezo.illuvium.common.resources.MR

import com.google.accompanist.flowlayout.FlowRow

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.components.buttons.ButtonSize
import com.galtezo.mgframework.compose.designSystem.components.buttons.FilledButton
import com.galtezo.mgframework.compose.designSystem.components.buttons.TextButton
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.mHeader
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.xxsMediumBody

/**
 * The generic F only ties the input group to the group type handed back to onSave and onClear.
 * Closing through onClose reports no edits.
 */
@Composable
fun <F: ListIlluvialFilter> IlluviumGalleryFilterDialog(
    filter: SelectableListIlluvialFilterGroup<F>,

    onSave: (SelectableListIlluvialFilterGroup<F>) -> Unit,
    onClear: (SelectableListIlluvialFilterGroup<F>) -> Unit,
    onClose: () -> Unit,

    modifier: Modifier = Modifier
) {
    // Remembered without a key, so the copy is seeded once; a different filter passed on a later
    // recomposition does not replace edits already in progress.
    val model = remember {
        mutableStateOf(filter)
    }

    // Remembered so the same source survives recompositions; it is passed together with a null
    // indication, so taps on the panel show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The empty click handler keeps taps on the dialog from reaching what lies beneath it
    Column(modifier = modifier
        .background(color = GaltezoColors.neutral100, shape = MaterialTheme.shapes.large)
        .clickable(interactionSource, null) {},
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Both children share one Box, so the close button is drawn over the full-width title
        // rather than pushing it aside, and the title stays centred across the whole panel.
        Box(
            modifier = Modifier.padding(top = 8.dp, start = 8.dp, end = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The title is read from the incoming filter parameter, not from the edited copy.
            Text(
                text = getStringResource(filter.title),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.mHeader
            )

            // Calls onClose directly, so edits in the local copy are dropped without being saved.
            IconButton(
                onClick = onClose,
                content = IlluviumGalleryFilterDialogLambdas.closeIcon
            )
        }

        Divider(color = GaltezoColors.neutral50, thickness = 1.dp)

        // Holds two items: the editor picked by group type, then the button row.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
                // Affinity, Clazz, Tier and Stage groups get chips, and MasteryPoints gets a
                // slider. Any other group type renders an empty editor, though the buttons still
                // appear.
                when (val groupFilter = model.value) {
                    is SelectableListIlluvialFilterGroup.Affinity, is SelectableListIlluvialFilterGroup.Clazz,
                    is SelectableListIlluvialFilterGroup.Tier, is SelectableListIlluvialFilterGroup.Stage -> {
                        // Chips wrap onto new lines: 8dp separates chips on one line and 16dp
                        // separates the lines.
                        FlowRow(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 12.dp),
                            mainAxisSpacing = 8.dp,
                            crossAxisSpacing = 16.dp
                        ) {
                            // The chips are keyed by position, so each chip's composition state
                            // follows its index in the list, not the filter it holds.
                            model.value.filters.forEachIndexed { idx, listFilter ->
                                key(idx) {
                                    val currentFilter = listFilter.filter
                                    val isSelected = listFilter.isSelected

                                    // The border colour marks the selected state. A tap replaces
                                    // the whole copy with the group returned by selectFilter, and
                                    // that recomposes every chip.
                                    Row(
                                        modifier = Modifier
                                            .border(
                                                1.dp,
                                                color = if (isSelected) GaltezoColors.primary else GaltezoColors.neutral80,
                                                shape = RoundedCornerShape(100.dp)
                                            )
                                            .background(
                                                GaltezoColors.neutral90,
                                                shape = RoundedCornerShape(100.dp)
                                            )
                                            .clickable { model.value = model.value.selectFilter(listFilter) },
                                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Only affinity and class chips have an icon. With the 6dp
                                        // row spacing, an icon chip starts with 14dp padding, a
                                        // 24dp icon and a 6dp gap. Other chips start with this 6dp
                                        // spacer plus the 6dp gap, which gives 12dp before the
                                        // text and matches its 12dp end padding.
                                        if (currentFilter is AffinityListIlluvialFilter || currentFilter is ClazzListIlluvialFilter) {
                                            // The else branch can never run, because the
                                            // surrounding if has already narrowed the type to
                                            // these two classes. It is only there so the when
                                            // expression is exhaustive.
                                            val iconUrl = when (currentFilter) {
                                                is AffinityListIlluvialFilter -> currentFilter.affinity.iconURL
                                                is ClazzListIlluvialFilter -> currentFilter.clazz.iconURL
                                                else -> error("It is impossible to open other CardFilter")
                                            }

                                            RemoteImage(
                                                data = iconUrl,
                                                modifier = Modifier
                                                    .padding(start = 14.dp)
                                                    .size(24.dp),
                                                colorFilter = ColorFilter.tint(GaltezoColors.neutral50)
                                            )
                                        } else {
                                            Spacer(modifier = Modifier.width(6.dp))
                                        }

                                        // Tier and stage labels come from toString of their
                                        // values. Any filter type outside these four throws during
                                        // composition.
                                        val label = when (currentFilter) {
                                            is AffinityListIlluvialFilter -> currentFilter.affinity.name
                                            is ClazzListIlluvialFilter -> currentFilter.clazz.name
                                            is TierListIlluvialFilter -> currentFilter.tier.toString()
                                            is StageIlluvialFilter -> currentFilter.stage.toString()
                                            else -> error("It is impossible to open other CardFilter")
                                        }

                                        // Turning off font padding lets the 12dp top and bottom
                                        // paddings alone set the chip height.
                                        Text(
                                            text = label,
                                            modifier = Modifier.padding( top = 12.dp, end = 12.dp, bottom = 12.dp),
                                            color = if (isSelected) GaltezoColors.primary else GaltezoColors.neutral20,
                                            style = MaterialTheme.typography.xxsMediumBody.copy(platformStyle = PlatformTextStyle(includeFontPadding = false), fontFamily = poppins)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is SelectableListIlluvialFilterGroup.MasteryPoints -> {
                        // Slider state is seeded from the group's current filter, or from 0 to 100
                        // when the group holds none. It is separate from the copy, so dragging
                        // alone does not change what Save would send.
                        val filter = remember {
                            mutableStateOf(groupFilter.filter?.filter ?: MasteryPointsListIlluvialFilter(0, 100))
                        }

                        // Each change truncates the float ends with toInt, so a drag reporting
                        // 37.6 to 80.2 stores 37 to 80. The commit on drag end always marks the
                        // range as selected. The cast is unchecked because of erasure, so it
                        // cannot fail at runtime, and this branch only runs when the copy already
                        // holds a MasteryPoints group.
                        SliderWithLabel(
                            values = filter.value.lowerBound.toFloat()..filter.value.upperBound.toFloat(),
                            onValueChange = { range ->
                                filter.value = filter.value.copy(
                                    lowerBound = range.start.toInt(),
                                    upperBound = range.endInclusive.toInt(),
                                )
                            },
                            valueRange = 0f..100f,
                            steps = 100,
                            onValueChangeFinished = {
                                @Suppress("UNCHECKED_CAST")
                                model.value = SelectableListIlluvialFilterGroup.MasteryPoints(
                                    filter = SelectableListIlluvialFilter(
                                        isSelected = true,
                                        filter = filter.value
                                    )
                                ) as SelectableListIlluvialFilterGroup<F>
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 12.dp)
                        )
                    }
                    else -> {}
                }
            }

            // The buttons sit in the list's last item, so they scroll with the editor instead of
            // staying fixed.
            item {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClear gets the copy as it was before clearing; only after that call is the
                    // copy replaced by clearFilter's result. Swapping the two steps would hand the
                    // caller the already-cleared group.
                    TextButton(
                        onClick = { onClear(model.value); model.value = model.value.clearFilter() },
                        text = getStringResource(MR.strings.FilterDialog_ButtonClear),
                        contentColor = GaltezoColors.primary,
                        buttonSize = ButtonSize.Medium
                    )

                    // Save passes the current copy as is and does not reset it. Any closing of the
                    // panel is left to the caller.
                    FilledButton(
                        onClick = { onSave(model.value) },
                        text = getStringResource(MR.strings.FilterDialog_ButtonSave),
                        backgroundColor = GaltezoColors.primary,
                        contentColor = GaltezoColors.neutral100,
                        buttonSize = ButtonSize.Medium
                    )
                }
            }
        }
    }
}

/**
 * A design-time preview with no runtime role.
 */
@Preview
@Composable
private fun IlluviumGalleryFilterDialog_Preview() {
    // Wrapped in the theme so the design tokens and typography used by the panel resolve in the
    // preview.
    GaltezoTheme {
        IlluviumGalleryFilterDialogLambdas.preview()
    }
}
