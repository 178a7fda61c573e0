/*
 * Contract for a source that supplies the illuvial list and may suspend.
 */
package app.galtezo.illuvium.common.illuvium.data

import app.galtezo.illuvium.common.illuvium.ListIlluvial

interface IlluviumDataSource {
    suspend fun getIlluvials(): List<ListIlluvial>
}
