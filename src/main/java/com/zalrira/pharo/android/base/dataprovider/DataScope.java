/*
 * Defines integer scope ids 0 to 4 and a ScopeProvider that extends the session library's lookups
 * with them. Both overrides ask the superclass first and use their own switch only as a fallback:
 * getScopeName when the superclass returns its unknown marker, getDataProvider when it returns
 * null. Each fallback builds a new provider, but the providers built here keep their cached data
 * in static fields, so separate instances still share state.
 */
package com.zalrira.pharo.android.base.dataprovider;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.session.base.dataprovider.SessionDataScope;

public final class DataScope {

    private DataScope() {
        // private
    }

    /**
     * Because the superclass is asked first, any id it already handles resolves there and never
     * reaches these cases.
     */
    public static final int APP_SCOPE               = 0;
    public static final int LANG_SCOPE              = 1;
    public static final int INSTALLATION_SCOPE      = 2;
    public static final int EXPLORATION_SCOPE       = 3;
    public static final int USER_SCOPE              = 4;

    public static class DataScopeProvider extends SessionDataScope.ScopeProvider {

        public DataScopeProvider() {
            super();
        }

        @Override
        public String getScopeName(int scope) {
            // Only the superclass's "*** UNKNOWN ***" marker triggers the local names; an id
            // outside 0 to 4 returns that marker unchanged.
            String key = super.getScopeName(scope);
            if ("*** UNKNOWN ***".equals(key)) {
                switch (scope) {
                    case APP_SCOPE:
                        key = "APP";
                        break;
                    case LANG_SCOPE:
                        key = "LANG";
                        break;
                    case INSTALLATION_SCOPE:
                        key = "INSTALLATION";
                        break;
                    case EXPLORATION_SCOPE:
                        key = "EXPLORATION";
                        break;
                    case USER_SCOPE:
                        key = "USER";
                        break;
                }
            }
            return key;
        }

        @Override
        public DataProvider getDataProvider(int scope) {
            // A null from the superclass triggers local construction; an id with no case here
            // still returns null.
            DataProvider dataProvider = super.getDataProvider(scope);
            if (dataProvider == null) {
                switch (scope) {
                    case APP_SCOPE:
                        dataProvider = new AppDataProvider(AppDataProvider.holderOnSubscribe);
                        break;
                    case LANG_SCOPE:
                        // The second argument replaces the static cache shared by all
                        // LanguageDataProvider instances, because its constructor overwrites that
                        // field.
                        dataProvider = new LanguageDataProvider(LanguageDataProvider.holderOnSubscribe,
                                ItCBaseApplication.instance.getComponent().getLanguageClient());
                        break;
                    case INSTALLATION_SCOPE:
                        dataProvider = new InstallationDataProvider(InstallationDataProvider.holderOnSubscribe);
                        break;
                    case EXPLORATION_SCOPE:
                        dataProvider = new ExplorationDataProvider(ExplorationDataProvider.holderOnSubscribe);
                        break;
                    case USER_SCOPE:
                        // This scope passes FETCH_ON_SUBSCRIBE instead of a holderOnSubscribe
                        // field.
                        dataProvider = new UserDataProvider(UserDataProvider.FETCH_ON_SUBSCRIBE);
                        break;
                }
            }
            return dataProvider;
        }
    }
}
