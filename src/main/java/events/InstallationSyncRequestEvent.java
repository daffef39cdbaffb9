/*
 * A keyed request carrying the language and contract for an installation sync, keyed by the
 * sending class. Both fields start null and are only filled through the setters, so a receiver
 * sees null for any field the sender did not set.
 */
package events;

import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

/**
 * Asks to sync the installation in the given language; the reply is a
 * {@link SyncInstallationEvent}.
 */
@Event(type = Event.Type.CONTEXT)
public class InstallationSyncRequestEvent extends KeyedEventBase {
    private Configuration2.SupportedLanguage language;
    private Contract contract;

    public InstallationSyncRequestEvent(Class sender) {
        super(sender);
    }

    public Configuration2.SupportedLanguage getLanguage() {
        return language;
    }

    public void setLanguage(Configuration2.SupportedLanguage language) {
        this.language = language;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }
}
