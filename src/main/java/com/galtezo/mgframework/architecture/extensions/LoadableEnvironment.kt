/*
 * Holds two schedulers and a suspending fetch that returns a Result of non-null T.
 */
package com.galtezo.mgframework.architecture.extensions

import com.badoo.reaktive.scheduler.Scheduler

data class LoadableEnvironment<T : Any>(
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val fetch: suspend () -> Result<T>
)
