/*
 * Contract that yields illuvial storage models without suspending, for later mapping into list
 * items.
 */
package app.galtezo.illuvium.common.illuvium.data.local

import app.galtezo.illuvium.common.illuvium.data.local.models.IlluvialDbo

interface IlluvialJsonReader {
    fun getIlluvials(): List<IlluvialDbo>
}
