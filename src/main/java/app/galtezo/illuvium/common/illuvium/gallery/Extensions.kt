package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.ListIlluvial

// Builds a detail from the list entry, with placeholder values for everything the list does not carry.
fun ListIlluvial.toIncompleteDetail(): IlluvialDetail {
    // Only the list fields are real; release, stats, upgrades and the class and affinity
    // descriptions are fixed placeholders, so a caller must not treat them as loaded data.
    // lpAmount is 1000 while every other stat is 0.
    return IlluvialDetail(
        id = id,
        name = name,
        portraitURL = portraitURL,
        tier = tier,
        masteryPoints = masteryPoints,
        gameVersion = gameVersion,
        release = 0,
        omegaAbility = IlluvialDetail.OmegaAbility(description = ""),
        stats = IlluvialDetail.Stats(
            lpAmount = 1000,
            followers = 0,
            magicAttack = 0,
            health = 0,
            magicResist = 0,
            magicEvasion = 0,
            hitRate = 0,
            lifeSteal = 0,
            critDamage = 0,
            coolDown2 = 0,
            coolDown3 = 0,
            manaPerSecond = 0,
            base = 0,
            back = 0
        ),
        upgrades = emptyList(),
        clazz = IlluvialDetail.Clazz(
            id = this.clazz.id,
            name = this.clazz.name,
            iconURL = this.clazz.iconURL,
            description = "",
            traits = emptyList(),
            satellites = emptyList()
        ),
        affinity = IlluvialDetail.Affinity(
            id = this.affinity.id,
            name = this.affinity.name,
            iconURL = this.affinity.iconURL,
            description = "",
            strengths = emptyList(),
            weaknesses = emptyList()
        )
    )
}
