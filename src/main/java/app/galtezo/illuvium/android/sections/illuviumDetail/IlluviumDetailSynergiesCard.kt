/*
 * Renders one synergy card on an Illuvial detail screen: a header with icon, title and a rounded
 * type label, a description, an optional list of traits and an optional scrollable strip of
 * portraits. IlluviumDetailSynergiesCard builds the card and delegates the label to LabelRounded
 * and each trait line to IlluviumDetailTrait, passing its isLoading flag down so each part applies
 * its own placeholder modifier while data loads. No state is kept, so what is drawn depends only
 * on the parameters.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.galtezo.illuvium.android.modules.compose.conditional
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.android.modules.compose.imagePlaceholder
import app.galtezo.illuvium.android.modules.compose.RemoteImage
import app.galtezo.illuvium.android.modules.compose.textPlaceholder
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.SimpleIlluvial
import app.galtezo.illuvium.common.resources.MR

import com.galtezo.mgframework.compose.designSystem.tokens.*

@Composable
fun IlluviumDetailSynergiesCard(
    icon: String,
    title: String,
    cardType: String,
    description: String,
    traits: List<IlluvialDetail.Trait>,
    other: List<SimpleIlluvial>,
    isLoading: Boolean = false
) = Column(
    modifier = Modifier
        .background(GaltezoColors.Neutral90, RoundedCornerShape(8.dp))
        .padding(all = 16.dp),
    verticalArrangement = Arrangement.spacedBy(space = 16.dp),
) {
    // SpaceBetween in a full-width row pushes the icon-and-title group to the start edge and the
    // type label to the end edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder is set on this inner row rather than on the icon and text, so both are
        // covered as a single block while loading.
        Row(
            modifier = Modifier.textPlaceholder(isLoading),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RemoteImage(
                data = icon,
                modifier = Modifier.size(24.dp)
            )

            // PlatformTextStyle(false) turns off the platform's included font padding, keeping the
            // title's line height closer to the 24dp icon beside it.
            Text(
                text = title,
                color = Color.White,
                style = MaterialTheme.typography.lHeader.copy(
                    fontFamily = poppins,
                    platformStyle = PlatformTextStyle(false)
                ),
            )
        }
        LabelRounded(text = cardType, isLoading = isLoading)
    }

    Text(
        modifier = Modifier
            .textPlaceholder(isLoading),
        text = description,
        color = GaltezoColors.Neutral20,
        style = MaterialTheme.typography.xsRegularBody.copy(
            fontFamily = poppins,
        ),
    )

    // When the list is empty the whole block is left out, so the parent's 16dp spacedBy adds no
    // empty gap for it.
    if (traits.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        ) {
            traits.forEach { trait ->
                IlluviumDetailTrait(trait, isLoading)
            }
        }
    }
    if (other.isNotEmpty()) {
        // The heading comes from the shared MR string table, with the card title given as its only
        // argument, so it names the same title shown in the header.
        Text(
            text = getStringResource(MR.strings.IlluvialDetail_TabSynergies_Other, arrayOf(title)),
            modifier = Modifier
                .textPlaceholder(isLoading),
            fontSize = 15.sp,
            color = Color.White,
            fontWeight = FontWeight(700),
            fontFamily = openSans,
        )
        // LazyRow composes only the portraits in view and scrolls horizontally when they overflow
        // the card width.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Items are looked up by index into other; each portrait is cropped to fill a 40dp
            // square and gets its own image placeholder while loading.
            items(other.size) { index ->
                RemoteImage(
                    data = other[index].portraitURL,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(40.dp)
                        .imagePlaceholder(isVisible = isLoading)
                )
            }
        }
    }
}

/**
 * Modifier order matters here: the background is drawn first, the border on top of it, then the
 * placeholder, and the padding comes last so the text sits inset within the drawn pill.
 */
@Composable
fun LabelRounded(
    text: String,
    isLoading: Boolean = false
) {
    Text(
        modifier = Modifier
            .background(GaltezoColors.Neutral90, RoundedCornerShape(4.dp))
            // The outline is only drawn once the content has loaded
            .conditional(!isLoading) {
                border(1.dp, GaltezoColors.Neutral80, RoundedCornerShape(4.dp))
            }
            .textPlaceholder(isLoading)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        text = text,
        color = Color.White,
        style = MaterialTheme.typography.xsBoldBody.copy(
            fontFamily = poppins
        )
    )
}

/**
 * One trait line: a circular badge with the minimum Illuvial count, then the effect text, with a
 * single placeholder covering the whole row.
 */
@Composable
fun IlluviumDetailTrait(
    trait: IlluvialDetail.Trait,
    isLoading: Boolean = false,
) = Row(
    modifier = Modifier
        .textPlaceholder(isLoading),
    horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(color = GaltezoColors.Neutral100, CircleShape)
            .border(1.dp, GaltezoColors.Neutral60, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The count is turned into text by the string template, so a minIlluvials of 3 shows as
        // "3" centred in the badge.
        Text(
            text = "${trait.minIlluvials}",
            color = GaltezoColors.Neutral30,
            fontSize = 15.sp,
            fontWeight = FontWeight(700),
            fontFamily = openSans,
        )
    }
    Text(
        text = trait.effect,
        color = Color.White,
        style = MaterialTheme.typography.xsRegularBody.copy(
            fontFamily = poppins
        ),
    )
}
