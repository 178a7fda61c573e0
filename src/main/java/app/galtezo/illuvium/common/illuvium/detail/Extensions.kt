package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.SimpleIlluvial

/**
 * Builds a placeholder detail from the summary fields only. Every other field is empty or zero
 * until real data arrives.
 */
fun SimpleIlluvial.toIncompleteDetail() = IlluvialDetail(
    id = id,
    name = name,
    portraitURL = portraitURL,
    tier = 0,
    stage = 0,
    gameVersion = "",
    masteryPoints = 0,
    omegaAbility = IlluvialDetail.OmegaAbility(""),
    stats = IlluvialDetail.Stats(1000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    evolutionLine = emptyList(),
    clazz = IlluvialDetail.Clazz("", "", "", "", emptyList(), emptyList()),
    affinity = IlluvialDetail.Affinity("", "", "", "", emptyList(), emptyList())
)
