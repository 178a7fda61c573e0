/*
 * Defines the three simple illuvials that make up the detail fixture's evolution line and seed the
 * related-illuvial lists. All three point at the one shared air affinity object.
 */
package app.galtezo.illuvium.common.illuvium

object FakeSimpleIlluvialObjectMother {

    /**
     * Base for the related-illuvial copies; only its id is replaced there, so edits to its name,
     * portrait or affinity show in every copy.
     */
    val Scarabok = SimpleIlluvial(
        id = "Scarabok",
        name = "Scarabok",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/c/c9/Scarabok-illuvidex.png/revision/latest?cb=20220515005430",
        affinity = FakeAffinityObjectMother.air
    )

    val Goliant = SimpleIlluvial(
        id = "Goliant",
        name = "Goliant",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/1/15/Goliant-illuvidex.png/revision/latest?cb=20220515005447",
        affinity = FakeAffinityObjectMother.air
    )

    val Titanor = SimpleIlluvial(
        id = "Titanor",
        name = "Titanor",
        portraitURL = "https://static.wikia.nocookie.net/illuvium/images/e/e0/Titanor-illuvidex.png/revision/latest?cb=20220515005505",
        affinity = FakeAffinityObjectMother.air
    )
}
