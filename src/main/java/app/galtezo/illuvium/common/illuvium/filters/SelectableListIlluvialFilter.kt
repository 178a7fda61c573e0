/*
 * Pairs a filter with a flag saying whether it is selected.
 */
package app.galtezo.illuvium.common.illuvium.filters

data class SelectableListIlluvialFilter<F : ListIlluvialFilter>(
    val isSelected: Boolean,
    val filter: F,
)
