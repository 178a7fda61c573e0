package app.galtezo.illuvium.common.illuvium

/**
 * Full detail fixture that links the Bulwark class and Earth affinity fixtures, so edits to those
 * objects show up here.
 */
object FakeIlluvialDetailObjectMother {

    /**
     * Its tier and game version differ from the list fixture of the same name, so tests should not
     * assume the two agree.
     */
    val Scarabok = IlluvialDetail(
        id = "Scarabok",
        name = "Scarabok",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/c/c9/Scarabok-illuvidex.png/revision/latest?cb=20220515005430",
        affinityId = 5,
        classId = 50,
        gameVersion = "1.0.0",
        tier = 1,
        omegaAbility = IlluvialDetail.OmegaAbility(
            description = "Scarabok summons a ghostly beetle that charges at the furthest enemy, dealing (400*OP) Physical " +
                    "Damage to all enemies that it passes through and Stunning them for 2 seconds.",
            null
        ),
        baseStats = IlluvialDetail.Stats(
            attackDamage = 90,
            attackSpeed = 50,
            attackRange = 50,
            criticalStrikeChance = 50,
            criticalStrikeDamage = 50,
            physicalDamageAmplify = 50,
            energyPower = 50,
            health = 1650,
            moveSpeed = 5,
            regenPerSecond = 50,
            physicalResist = 50,
            energyResist = 50,
            trueResist = 50,
            cooldownReduction = 50
        ),
        strongAgainstIlluvials = listOf(
            FakeSimpleIlluvialObjectMother.Scarabok,
            FakeSimpleIlluvialObjectMother.Goliant,
            FakeSimpleIlluvialObjectMother.Titanor
        ),
        clazz = FakeIlluvialDetailClazzObjectMother.Bulwark,
        affinity = FakeIlluvialDetailAffinityObjectMother.Earth
    )
}
