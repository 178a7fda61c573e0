/*
 * Builds and composes pure state-transition functions: each Reducer wraps one function that takes
 * a state, an action and an environment and returns a ReducerResult holding the next state and an
 * Effect. The companion builds reducers, chains them in order, makes them self-referencing, gates
 * them on a condition and diffs keyed subscriptions. The instance methods lift a reducer over a
 * small piece of state into one over a larger state. They use Lens, Prism and Optional optics to
 * extract or get the local state and action, run the local reducer, then set the state back and
 * map the emitted actions outward. Whenever extraction yields null, the wrapper returns the global
 * state unchanged with Effect.none().
 */
package com.galtezo.mgframework.architecture

/**
 * The constructor is private, so reducers are built through the companion factories and helpers
 * below, and every call goes through run.
 */
data class Reducer<State, Action, Environment> private constructor(
    private val reducer: (State, Action, Environment) -> ReducerResult<State, Action>,
) {
    companion object {
        /**
         * Helps to have access to mutable modifier that allows to modify state in place during reducing
         */
        operator fun<State, Action, Environment> invoke(
            reducer: StateModifier<State>.(State, Action, Environment) -> ReducerResult<State, Action>,
        ) = run {
            // One modifier is created per built Reducer and shared by every run of it, not created
            // fresh per action.
            val modifier = StateModifier<State>()
            Reducer<State, Action, Environment> { state: State, action: Action, env: Environment ->
                reducer(modifier, state, action, env)
            }
        }

        /**
         * Same as above, for reducers that take the modifier as their first parameter.
         */
        @JvmName("invokeWithModifier")
        operator fun<State, Action, Environment, Modifier : StateModifier<State>> invoke(
            reducer: (Modifier, State, Action, Environment) -> ReducerResult<State, Action>,
        ): Reducer<State, Action, Environment> = invoke { state, action, env ->
            @Suppress("UNCHECKED_CAST")
            reducer(this as Modifier, state, action, env)
        }

        /**
         * Runs the reducers left to right, feeding each the state produced by the previous one and
         * merging all effects. For example, with A then B: A maps s0 to s1 with e1, B maps s1 to
         * s2 with e2, and the result is s2 with merge(merge(none, e1), e2). With no reducers the
         * input state comes back with no effect.
         */
        fun<S, A, E> combine(vararg reducers: Reducer<S, A, E>): Reducer<S, A, E> {
            return Reducer { state, action, environment ->
                var accumulator = ReducerResult (
                    state,
                    Effect.none<A>()
                )
                for (reducer in reducers) {
                    // Every reducer gets the same action and environment; only the state is
                    // threaded through.
                    val (nextState, nextEffect) = reducer.run(accumulator.state, action, environment)
                    accumulator = ReducerResult (
                        state = nextState,
                        effect = Effect.merge(accumulator.effect, nextEffect)
                    )
                }
                accumulator
            }
        }

        /**
         * Identity reducer: returns the input state untouched with no effect.
         */
        fun<S, A, E> empty(): Reducer<S, A, E> {
            return Reducer { state, _, _ ->
                ReducerResult(
                    state = state,
                    effect = Effect.none()
                )
            }
        }

        /**
         * Gives the body a handle to the reducer being built, so it can run itself, for example on
         * a derived action.
         */
        fun <State, Action, Env> recurse(
            reducer: StateModifier<State>.(Reducer<State, Action, Env>, State, Action, Env) -> ReducerResult<State, Action>,
        ) : Reducer<State, Action, Env> {
            val modifier = StateModifier<State>()
            // The lambda reads self only when it runs, and self is assigned before it is returned,
            // so the lateinit is always set by the time the body can use it.
            lateinit var self: Reducer<State, Action, Env>

            self = Reducer { state, action, environment ->
                reducer(modifier, self, state, action, environment)
            }
            return self
        }

        /**
         * Runs self reducer only when the state matches the specified condition
         */
        fun <State, Action, Env> onCondition(
            reducer: Reducer<State, Action, Env>,
            condition: (State) -> Boolean,
        ): Reducer<State, Action, Env> {
            // When the condition is false the state passes through unchanged and no effect is
            // emitted, so the wrapped reducer is not run at all.
            return Reducer { state, action, environment ->
                if (condition(state)) {
                    reducer.run(state, action, environment)
                } else {
                    ReducerResult(
                        state = state,
                        effect = Effect.none()
                    )
                }
            }
        }

        /**
         * Object can be reduced only if it of type [T]
         */
        inline fun <reified T, State, Action, Env> onTypeCondition(reducer: Reducer<State, Action, Env>) : Reducer<T, Action, Env> {
            // The condition is a runtime is-check on the reified T, so only states of that type
            // reach the wrapped reducer.
            return onCondition(reducer) { it is T } as Reducer<T, Action, Env>
        }

        /**
         * Helper reducer used to describe app subscriptions over state
         */
        @OptIn(ExperimentalStdlibApi::class)
        fun<State, Action, Env> subscription(subscriptions: (State, Env) -> Map<String, Effect<Action>>): Reducer<State, Action, Env> {
            // Held in the closure, so it persists across every run of this reducer and records the
            // subscription map returned by the previous call.
            var activeSubscriptions = mapOf<String, Effect<Action>>()

            // The action is ignored and the state returned unchanged; only the diff between the
            // previous and current subscription maps produces effects.
            return Reducer { state, action, environment ->
                val newSubs = subscriptions(state, environment)
                val effects = mutableListOf<Effect<Action>>()

                // The union covers keys that were dropped, added or kept.
                for (key in activeSubscriptions.keys.union(newSubs.keys)) {
                    val oldSub = activeSubscriptions[key]
                    val newSub = newSubs[key]
                    // Example: previous keys {a}, new keys {a, b}: a is in both and gives none, so
                    // its running effect is not restarted; b is new and its effect is started as
                    // cancellable under id b. If the next call returns only {b}, a gets
                    // Effect.cancel(a). A key present in both maps yields no effect even if its
                    // effect value changed.
                    val subEffect = when {
                        oldSub != null && newSub == null -> Effect.cancel(key)
                        oldSub == null && newSub != null -> newSub.cancellable(key, cancelInFlight = true)
                        else -> Effect.none()
                    }
                    effects.add(subEffect)
                }
                val res = ReducerResult(
                    state = state,
                    effect = Effect.merge(* effects.toTypedArray())
                )
                // Updated only after the result is built, so the diff above always compares
                // against the previous call's map.
                activeSubscriptions = newSubs
                res
            }
        }
    }

    /**
     * This reducer runs first, then the given one on its output state.
     */
    fun combined(with: Reducer<State, Action, Environment>) =
        combine(this, with)

    /**
     * Helper function to help broke state to chucks making easier to compose reducers together
     *
     * @param GlobalState new outer state
     * @param GlobalAction new outer action
     * @param GlobalEnvironment new outer environment
     */
    fun<GlobalState, GlobalAction, GlobalEnvironment> pullback(
        toLocalState: Lens<GlobalState, State>,
        toLocalAction: Prism<GlobalAction, Action>,
        toLocalEnvironment: (GlobalEnvironment) -> Environment,
    ): Reducer<GlobalState, GlobalAction, GlobalEnvironment> {
        // The action is checked first; a non-matching global action leaves the global state
        // untouched, and the lens is not read.
        return Reducer { globalState, globalAction, globalEnvironment ->
            val localAction = toLocalAction.extract(globalAction) ?: return@Reducer ReducerResult(
                globalState,
                Effect.none()
            )
            // The local state is read through the lens, which always yields a value, unlike the
            // prism variant below.
            val (newState, effect) = this.run(
                toLocalState.get(globalState),
                localAction,
                toLocalEnvironment(globalEnvironment)
            )
            // The new local state is written back into the same global state, and each action the
            // local effect emits is wrapped back into a global action by embed.
            ReducerResult(
                state = toLocalState.set(globalState, newState),
                effect = effect.map(toLocalAction.embed)
            )
        }
    }

    /**
     * Helper function to help broke state to chucks making easier to compose reducers together
     *
     * @param GlobalState new outer state
     * @param GlobalAction new outer action
     * @param GlobalEnvironment new outer environment
     */
    fun <GlobalState, GlobalAction, GlobalEnvironment> pullback(
        toLocalState: Prism<GlobalState, State>,
        toLocalAction: Prism<GlobalAction, Action>,
        toLocalEnvironment: (GlobalEnvironment) -> Environment
    ): Reducer<GlobalState, GlobalAction, GlobalEnvironment> {
        // The state prism is tried before the action prism; if either fails, the global state is
        // returned as is with no effect.
        return Reducer { globalState, globalAction, globalEnvironment ->
            val localState = toLocalState.extract(globalState) ?: return@Reducer ReducerResult(
                globalState,
                Effect.none()
            )
            val localAction = toLocalAction.extract(globalAction) ?: return@Reducer ReducerResult(
                globalState,
                Effect.none()
            )
            val (newState, effect) = this.run(
                localState,
                localAction,
                toLocalEnvironment(globalEnvironment)
            )
            ReducerResult(
                state = toLocalState.set(globalState, newState),
                effect = effect.map(toLocalAction.embed)
            )
        }
    }

    /**
     * Same as above for a state that may be absent, e.g. a nullable route followed by a prism.
     */
    fun <GlobalState, GlobalAction, GlobalEnvironment> pullback(
        toLocalState: Optional<GlobalState, State>,
        toLocalAction: Prism<GlobalAction, Action>,
        toLocalEnvironment: (GlobalEnvironment) -> Environment
    ): Reducer<GlobalState, GlobalAction, GlobalEnvironment> =
        _pullback(toLocalState, toLocalAction, toLocalEnvironment)

    /**
     * Returns Reducer which returns empty effect in case if state is missing
     *
     * @return Optional version of same reducer
     */
    fun optional(): Reducer<State?, Action, Environment> {
        // A null state yields a null state with no effect. Otherwise it calls the wrapped function
        // directly, which does the same as run.
        return Reducer { state, action, environment ->
            if (state == null) {
                ReducerResult(
                    state = null,
                    effect = Effect.none()
                )
            } else {
                this.reducer(state, action, environment)
            }
        }
    }

    /**
     * Helper function to help broke state to chucks making easier to compose reducers together
     *
     * @param GlobalState new global state to glue children state back
     * @param GlobalAction new global action type that that helps to target specific state element by id
     * @param GlobalEnvironment new outer environment
     * @param identifiedBy sleector that prepares current state for [GlobalState] so later it can be targeted by action
     */
    fun <GlobalState, GlobalAction, GlobalEnvironment, ID> forEach(
        identifiedBy: (State) -> ID,
        toLocalState: Lens<GlobalState, List<State>>,
        toLocalAction: Prism<GlobalAction, Pair<ID, Action>>,
        toLocalEnvironment: (GlobalEnvironment) -> Environment
    ): Reducer<GlobalState, GlobalAction, GlobalEnvironment> {
        // Targets one list element by the id carried in the action. If the action does not match,
        // or no element has that id, the global state is unchanged and there is no effect.
        return Reducer { globalState, globalAction, globalEnvironment ->
            val (elementId, localAction) = toLocalAction.extract(globalAction)
                ?: return@Reducer ReducerResult(
                    globalState,
                    Effect.none()
                )
            // Only the first element with a matching id is reduced.
            val localState = toLocalState.get(globalState).firstOrNull { identifiedBy(it) == elementId }
                ?: return@Reducer ReducerResult(
                    globalState,
                    Effect.none()
                )
            // The local environment is derived once per action, from the global environment.
            val nextLocalValue = this.run(localState, localAction, toLocalEnvironment(globalEnvironment))
            // The id is read from the element before it was reduced, so an element whose id the
            // reducer changes is still the one replaced.
            val nextLocalId = identifiedBy(localState)
            // Every element sharing the reduced element's id is replaced with the new state
            val modifiedGlobalState = toLocalState.get(globalState).map {
                // For example, with elements [a(id 1), b(id 2), c(id 1)] and action (1, x), a is
                // reduced to a', and the list becomes [a', b, a'].
                if (identifiedBy(it) == nextLocalId) nextLocalValue.state else it
            }
            val nextGlobalState = toLocalState.set(globalState, modifiedGlobalState)
            // Emitted actions are tagged with the id from the incoming action, so they route back
            // to the same element.
            val newEffect = nextLocalValue.effect.map { localEffect ->
                toLocalAction.embed(elementId to localEffect)
            }
            ReducerResult(
                state = nextGlobalState,
                effect = newEffect
            )
        }
    }

    /**
     * The single entry point; every combinator above reaches the wrapped function through this
     * method.
     */
    fun run(state: State, action: Action, environment: Environment): ReducerResult<State, Action> {
        return reducer(state, action, environment)
    }

    /**
     * Generic form behind the Optional overload, for any optic pair. Unlike the other pullbacks,
     * it extracts the action before the state.
     */
    fun<GlobalState, GlobalAction, GlobalEnvironment, StateOptic, ActionOptic> _pullback(
        toLocalState: StateOptic,
        toLocalAction: ActionOptic,
        toLocalEnvironment: (GlobalEnvironment) -> Environment,
    ): Reducer<GlobalState, GlobalAction, GlobalEnvironment> where StateOptic: Optic<GlobalState, State>, ActionOptic: Optic<GlobalAction, Action> {
        return Reducer { globalState, globalAction, globalEnvironment ->
            val localAction = toLocalAction.extract(globalAction)
                ?: return@Reducer ReducerResult(
                    globalState,
                    Effect.none()
                )
            val localState = toLocalState.extract(globalState)
                ?: return@Reducer ReducerResult(
                    globalState,
                    Effect.none()
                )

            val (newState, effect) = this.run(
                localState,
                localAction,
                toLocalEnvironment(globalEnvironment)
            )
            ReducerResult(
                state = toLocalState.set(globalState, newState),
                effect = effect.map {
                    // Each emitted local action is turned into a global one by setting it into the
                    // global action that triggered this run, rather than by an embed function.
                    toLocalAction.set(globalAction, it)
                },
            )
        }
    }

    /**
     * Same as the prism pullback, but the local environment is built from both the global state
     * and the global environment.
     */
    fun<GlobalState, GlobalAction, GlobalEnvironment> pullbackStatefulEnv(
        toLocalState: Prism<GlobalState, State>,
        toLocalAction: Prism<GlobalAction, Action>,
        toLocalEnvironment: (GlobalState, GlobalEnvironment) -> Environment,
    ): Reducer<GlobalState, GlobalAction, GlobalEnvironment>  {
        return Reducer { globalState, globalAction, globalEnvironment ->
            val localState = toLocalState.extract(globalState)
                ?: return@Reducer ReducerResult(
                    globalState,
                    Effect.none()
                )
            val localAction = toLocalAction.extract(globalAction)
                ?: return@Reducer ReducerResult(
                    globalState,
                    Effect.none()
                )

            // The environment sees the global state as it was before this reduction, not the
            // updated one.
            val (newState, effect) = this.run(
                localState,
                localAction,
                toLocalEnvironment(globalState, globalEnvironment)
            )
            ReducerResult(
                state = toLocalState.set(globalState, newState),
                effect = effect.map(toLocalAction.embed),
            )
        }
    }

    fun<GlobalState, GlobalAction, GlobalEnvironment> pullbackStatefulEnv(
        toLocalState: Lens<GlobalState, State>,
        toLocalAction: Prism<GlobalAction, Action>,
        toLocalEnvironment: (GlobalState, GlobalEnvironment) -> Environment,
    ): Reducer<GlobalState, GlobalAction, GlobalEnvironment>  {
        // The lens always yields a local state, so only a non-matching action can short-circuit
        // here.
        return Reducer { globalState, globalAction, globalEnvironment ->
            val localState = toLocalState.get(globalState)
            val localAction = toLocalAction.extract(globalAction)
                ?: return@Reducer ReducerResult(
                    globalState,
                    Effect.none()
                )

            // As in the prism form, the environment is derived from the pre-reduction global
            // state.
            val (newState, effect) = this.run(
                localState,
                localAction,
                toLocalEnvironment(globalState, globalEnvironment)
            )
            ReducerResult(
                state = toLocalState.set(globalState, newState),
                effect = effect.map(toLocalAction.embed),
            )
        }
    }
}
