// Stand-in for Cobblemon's scheduler: tasks run as the host advances the server's time.
package com.cobblemon.mod.common.api.scheduling

class ScheduledTask(private val interval: Float, private var iterations: Int, private val action: (ScheduledTask) -> Unit) {
    private var elapsed = 0F

    class Builder {
        private var iterations = 1
        private var interval = 0F
        private var action: (ScheduledTask) -> Unit = {}

        fun identifier(identifier: String) = this

        /** How many times the task runs; -1 runs it for ever. */
        fun iterations(iterations: Int) = apply { this.iterations = iterations }

        /** Seconds between runs. */
        fun interval(interval: Float) = apply { this.interval = interval }

        fun execute(action: (ScheduledTask) -> Unit) = apply { this.action = action }

        fun build() = ScheduledTask(interval, iterations, action).also { tasks += it }
    }

    companion object {
        val tasks = mutableListOf<ScheduledTask>()

        /** Lets the seconds pass, running each task as often as its interval falls due. */
        fun advance(seconds: Float) {
            for (task in tasks.toList()) {
                task.elapsed += seconds
                while (task.iterations != 0 && task.elapsed >= task.interval) {
                    task.elapsed -= task.interval
                    task.iterations--
                    task.action(task)
                }
            }
            tasks.removeAll { it.iterations == 0 }
        }
    }
}
