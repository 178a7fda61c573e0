package app.galtezo.illuvium.common.illuvium.data.local.models

import kotlinx.serialization.Serializable

/**
 * Serializable so kotlinx.serialization can decode it; every field is non-null with no default, so
 * JSON missing any key fails to decode.
 */
@Serializable
data class IlluvialJsonDbo(
    val id: String,
    val name: String,
    val portrait: String,
    val tier: Int,
    val masteryPoint: Int,
    val gameVersion: String,
    val stage: Int,
    val omegaAbility: String,
    val stats: StatsDbo,
    val combatAffinityId: String,
    val combatClassId: String,
    val evolutionLineId: String
)
