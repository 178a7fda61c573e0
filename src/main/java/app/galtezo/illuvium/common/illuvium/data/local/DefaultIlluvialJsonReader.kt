/*
 * Turns the bundled JSON resources into the illuvial models that both the list and the detail data
 * sources consume, resolving references between the three collections in memory.
 */
package app.galtezo.illuvium.common.illuvium.data.local

import app.galtezo.illuvium.common.illuvium.data.local.models.AffinityDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.ClazzDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.IlluvialDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.IlluvialJsonDbo
import app.galtezo.illuvium.common.illuvium.data.local.models.toModel
import app.galtezo.illuvium.common.resources.MR
import kotlinx.serialization.json.Json

/**
 * Reads the three bundled collections on every call and joins each illuvial with its affinity,
 * class and evolution line.
 */
class DefaultIlluvialJsonReader(
    private val jsonFileReader: JsonFileReader
) : IlluvialJsonReader {
    /**
     * Nothing is cached; a missing resource or malformed JSON surfaces as the reader's or the
     * decoder's exception.
     */
    override fun getIlluvials(): List<IlluvialDbo> {
        val affinities = Json.decodeFromString<List<AffinityDbo>>(jsonFileReader.readText(MR.files.AffinityCollection))
        val classes = Json.decodeFromString<List<ClazzDbo>>(jsonFileReader.readText(MR.files.ClassCollection))
        val illuvials = Json.decodeFromString<List<IlluvialJsonDbo>>(jsonFileReader.readText(MR.files.IlluvialCollection))
        // toModel gets the whole illuvial list so an entry can find others in its line; map keeps
        // the input order and count.
        return illuvials.map { it.toModel(illuvials, affinities, classes) }
    }
}
