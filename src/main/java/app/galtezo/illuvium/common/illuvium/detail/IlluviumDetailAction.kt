package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.IlluvialDetail

import com.galtezo.mgframework.architecture.Prism

sealed interface IlluviumDetailAction {
    object FetchIlluvialDetail : IlluviumDetailAction
    data class IlluvialDetailSuccess(val illuvial: IlluvialDetail): IlluviumDetailAction
    data class IlluvialDetailError(val error: Throwable): IlluviumDetailAction
    object ToggleAdvancedDetails : IlluviumDetailAction
    object DidTapOmegaAbility : IlluviumDetailAction

    data class SetNavigation(val tag: IlluviumDetailRoute.Tag?): IlluviumDetailAction

    data class IlluviumDetail(
        val action: IlluviumDetailAction
    ): IlluviumDetailAction

    companion object {
        /**
         * Unwraps the inner action only from an IlluviumDetail wrapper and returns null for every
         * other action. embed wraps an action back, so the two are inverse for wrapped actions.
         */
        val illuviumDetail: Prism<IlluviumDetailAction, IlluviumDetailAction>
            get() = Prism(
                extract = { action -> if (action is IlluviumDetailAction.IlluviumDetail) action.action else null },
                embed = ::IlluviumDetail
            )
    }
}
