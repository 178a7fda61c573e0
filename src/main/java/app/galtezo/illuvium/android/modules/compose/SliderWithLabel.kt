/*
 * Draws a Material RangeSlider with two floating labels above it that show the integer start and
 * end values. Each label sits in its own full-width BoxWithConstraints, and its x offset comes
 * from getSliderOffset. That function turns the value into a fraction of the range through
 * calcFraction, then shifts it by the label's measured width. The width lives in remembered state
 * set by onGloballyPositioned, so the first pass uses 0.dp, and a recomposition then moves the
 * label once it has been measured. The caller owns values and must pass each onValueChange result
 * back in, or the thumbs won't move.
 */
package app.galtezo.illuvium.android.modules.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.xsBoldBody

/**
 * Labels use toInt(), which truncates toward zero, so a value of 24.9 shows as "24". steps and
 * both callbacks go to RangeSlider unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SliderWithLabel(
    values: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChangeFinished: (() -> Unit),
    modifier: Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {

    // Both label boxes are placed at the same TopStart corner, so they overlap in one row and only
    // their x offsets separate them.
    Box(contentAlignment = Alignment.TopStart) {

        //LEFT

        BoxWithConstraints(Modifier.fillMaxWidth()) {

            val density = LocalDensity.current
            // Stays 0.dp until the label is measured. Each new width triggers a recomposition that
            // recomputes labelOffset from the real size.
            val labelWidth = remember { mutableStateOf(0.dp) }

            val labelOffset = getSliderOffset(
                values.start,
                valueRange,
                boxWidth = maxWidth,
                labelWidth = labelWidth.value
            )

            Box(modifier = Modifier.offset(x = labelOffset), contentAlignment = Alignment.TopStart) {

                val text = values.start.toInt().toString()

                SliderLabel(label = text, Modifier.onGloballyPositioned {
                    labelWidth.value = with(density) {
                        it.size.width.toDp()
                    }
                })
            }
        }

        //RIGHT

        BoxWithConstraints(Modifier.fillMaxWidth()) {

            val density = LocalDensity.current
            val labelWidth = remember { mutableStateOf(0.dp) }

            val labelOffset = getSliderOffset(
                values.endInclusive,
                valueRange,
                boxWidth = maxWidth,
                labelWidth = labelWidth.value
            )

            // When the end value is at or below the range start, both labels would land on the
            // same offset, so only the start label is drawn. An example is values 0..0 in a range
            // of 0..100.
            if (values.endInclusive > valueRange.start) {
                Box(modifier = Modifier.offset(x = labelOffset), contentAlignment = Alignment.TopStart) {

                    val text = values.endInclusive.toInt().toString()

                    SliderLabel(label = text, Modifier.onGloballyPositioned {
                        labelWidth.value = with(density) {
                            it.size.width.toDp()
                        }
                    })
                }
            }
        }
    }


    // The slider is placed below the label row in the Column and fills the same width as the label
    // boxes, which is the maxWidth used for the offsets.
    RangeSlider(
        value = values,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        colors = SliderDefaults.colors(

            thumbColor = Color.White,
            activeTrackColor = GaltezoColors.primary,
            inactiveTrackColor = GaltezoColors.neutral70,
            activeTickColor = Color.Transparent,
            inactiveTickColor = Color.Transparent,
        )
    )
}

/**
 * At fraction 0 the result is -labelWidth/4, and at fraction 1 it is boxWidth - 3/4 labelWidth, so
 * the label overhangs each end by a quarter of its width. With a 300dp box and a 40dp label, that
 * gives -10dp and 270dp.
 */
private fun getSliderOffset(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    boxWidth: Dp,
    labelWidth: Dp
): Dp {
    // Clamping keeps a value outside valueRange pinned to the nearest end, so its label never
    // leaves that span.
    val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
    val calculatedFraction =
        calcFraction(valueRange.start, valueRange.endInclusive, coercedValue)

    // Offset = (box - label) * fraction, plus half the label width times (fraction - 0.5), which is
    // negative below the range midpoint. Example: box 300dp, label 40dp, range 0..100, value 25:
    // 260 * 0.25 = 65, plus 20 * (0.25 - 0.5) = -5, giving 60dp.
    return (boxWidth - labelWidth) * calculatedFraction + labelWidth / 2 *
            (calculatedFraction - 0.5f)
}


/**
 * Gives where pos sits within a..b as a value from 0 to 1, for example 0..100 with pos 25 gives
 * 0.25. A zero-width range returns 0 rather than dividing by zero, which would yield NaN.
 */
private fun calcFraction(a: Float, b: Float, pos: Float) =
    (if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)


@Composable
fun SliderLabel(
    label: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before background and padding, so the width measured by
    // onGloballyPositioned includes the 8dp horizontal padding on each side.
    Text(
        text = label,
        modifier = modifier
            .background(
                shape = RoundedCornerShape(4.dp),
                color = Color.White
            )
            .padding(vertical = 4.dp, horizontal = 8.dp)
        ,
        color = GaltezoColors.neutral100,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = MaterialTheme.typography.xsBoldBody.copy(fontFamily = poppins)
    )
}

/**
 * The previews pass fixed values and no-op callbacks, so their thumbs cannot be dragged.
 */
@Preview
@Composable
fun SliderWithLabel_Preview_0_100() {

    // Uses the full range, so the start label overhangs the left edge and the end label overhangs
    // the right edge.
    SliderWithLabel(
        values = 0f..100f,
        onValueChange = { },
        modifier = Modifier.padding(horizontal = 16.dp),
        valueRange = 0f..100f,
        steps = 100,
        onValueChangeFinished = {  },
    )
}

@Preview
@Composable
fun SliderWithLabel_Preview_25_75() {

    SliderWithLabel(
        values = 25f..75f,
        onValueChange = { },
        modifier = Modifier.padding(horizontal = 16.dp),
        valueRange = 0f..100f,
        steps = 100,
        onValueChangeFinished = {  },
    )

}

@Preview
@Composable
fun SliderWithLabel_Preview_50_75() {

    SliderWithLabel(
        values = 50f..75f,
        onValueChange = { },
        modifier = Modifier.padding(horizontal = 16.dp),
        valueRange = 0f..100f,
        steps = 100,
        onValueChangeFinished = {  },
    )

}

@Preview
@Composable
fun SliderWithLabel_Preview_0_50() {

    // The start value equals the range start, so the start label sits at its left overhang while
    // the end label sits near the middle.
    SliderWithLabel(
        values = 0f..50f,
        onValueChange = { },
        modifier = Modifier.padding(horizontal = 16.dp),
        valueRange = 0f..100f,
        steps = 100,
        onValueChangeFinished = {  },
    )

}
