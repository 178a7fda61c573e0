/*
 * Slimmer illuvial shape that reuses the list model's affinity type.
 */
package app.galtezo.illuvium.common.illuvium

data class SimpleIlluvial(
    val id: String,
    val name: String,
    val portraitURL: String,
    val affinity: ListIlluvial.Affinity
)
