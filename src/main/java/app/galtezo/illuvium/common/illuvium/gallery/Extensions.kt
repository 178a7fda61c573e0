package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.ListIlluvial

// Builds a detail from the list entry, with placeholder values for everything the list does not carry.
fun ListIlluvial.toIncompleteDetail(): IlluvialDetail {
    // Only the list fields are real; omega ability, stats, evolution line and the class and
    // affinity descriptions are fixed placeholders, so a caller must not treat them as loaded data.
    // health is 1000 while every other stat is 0.
    return IlluvialDetail(
        id = id,
        name = name,
        portraitURL = portraitURL,
        tier = tier,
        masteryPoints = masteryPoints,
        gameVersion = gameVersion,
        stage = stage,
        omegaAbility = IlluvialDetail.OmegaAbility(description = ""),
        stats = IlluvialDetail.Stats(
            health = 1000,
            energy = 0,
            atkDamage = 0,
            atkSpeed = 0,
            omegaPower = 0,
            range = 0,
            physicalRes = 0,
            energyRes = 0,
            energyAtkDamage = 0,
            healthRegen = 0,
            agility = 0,
            precision = 0,
            savagery = 0,
            moveSpeed = 0
        ),
        evolutionLine = emptyList(),
        clazz = IlluvialDetail.Clazz(
            id = this.clazz.id,
            name = this.clazz.name,
            iconURL = this.clazz.iconURL,
            description = "",
            traits = emptyList(),
            relatedIlluvials = emptyList()
        ),
        affinity = IlluvialDetail.Affinity(
            id = this.affinity.id,
            name = this.affinity.name,
            iconURL = this.affinity.iconURL,
            description = "",
            traits = emptyList(),
            relatedIlluvials = emptyList()
        )
    )
}
