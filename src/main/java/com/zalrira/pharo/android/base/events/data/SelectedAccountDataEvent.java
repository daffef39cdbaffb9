/*
 * Keyed data event that carries one Content account; it has the same shape as AccountDataEvent but
 * is a separate class.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class SelectedAccountDataEvent extends KeyedEventBase {
    private com.zalrira.pharo.android.base.model.db.Content account;

    /**
     * Passes clazz to KeyedEventBase and attaches the account, which is how code outside this
     * package must set it.
     */
    public static SelectedAccountDataEvent createWithAccount(Class<?> clazz,
                                                             com.zalrira.pharo.android.base.model.db.Content account) {
        SelectedAccountDataEvent event = new SelectedAccountDataEvent(clazz);
        event.setAccount(account);
        return event;
    }

    public SelectedAccountDataEvent(Class<?> clazz) {
        super(clazz);
    }

    public com.zalrira.pharo.android.base.model.db.Content getAccount() {
        return account;
    }

    /**
     * This setter is package-private, so only code in this package can change the account after
     * construction.
     */
    void setAccount(com.zalrira.pharo.android.base.model.db.Content value) {
        this.account = value;
    }
}
