/*
 * Immutable paging state where each step returns a changed copy; canRequestNextPage is true only
 * when not loading and not finished.
 */
package com.galtezo.mgframework.architecture.utils

public data class PaginationState(
    val page: Int = 1,
    val pageSize: Int = 10,
    val isLoading: Boolean = false,
    val isFinished: Boolean = false,
) {
    public fun nextPage(): PaginationState =
        this.copy(page = page + 1)

    public fun setIsLoading(isLoading: Boolean): PaginationState =
        this.copy(isLoading = isLoading)

    public fun finish(): PaginationState =
        this.copy(isFinished = true)


    /**
     * Takes the count just received: 7 against pageSize 10 finishes, while 10 does not and sets
     * isFinished back to false.
     */
    public fun finishIfLastPage(pageSize: Int): PaginationState =
        this.copy(isFinished = pageSize < this.pageSize)

    public val canRequestNextPage: Boolean
        get() = !isLoading && !isFinished
}
