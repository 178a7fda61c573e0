package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.SimpleIlluvial

/**
 * Builds a placeholder detail from the summary fields only. Every other field is empty or zero,
 * and maxLevel 0 sits below minLevel 1, so the level range is empty until real data arrives.
 */
fun SimpleIlluvial.toIncompleteDetail() = IlluvialDetail(
    id = id,
    name = name,
    portraitURL = portraitURL,
    minLevel = 1,
    maxLevel = 0,
    description = "",
    sellPrice = 0,
    omegaAbility = IlluvialDetail.OmegaAbility(""),
    baseStats = IlluvialDetail.Stats(1000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    abilities = emptyList(),
    clazz = IlluvialDetail.Clazz("", "", "", "", emptyList(), emptyList()),
    affinity = IlluvialDetail.Affinity("", "", "", "", emptyList(), emptyList())
)
