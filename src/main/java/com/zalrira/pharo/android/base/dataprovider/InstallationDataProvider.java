/*
 * Answers database queries for one installation and keeps every answer in a single static
 * DbHolder. Callers build a bundle with one of the create methods, giving an action code and the
 * filter keys that action reads. fetchData dispatches on the code, runs one DbQueries call, and
 * stores the result in one field of the shared holder. updateData replaces the holder and, for
 * statuses -2 and -3, links or unlinks a content and a monitored region before notifying
 * listeners.
 */
package com.zalrira.pharo.android.base.dataprovider;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.base.model.db.Content;
import com.pelvaren.core.dataprovider.DataProvider;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class InstallationDataProvider extends DataProvider<DbHolder> {

    /**
     * Read with getInt, so a missing action is 0, which matches no branch in fetchData.
     */
    private static final String actionKey = "InstallationDataProvider.Filters.Action";
    private static final String installationIdKey = "InstallationDataProvider.Filters.InstallationId";
    private static final String contentIdentifierKey = "InstallationDataProvider.Filters.Content.Identifier";
    private static final String contentTypeKey = "InstallationDataProvider.Filters.ContentType.Type";
    private static final String contentTypeIdentifierNameKey = "InstallationDataProvider.Filters.ContentType.IdentifierName";
    private static final String excludingIdentifierNameKey = "InstallationDataProvider.Filters.ContentType.Excluding.IdentifierName";
    private static final String favoriteEnabledKey = "InstallationDataProvider.Filters.Content.FilterFavoriteEnabled";
    private static final String mainContentEnabledKey = "InstallationDataProvider.Filters.Content.FilterMainContentEnabled";
    private static final String beaconIdentifierKey = "InstallationDataProvider.Filters.ContentBeacon.Identifier";
    private static final String beaconUdidKey = "InstallationDataProvider.Filters.ContentBeacon.UDID";
    private static final String beaconMajorKey = "InstallationDataProvider.Filters.ContentBeacon.Major";
    private static final String beaconMinorKey = "InstallationDataProvider.Filters.ContentBeacon.Minor";
    private static final String localeKey = "InstallationDataProvider.Filters.Locale";
    private static final String monitoredRegionKey = "InstallationDataProvider.Filters.MonitoredRegionIdentifier";
    /**
     * Shared by every instance and by holderOnSubscribe; fields set by one action stay in place
     * until a later action or updateData overwrites them.
     */
    private static DbHolder cachedHolder;

    /**
     * Only the action code; suits action 10, the only branch that needs no installation id.
     */
    public static Bundle createActionBundle(final int action) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(actionKey, action);
        return bundle;
    }

    /**
     * Carries the keys read by actions 1, 5 and 9, which need only the installation id.
     */
    public static Bundle createInstallationBundle(final int action, String installationId) {
        Bundle bundle = new Bundle(2);
        bundle.putInt(actionKey, action);
        bundle.putString(installationIdKey, installationId);
        return bundle;
    }

    /**
     * Carries the keys read by action 3: installation id, content type and the two filter flags.
     */
    public static Bundle createContentBundle(final int action, String installationId, int contentType, final boolean filterFavoriteEnabled, final boolean filterMainContentEnabled) {
        Bundle bundle = new Bundle(5);
        bundle.putInt(actionKey, action);
        bundle.putString(installationIdKey, installationId);
        bundle.putInt(contentTypeKey, contentType);
        bundle.putBoolean(favoriteEnabledKey, filterFavoriteEnabled);
        bundle.putBoolean(mainContentEnabledKey, filterMainContentEnabled);
        return bundle;
    }

    /**
     * Carries the keys read by action 4; the type name is passed to the query unchecked.
     */
    public static Bundle createContentTypeBundle(final int action, String installationId, String contentTypeIdentifierName) {
        Bundle bundle = new Bundle(3);
        bundle.putInt(actionKey, action);
        bundle.putString(installationIdKey, installationId);
        bundle.putString(contentTypeIdentifierNameKey, contentTypeIdentifierName);
        return bundle;
    }

    /**
     * Carries the keys read by action 12; the list goes into the bundle as given.
     */
    public static Bundle createExcludingBundle(final int action, String installationId, ArrayList<String> excludingNames, int contentType) {
        Bundle bundle = new Bundle(4);
        bundle.putInt(actionKey, action);
        bundle.putInt(contentTypeKey, contentType);
        bundle.putString(installationIdKey, installationId);
        bundle.putStringArrayList(excludingIdentifierNameKey, excludingNames);
        return bundle;
    }

    /**
     * Carries the keys read by action 2, which needs both the installation id and the content
     * identifier to be non-empty.
     */
    public static Bundle createContentIdentifierBundle(final int action, String installationId, String contentIdentifier) {
        Bundle bundle = new Bundle(3);
        bundle.putInt(actionKey, action);
        bundle.putString(installationIdKey, installationId);
        bundle.putString(contentIdentifierKey, contentIdentifier);
        return bundle;
    }

    /**
     * Carries the keys read by action 7, which requires a non-empty beacon identifier.
     */
    public static Bundle createBeaconIdentifierBundle(final int action, String installationId, String beaconIdentifier) {
        Bundle bundle = new Bundle(3);
        bundle.putInt(actionKey, action);
        bundle.putString(installationIdKey, installationId);
        bundle.putString(beaconIdentifierKey, beaconIdentifier);
        return bundle;
    }

    /**
     * Carries the keys read by action 8; major and minor are stored as ints.
     */
    public static Bundle createBeaconBundle(final int action, String installationId, String beaconUdid, int beaconMajor, int beaconMinor) {
        Bundle bundle = new Bundle(5);
        bundle.putInt(actionKey, action);
        bundle.putString(installationIdKey, installationId);
        bundle.putString(beaconUdidKey, beaconUdid);
        bundle.putInt(beaconMajorKey, beaconMajor);
        bundle.putInt(beaconMinorKey, beaconMinor);
        return bundle;
    }

    public static Bundle createMonitoredRegionBundle(final int action, String monitoredRegionIdentifier) {
        Bundle bundle = new Bundle(2);
        bundle.putInt(actionKey, action);
        bundle.putString(monitoredRegionKey, monitoredRegionIdentifier);
        return bundle;
    }

    /**
     * Carries the keys read by action 6.
     */
    public static Bundle createLocaleBundle(final int action, String installationId, String locale) {
        Bundle bundle = new Bundle(3);
        bundle.putInt(actionKey, action);
        bundle.putString(installationIdKey, installationId);
        bundle.putString(localeKey, locale);
        return bundle;
    }

    static DbHolder getCachedHolder() {
        return cachedHolder;
    }

    public static final Observable.OnSubscribe<DbHolder> holderOnSubscribe
            = new Observable.OnSubscribe<DbHolder>() {
        @Override
        public void call(Subscriber<? super DbHolder> subscriber) {
            // A subscriber that has already unsubscribed gets neither onNext nor onCompleted; an
            // active one may receive null if nothing has been fetched yet.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(getCachedHolder());
                subscriber.onCompleted();
            }
        }
    };

    @Override
    public void prepareData(Bundle bundle) {
    }

    @Override
    public DbHolder fetchData(Bundle bundle) {
        // Lazily created so every branch below can write into it.
        if (cachedHolder == null) {
            cachedHolder = new DbHolder();
        }
        if (bundle != null) {
            // Each branch sets only one field of the shared holder. When its required ids are
            // empty, the query is skipped and that field keeps its previous value, so callers
            // should read only the field matching the action they sent.
            int action = bundle.getInt(actionKey);
            if (3 == action) {
                String installationUid = bundle.getString(installationIdKey);
                // When absent, the content type defaults to 0 and both flags default to false.
                int contentType = bundle.getInt(contentTypeKey, 0);
                boolean filterFavoriteEnabled = bundle.getBoolean(favoriteEnabledKey, false);
                boolean filterMainContentEnabled = bundle.getBoolean(mainContentEnabledKey, false);
                if (!TextUtils.isEmpty(installationUid)) {
                    // Action 3 and actions 4 and 12 all write the same accounts field, so the last
                    // of them to run wins.
                    cachedHolder.setAccounts(DbQueries.getFilteredContents(installationUid, contentType, filterFavoriteEnabled, filterMainContentEnabled));
                }
            } else if (2 == action) {
                String installationId = bundle.getString(installationIdKey);
                String contentUid = bundle.getString(contentIdentifierKey);
                if (!TextUtils.isEmpty(installationId) && !TextUtils.isEmpty(contentUid)) {
                    cachedHolder.setAccount(DbQueries.findContent(installationId, contentUid));
                }
            } else if (4 == action) {
                String installationId = bundle.getString(installationIdKey);
                // Only the installation id is checked, so a null type reaches getContentsByType.
                String type = bundle.getString(contentTypeIdentifierNameKey);
                if (!TextUtils.isEmpty(installationId)) {
                    cachedHolder.setAccounts(DbQueries.getContentsByType(installationId, type));
                }
            } else if (12 == action) {
                String installationId = bundle.getString(installationIdKey);
                int contentType = bundle.getInt(contentTypeKey, 0);
                // Null when the bundle has no list; it is passed on as is.
                ArrayList<String> excluding = bundle.getStringArrayList(excludingIdentifierNameKey);
                if (!TextUtils.isEmpty(installationId)) {
                    cachedHolder.setAccounts(DbQueries.getContents(installationId, excluding, contentType));
                }
            } else if (5 == action) {
                String installationId = bundle.getString(installationIdKey);
                if (!TextUtils.isEmpty(installationId)) {
                    cachedHolder.setCategories(DbQueries.getEnabledMaps(installationId));
                }
            } else if (6 == action) {
                String installationId = bundle.getString(installationIdKey);
                // The locale may be null; only the installation id is checked.
                String localeKeyId = bundle.getString(localeKey);
                if (!TextUtils.isEmpty(installationId)) {
                    cachedHolder.setLocations(DbQueries.getContentFieldValuesByKeys(installationId, localeKeyId));
                }
            } else if (7 == action) {
                String installationId = bundle.getString(installationIdKey);
                String identifier = bundle.getString(beaconIdentifierKey);
                if (!TextUtils.isEmpty(installationId) && !TextUtils.isEmpty(identifier)) {
                    cachedHolder.setContact(DbQueries.findContentBeacon(installationId, identifier));
                }
            } else if (8 == action) {
                String installationId = bundle.getString(installationIdKey);
                // The udid is not checked, and major and minor read as 0 when missing.
                String udid = bundle.getString(beaconUdidKey);
                int major = bundle.getInt(beaconMajorKey);
                int minor = bundle.getInt(beaconMinorKey);
                if (!TextUtils.isEmpty(installationId)) {
                    // Actions 7 and 8 both write the contact field.
                    cachedHolder.setContact(DbQueries.findFilteredContentBeacon(installationId, udid, major, minor));
                }
            } else if (9 == action) {
                String installationId = bundle.getString(installationIdKey);
                if (!TextUtils.isEmpty(installationId)) {
                    cachedHolder.setTags(DbQueries.getRecordsByKey(installationId));
                }
            } else if (1 == action) {
                String installationId = bundle.getString(installationIdKey);
                if (!TextUtils.isEmpty(installationId)) {
                    cachedHolder.setEntity(DbQueries.findInstallation(installationId));
                }
            } else if (10 == action) {
                // Runs regardless of the bundle's other keys.
                cachedHolder.setOrders(DbQueries.getOrderedRegions());
            }
        }
        return cachedHolder;
    }

    @Override
    public void updateData(DbHolder result) {
        // Replaced even with null, so the next fetchData starts from an empty holder.
        cachedHolder = result;
        if (result != null) {
            switch (result.getStatus()) {
                // Status -2 saves the region first so that the content saved afterwards refers to
                // a stored region; nothing happens unless both objects are present.
                case -2:
                    Content content = result.getAccount();
                    MonitoredRegion monitoredRegion = result.getOrder();
                    if (content != null && monitoredRegion != null) {
                        DbQueries.saveModel(monitoredRegion, false);
                        // add a reference to the new monitored region
                        content.setAuthor(monitoredRegion);
                        // save contents
                        DbQueries.saveModel(content, false);
                    }
                    break;
                // Status -3 clears the content's reference and saves the content; the parent's
                // items are cleared only in memory, since the parent is not passed to saveModel.
                case -3:
                    Content item = result.getAccount();
                    MonitoredRegion parent = result.getOrder();
                    if (item != null && parent != null) {
                        // clearing remove item reference
                        item.clearAuthor();
                        DbQueries.saveModel(item, false);
                        parent.setItems(null);
                    }
            }
        }
        // Runs for every call, including a null result or an unhandled status.
        notifyDataChanged();
    }

    public InstallationDataProvider(Observable.OnSubscribe<DbHolder> upstream) {
        super(upstream);
    }
}
