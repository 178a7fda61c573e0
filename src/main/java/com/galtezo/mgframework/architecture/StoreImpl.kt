package com.galtezo.mgframework.architecture

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.skip
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.takeWhile
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Store backed by a BehaviorSubject, so currentState always holds the latest emitted value.
 */
class StoreImpl<State, Action> private constructor(
    private val _state: BehaviorSubject<State>,
    private val reducer: (State, Action) -> ReducerResult<State, Action>
) : Store<State, Action> {

    override val state: Observable<State>
        get() = _state

    override val currentState: State
        get() = _state.value

    private var isSending: Boolean = false
    private var parentDisposable: Disposable? = null

    private val bufferedActions: MutableList<Action> = mutableListOf()
    /**
     * Keyed by a random id per effect; entries are removed when that effect completes.
     */
    val effectDisposables: MutableMap<String, Disposable> = mutableMapOf()

    /**
     * Reentrant calls only enqueue; the outermost call drains the queue in order and emits once at
     * the end.
     */
    override fun send(action: Action) {
        bufferedActions.add(action)
        // Actions sent while reducing are queued and handled by the running loop.
        if (isSending) return
        isSending = true

        var state = _state.value
        while (bufferedActions.isNotEmpty()) {
            // FIFO order keeps actions emitted by effects behind those already queued.
            val action = bufferedActions.removeFirst()
            val result = reducer(state, action)
            state = result.state
            var didComplete = false
            // onComplete may run before subscribe returns, so the key is created first.
            val effectKey = UUID.randomUUID().toString()
            val disposable = result.effect.subscribe(
                onComplete = {
                    didComplete = true
                    effectDisposables.remove(effectKey)
                },
                onNext = {
                    send(it)
                }
            )
            // Effects that completed synchronously need no tracking.
            if (!didComplete) {
                effectDisposables[effectKey] = disposable
            }
        }
        // Intermediate states are never emitted; subscribers see only the state after the whole
        // queue drains.
        _state.onNext(state)
        isSending = false
    }

    override fun <DerivedState, ExtractedAction> derived(
        deriveState: (State) -> DerivedState,
        embedAction: (ExtractedAction) -> Action
    ): Store<DerivedState, ExtractedAction> {
        // Set while the derived store forwards an action, so parent updates aren't pushed back into it.
        var isSending = false
        // The derived reducer forwards to the parent and reads back the derived slice, producing
        // no effects of its own.
        val store: StoreImpl<DerivedState, ExtractedAction> = StoreImpl(
            initialState = deriveState(_state.value),
            reducer = Reducer { _, action, _ ->
                isSending = true
                send(embedAction(action))
                val derivedState = deriveState(_state.value)
                val result = withNoEffect<ExtractedAction>(derivedState)
                isSending = false
                result
            },
            environment = Unit
        )
        // skip(1) drops the BehaviorSubject replay, since the initial derived state is already
        // set. The derived store is held weakly, so one that nobody holds any more is released, and
        // its subscription ends on the parent's next update.
        val derivedStore = WeakReference(store)
        store.parentDisposable = state.skip(1L).takeWhile { derivedStore.get() != null }.subscribe(
            onNext = {
                if (!isSending) derivedStore.get()?._state?.onNext(deriveState(it))
            }
        )
        return store
    }

    companion object {
        /**
         * Binds the environment into a two-argument reducer closure.
         */
        operator fun <State, Action, Environment> invoke(
            initialState: State,
            reducer: Reducer<State, Action, Environment>,
            environment: Environment
        ): StoreImpl<State, Action> = StoreImpl(
            _state = BehaviorSubject(initialState),
            reducer = { state, action -> reducer.run(state, action, environment) }
        )
    }
}
