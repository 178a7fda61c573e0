/*
 * Builds one detail-screen affinity fixture, Earth, with three trait entries and a
 * related-illuvial list derived from the simple Scarabok fixture.
 */
package app.galtezo.illuvium.common.illuvium

object FakeIlluvialDetailAffinityObjectMother {

    val Earth = IlluvialDetail.Affinity(
        id = "Earth",
        name = "Earth",
        iconURL = "https://static.wikia.nocookie.net/illuvium/images/6/67/Earth_Affinity_icon.png/revision/latest/scale-to-width-down/70?cb=20220614161752",
        description = "Earth Illuvials additional Grit and Resolve.",
        traits = listOf(
            IlluvialDetail.Trait(3, "15 Grit and Resolve"),
            IlluvialDetail.Trait(6, "25 Grit and Resolve"),
            IlluvialDetail.Trait(9, "50 Grit and Resolve")
        ),
        relatedIlluvials = MutableList(4) {
            // Each copy keeps Scarabok's name, portrait and affinity but takes its index as id,
            // giving ids "0" to "3" so the four entries differ under data-class equality.
            FakeSimpleIlluvialObjectMother.Scarabok.copy(id = it.toString())
        }
    )
}
