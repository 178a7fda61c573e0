/*
 * Repository contract: one suspending call that returns the list of illuvials.
 */
package app.galtezo.illuvium.common.illuvium.data

import app.galtezo.illuvium.common.illuvium.ListIlluvial

interface IlluviumRepository {
    suspend fun getIlluvials(): List<ListIlluvial>
}
