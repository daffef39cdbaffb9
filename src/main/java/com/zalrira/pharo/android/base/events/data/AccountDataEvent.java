/*
 * Keyed data event that carries one Content account.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class AccountDataEvent extends KeyedEventBase {
    private com.zalrira.pharo.android.base.model.db.Content account;

    /**
     * Passes clazz to KeyedEventBase and attaches the account in one step.
     */
    public static AccountDataEvent createWithAccount(Class<?> clazz, com.zalrira.pharo.android.base.model.db.Content account) {
        AccountDataEvent event = new AccountDataEvent(clazz);
        event.setAccount(account);
        return event;
    }

    public AccountDataEvent(Class<?> clazz) {
        super(clazz);
    }

    public com.zalrira.pharo.android.base.model.db.Content getAccount() {
        return account;
    }

    /**
     * This setter is package-private, so code in other packages can set the account only through
     * createWithAccount.
     */
    void setAccount(com.zalrira.pharo.android.base.model.db.Content value) {
        this.account = value;
    }
}
