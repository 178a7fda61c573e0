/*
 * Serializable storage model for a class: id, name, image path and an ordered list of progression
 * strings.
 */
package app.galtezo.illuvium.common.illuvium.data.local.models

import kotlinx.serialization.Serializable

@Serializable
data class ClazzDbo(
    val id: String,
    val name: String,
    val imagePath: String,
    val progression: List<String>,
)
