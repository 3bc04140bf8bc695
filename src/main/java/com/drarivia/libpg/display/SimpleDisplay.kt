package com.drarivia.libpg.display

/**
 * Creates basic framework for a display that is repeating some information on a regular basis for one [receiver].
 * Calling [start] should start up the display, calling [stop] then should destroy it again. Can both be called multiple times for restart needs.
 * Only necessary methods to implement are [setup], [update] and [remove].
 *
 * @param receiver The [MinecraftReceiver] for which this display will be shown.
 * @param updateInterval How often you want to run you update method, given in ticks.
 */
abstract class SimpleDisplay(val receiver: MinecraftReceiver, val updateInterval: Long) {
    private var running = false

    /**
     * Create the initial basic setup of the display once.
     */
    protected abstract fun setup()

    /**
     * Update the display once with new or changed data.
     */
    protected abstract fun update()

    /**
     * Remove the display from the player's view again.
     */
    protected abstract fun remove()

    protected open fun extraStart() {}

    /**
     * Setup and extraStart run before running is set. The runner gets the interval and a tick
     * function that reports whether to continue.
     */
    fun start(timerRunner: (Long, () -> Boolean) -> Unit) {
        setup()
        extraStart()
        running = true
        timerRunner.invoke(updateInterval) {
            // After stop, a tick that is already scheduled skips update and returns false so the
            // runner cancels.
            if (running) {
                update()
            }
            running
        }
    }

    fun stop() {
        running = false
        remove()
    }
}
