/*
 * Serializable record pairing id, name and portrait strings with an AffinityDbo.
 */
package app.galtezo.illuvium.common.illuvium.data.local.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleIlluvialDbo(
    val id: String,
    val name: String,
    val portrait: String,
    val affinity: AffinityDbo
)
