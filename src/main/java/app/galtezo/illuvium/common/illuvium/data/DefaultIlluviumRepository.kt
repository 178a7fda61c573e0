/*
 * Repository that answers getIlluvials by passing the call to its injected local data source and
 * returning that list unchanged.
 */
package app.galtezo.illuvium.common.illuvium.data

import app.galtezo.illuvium.common.illuvium.ListIlluvial

class DefaultIlluviumRepository(
    private val localDataSource: IlluviumDataSource
) : IlluviumRepository {
    override suspend fun getIlluvials(): List<ListIlluvial> {
        return localDataSource.getIlluvials()
    }

}
