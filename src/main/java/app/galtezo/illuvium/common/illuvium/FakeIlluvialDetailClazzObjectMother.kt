/*
 * Builds one detail-screen class fixture, Bulwark, whose traits pair an integer (2, 4, 6) with
 * bonus text and whose related illuvials are copies of the simple Scarabok fixture.
 */
package app.galtezo.illuvium.common.illuvium

object FakeIlluvialDetailClazzObjectMother {

    val Bulwark = IlluvialDetail.Clazz(
        id = "Bulwark",
        name = "Bulwark",
        iconURL = "https://static.wikia.nocookie.net/illuvium/images/b/bd/Bulwark_Class_icon.png/revision/latest/scale-to-width-down/70?cb=20220614180151",
        description = "Bulwark Illuvials gain Max Health, Physical and Energy Resist.",
        traits = listOf(
            IlluvialDetail.Trait(2, "300 Health, 30 Physical & Energy Resist."),
            IlluvialDetail.Trait(4, "500 Health, 60 Physical & Energy Resist."),
            IlluvialDetail.Trait(6, "500 Health, 80 Physical & Energy Resist.")
        ),
        relatedIlluvials = MutableList(4) {
            // Ids become "0", "1", "2" and "3" from the index, so the entries stay distinct when
            // compared or keyed by id while sharing every other field.
            FakeSimpleIlluvialObjectMother.Scarabok.copy(id = it.toString())
        }
    )
}
