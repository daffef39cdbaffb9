/*
 * Carries an optional Visit and a forced flag, defaulting to false, as an annotated high-priority
 * context event; create() only forwards to the constructor.
 */
package events

import com.zalrira.pharo.android.base.model.db.Visit
import com.pelvaren.core.events.Event

@Event(priority = Event.Priority.HIGH, type = Event.Type.CONTEXT)
class InstallationContextEvent(val installation: Visit?, val forced: Boolean = false) {

    /**
     * Set by the receiver that handled the event.
     */
    var consumed = false
        private set

    /**
     * One-way: nothing in this class resets consumed once it is set.
     */
    fun consume() {
        consumed = true
    }

    companion object {
        fun create(installation: Visit?, forced: Boolean = false): InstallationContextEvent {
            return InstallationContextEvent(installation, forced)
        }
    }
}
