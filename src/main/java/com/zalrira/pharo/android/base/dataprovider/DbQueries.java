/*
 * Reads and writes the app's local database through static helpers built on DbFlow's FlowManager
 * and its query chains. Most lookups take one or more string keys and return null before querying
 * when a key fails TextUtils.isEmpty. Several lookups resolve an installation identifier to its
 * ContentDetail, take that record's owner, and use the owner's session token as the
 * template-entity key for category and content-type queries. Writes wrap models in a transaction
 * that executeTransaction runs either synchronously or asynchronously, timing each run under a
 * label string. The nested DbOpenCallback only logs database lifecycle events, and ModelConverter
 * maps between network and database models without touching the database.
 */
package com.zalrira.pharo.android.base.dataprovider;

import android.text.TextUtils;

import com.zalrira.pharo.android.base.model.db.LocationProperties;
import com.zalrira.pharo.android.base.model.db.ContentItem;
import com.zalrira.pharo.android.base.model.db.ParcelableBundle;
import com.zalrira.pharo.android.base.model.db.ItemProperties;
import com.zalrira.pharo.android.base.model.db.RangeAnnotation;
import com.zalrira.pharo.android.base.model.db.CompositeKey;
import com.zalrira.pharo.android.base.model.db.MapOverlayColumns;
import com.zalrira.pharo.android.base.model.db.Place;
import com.zalrira.pharo.android.base.model.db.MapElementTable;
import com.zalrira.pharo.android.base.model.db.ContentTagTable;
import com.zalrira.pharo.android.base.model.db.ApplicationConfig;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.base.model.db.ColumnProperties;
import com.zalrira.pharo.android.base.model.db.ContentProperties2;
import com.zalrira.pharo.android.base.model.db.LocalizedPoint;
import com.zalrira.pharo.android.base.model.db.AppointmentColumns;
import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.base.model.db.NodeCategory;
import com.zalrira.pharo.android.base.model.db.SupportedLanguage;
import com.zalrira.pharo.android.base.model.db.BeaconColumns2;
import com.zalrira.pharo.android.base.model.db.InstallationDetails;
import com.zalrira.pharo.android.base.model.db.ApplicationProperties;
import com.zalrira.pharo.android.base.model.db.Label;
import com.zalrira.pharo.android.base.model.db.SystemVersionProperties;
import com.zalrira.pharo.android.base.model.db.ContentProperties3;
import com.zalrira.pharo.android.base.model.db.ApplicationConfig;
import com.zalrira.pharo.android.base.model.db.FieldDefinitionColumns;
import com.zalrira.pharo.android.base.model.db.ModelWithRelations;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.base.model.db.Language;
import com.zalrira.pharo.android.base.model.db.ParcelableItem;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.base.model.db.DetailedTag;
import com.zalrira.pharo.android.base.model.db.CategoryProperties;
import com.zalrira.pharo.android.base.model.db.LocaleInfoProperties;
import com.zalrira.pharo.android.base.model.db.AppDatabase;
import com.zalrira.pharo.android.base.model.db.LocalizedStringProperties;
import com.zalrira.pharo.android.base.model.db.TagProperties;
import com.zalrira.pharo.android.base.model.db.ContentType;
import com.zalrira.pharo.android.base.model.db.Localization;
import com.zalrira.pharo.android.base.model.db.TemplateEntity;
import com.zalrira.pharo.android.base.model.db.TemplateProperties;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.base.model.network.KeyValuePair;
import com.zalrira.pharo.android.base.model.network.LanguageData;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.b0_2;
import com.raizlabs.android.dbflow.sql.language.q_2;
import com.raizlabs.android.dbflow.sql.language.v_2;
import com.raizlabs.android.dbflow.structure.b_2;
import com.raizlabs.android.dbflow.structure.database.e_2;
import com.raizlabs.android.dbflow.structure.database.g_2;
import com.raizlabs.android.dbflow.structure.database.transaction.h_2;
import com.raizlabs.android.dbflow.structure.database.transaction.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no instance state; every member is static, so callers use it without creating or
 * initialising anything.
 */
public class DbQueries {

    /**
     * Used for every log line in this class and as the timer owner in executeTransaction and its
     * callbacks.
     */
    private static final String TAG = Logger.tagOf(DbQueries.class);

    /**
     * All three overrides only log; each reads the database name from the AppDatabase config and
     * prints the wrapper's p() value in the version slot of its message.
     */
    public static class DbOpenCallback implements e_2 {

        private static final String TAG = Logger.tagOf(DbOpenCallback.class);

        @Override
        public void a(g_2 databaseWrapper) {
            // The name is fetched on every call rather than cached in a field.
            String databaseName = FlowManager.e(AppDatabase.class).h();
            Logger.debug(TAG, "Database '" + databaseName + "' opened [version: " + databaseWrapper.p() + "].");

            // Each label below is fixed text, independent of the class passed to the chain, e.g.
            // the 'Installation count' line uses ContentDetail and 'Map count' uses ContentItem;
            // renaming a label does not change which class is queried.
            Logger.verbose(TAG, "Area count: " + v_2.j().c(ParcelableItem.class).D(databaseWrapper));
            Logger.verbose(TAG, "Content count: " + v_2.j().c(Content.class).D(databaseWrapper));
            Logger.verbose(TAG, "ContentBeacon count: " + v_2.j().c(Visit.class).D(databaseWrapper));
            Logger.verbose(TAG, "ContentFieldStructure count: " + v_2.j().c(ApplicationConfig.class).D(databaseWrapper));
            Logger.verbose(TAG, "ContentFieldValue count: " + v_2.j().c(ResourceEntity.class).D(databaseWrapper));
            Logger.verbose(TAG, "ContentType count: " + v_2.j().c(ContentType.class).D(databaseWrapper));
            Logger.verbose(TAG, "Installation count: " + v_2.j().c(ContentDetail.class).D(databaseWrapper));
            Logger.verbose(TAG, "Localization count: " + v_2.j().c(Localization.class).D(databaseWrapper));
            Logger.verbose(TAG, "Map count: " + v_2.j().c(ContentItem.class).D(databaseWrapper));
            Logger.verbose(TAG, "NodeCategoryCustom count: " + v_2.j().c(InstallationDetails.class).D(databaseWrapper));
            Logger.verbose(TAG, "NodeCategoryDefault count: " + v_2.j().c(ModelWithRelations.class).D(databaseWrapper));
            Logger.verbose(TAG, "SupportedLanguage count: " + v_2.j().c(SupportedLanguage.class).D(databaseWrapper));
            Logger.verbose(TAG, "Tag count: " + v_2.j().c(DetailedTag.class).D(databaseWrapper));
            Logger.verbose(TAG, "TemplateEntity count: " + v_2.j().c(TemplateEntity.class).D(databaseWrapper));
            Logger.verbose(TAG, "TrailBeacon count: " + v_2.j().c(ParcelableBundle.class).D(databaseWrapper));
            Logger.verbose(TAG, "TrailBeaconInfo count: " + v_2.j().c(RangeAnnotation.class).D(databaseWrapper));
        }

        @Override
        public void b(g_2 databaseWrapper) {
            String databaseName = FlowManager.e(AppDatabase.class).h();
            Logger.debug(TAG, "Database '" + databaseName + "' created [version: " + databaseWrapper.p() + "].");
        }

        @Override
        public void c(g_2 databaseWrapper, int oldVersion, int newVersion) {
            String databaseName = FlowManager.e(AppDatabase.class).h();
            Logger.debug(TAG, "Database '" + databaseName + "' updated [oldVersion: " + oldVersion + ", newVersion: " + newVersion + "].");
        }
    }

    /**
     * Maps between the network types (KeyValuePair, LanguageData, network Language) and the
     * database types (Label, Language); a null input list or object gives null, not an empty
     * result.
     */
    public static class ModelConverter {

        public static List<KeyValuePair> toNetworkItems(List<Label> labels) {
            if (null == labels) {
                return null;
            }
            int size = labels.size();
            // Capacity matches the input size, although skipped entries can leave the result
            // shorter.
            List<KeyValuePair> objects = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                Label localizedString = labels.get(i);
                // TextUtils.isEmpty is true for null or zero length, so labels without a key are
                // dropped: keys 'a', '' and 'b' give two pairs. Values are copied as they are,
                // even when empty.
                if (true == TextUtils.isEmpty(localizedString.getKey())) {
                    // Skip invalid entries.
                    continue;
                }
                KeyValuePair object = new KeyValuePair();
                object.setKey(localizedString.getKey());
                object.setValue(localizedString.getValue());
                objects.add(object);
            }
            return objects;
        }

        /**
         * Field-by-field copy: getIdentifier goes to setLanguageId, and the two locale
         * descriptions go to description and descriptionEn.
         */
        public static LanguageData toNetworkValue(Language language) {
            if (null == language) {
                return null;
            }
            LanguageData contentFieldValue = new LanguageData();
            contentFieldValue.setCountryCode(language.getCountryCode());
            contentFieldValue.setLanguageId(language.getIdentifier());
            contentFieldValue.setLocale(language.getLocale());
            contentFieldValue.setDescription(language.getLocaleDescription());
            contentFieldValue.setDescriptionEn(language.getLocaleDescriptionEn());
            contentFieldValue.setLabelsVersion(language.getLabelsVersion());
            return contentFieldValue;
        }

        /**
         * Unlike toNetworkItems, pairs with empty keys are kept; each created Label receives the
         * same language reference, which may be null.
         */
        public static List<Label> toDbItems(List<KeyValuePair> values, Language language) {
            if (null == values) {
                return null;
            }
            int size = values.size();
            List<Label> objects = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                KeyValuePair keyValuePair = values.get(i);
                Label object = new Label();
                object.setKey(keyValuePair.getKey());
                object.setValue(keyValuePair.getValue());
                object.setLanguage(language);
                objects.add(object);
            }
            return objects;
        }

        /**
         * Inverse of toNetworkValue: languageId becomes the identifier, and description and
         * descriptionEn become the locale descriptions.
         */
        public static Language toDbValue(com.zalrira.pharo.android.base.model.network.Language language) {
            if (null == language) {
                return null;
            }
            Language contentFieldValue = new Language();
            contentFieldValue.setCountryCode(language.getCountryCode());
            contentFieldValue.setIdentifier(language.getLanguageId());
            contentFieldValue.setLocale(language.getLocale());
            contentFieldValue.setLocaleDescription(language.getDescription());
            contentFieldValue.setLocaleDescriptionEn(language.getDescriptionEn());
            contentFieldValue.setLabelsVersion(language.getLabelsVersion());
            return contentFieldValue;
        }
    }

    /**
     * Single-record lookup by installation identifier against
     * ApplicationProperties.identifierProperty; the start of the owner path used by
     * getDefaultCategoriesByName and getContentTypesByCode.
     */
    public static ContentDetail findInstallation(String installationIdentifier) {
        // TextUtils.isEmpty rejects only null and zero length, so a whitespace-only identifier
        // still reaches the query; the same holds for every guard in this class.
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i()
                .c(ContentDetail.class)
                .W(ApplicationProperties.identifierProperty.p0(installationIdentifier))
                .r0();
    }

    /**
     * The key is compared with CategoryProperties.templateEntityIdentifier, the same column the
     * chain pairs with TemplateEntity's identifier; getDefaultCategoriesByName passes an owner's
     * session token here, not an installation identifier.
     */
    public static List<ModelWithRelations> getDefaultCategories(String templateEntityKey) {
        if (true == TextUtils.isEmpty(templateEntityKey)) {
            return null;
        }
        return v_2.i(ModelWithRelations.allProperties())
                .c(ModelWithRelations.class)
                .R(TemplateEntity.class, q_2.a_2.INNER)
                .d(CategoryProperties.templateEntityIdentifier.q0().l(LocationProperties.identifierProperty.q0()))
                .W(CategoryProperties.templateEntityIdentifier.p0(templateEntityKey))
                .w0();
    }

    /**
     * Counterpart of getDefaultCategories for custom categories, keyed directly by installation
     * identifier through ContentProperties3's installation foreign-key column, paired with
     * ContentDetail's identifier.
     */
    public static List<InstallationDetails> getNodeCategoryCustoms(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(InstallationDetails.getPropertyArray())
                .c(InstallationDetails.class)
                .R(ContentDetail.class, q_2.a_2.INNER)
                .d(ContentProperties3.installationForeignKeyContainer_identifier.q0().l(ApplicationProperties.identifierProperty.q0()))
                .W(ContentProperties3.installationForeignKeyContainer_identifier.p0(installationIdentifier))
                .w0();
    }

    public static List<NodeCategory> getAllNodeCategories(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        // Defaults come through installation, owner and session token, while customs are keyed by
        // the installation identifier; the two lookups are independent, so a missing owner still
        // lets customs through.
        List<ModelWithRelations> defaultCategories = getDefaultCategoriesByName(installationIdentifier);
        List<InstallationDetails> customCategories = getNodeCategoryCustoms(installationIdentifier);
        // Stays null unless at least one source returned rows, so callers get null both for an
        // empty key and for an installation with no categories.
        List<NodeCategory> result = null;
        if (true == CollectionUtils.isNotEmpty(defaultCategories)) {
            result = new ArrayList<>(defaultCategories.size());
            result.addAll(defaultCategories);
        }
        if (true == CollectionUtils.isNotEmpty(customCategories)) {
            if (null == result) {
                result = new ArrayList<>(customCategories.size());
            }
            result.addAll(customCategories);
        }
        if (true == CollectionUtils.isNotEmpty(result)) {
            // One sort over the merged list, so defaults and customs are interleaved by
            // NodeCategory.COMPARATOR rather than kept grouped; two defaults plus one custom give
            // three elements in comparator order.
            Collections.sort(result, NodeCategory.COMPARATOR);
        }
        return result;
    }

    public static List<ModelWithRelations> getDefaultCategoriesByName(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        ContentDetail installation = findInstallation(installationIdentifier);
        // A missing installation and an installation without an owner both lead to null below.
        BaseEntity containerWrapper = null == installation ? null : installation.getOwner();
        if (null == containerWrapper) {
            // No installation found or it has no owner.
            return null;
        }
        // The owner's session token, not the installation identifier, becomes the template-entity
        // key.
        return getDefaultCategories(containerWrapper.getSessionToken());
    }

    /**
     * Language lookup by locale key through LocaleInfoProperties.localeColumn.
     */
    public static Language findContentValueByKey(String localeKey) {
        if (true == TextUtils.isEmpty(localeKey)) {
            return null;
        }
        return v_2.i()
                .c(Language.class)
                .W(LocaleInfoProperties.localeColumn.p0(localeKey))
                .r0();
    }

    public static SupportedLanguage findSupportedLanguage(String installationIdentifier, String localeKey) {
        // Both the installation identifier and the locale key must be non-empty, otherwise null
        // comes back without any query.
        if (true == TextUtils.isEmpty(installationIdentifier) || true == TextUtils.isEmpty(localeKey)) {
            return null;
        }
        return v_2.i()
                .c(SupportedLanguage.class)
                .W(SystemVersionProperties.installationForeignKeyContainer_identifier.p0(installationIdentifier))
                .s(SystemVersionProperties.locale.p0(localeKey))
                .h(SystemVersionProperties.onlineVersion, false)
                .r0();
    }

    /**
     * All supported-language rows for the installation; the chain has no ordering argument.
     */
    public static List<SupportedLanguage> getSupportedLanguages(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i()
                .c(SupportedLanguage.class)
                .W(SystemVersionProperties.installationForeignKeyContainer_identifier.p0(installationIdentifier))
                .w0();
    }

    /**
     * The installation identifier is compared with MapElementTable's map foreign-key column, which
     * the chain pairs with ContentItem's IDENTIFIER column.
     */
    public static List<com.zalrira.pharo.android.base.model.db.ParcelableItem> getAreas(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.ParcelableItem.getAllColumnProperties())
                .c(com.zalrira.pharo.android.base.model.db.ParcelableItem.class)
                .R(ContentItem.class, q_2.a_2.INNER)
                .d(MapElementTable.MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER.q0().l(MapOverlayColumns.IDENTIFIER.q0()))
                .W(MapElementTable.MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER.p0(installationIdentifier))
                .w0();
    }

    public static List<ParcelableItem> getAreasOfEnabledMaps(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        // Starts empty, so only an empty identifier yields null; an installation without enabled
        // maps yields an empty list.
        List<ParcelableItem> result = new ArrayList<>(0);
        // Map order here is whatever getEnabledMaps returns, including its visibility condition
        // and ORDER_INDEX argument.
        List<ContentItem> maps = getEnabledMaps(installationIdentifier);
        if (true == CollectionUtils.isNotEmpty(maps)) {
            int size = maps.size();
            for (int i = 0; i < size; i++) {
                // Collections.sort below works on this returned list in place, so the list itself
                // is reordered rather than a copy.
                List<ParcelableItem> areas = maps.get(i).getParcelableItems();
                if (true == CollectionUtils.isNotEmpty(areas)) {
                    // Areas are sorted per map, maps keep their own order.
                    Collections.sort(areas, ParcelableItem.BY_IDENTIFIER);
                    result.addAll(areas);
                }
            }
        }
        return result;
    }

    /**
     * Keyed by MapOverlayColumns.INSTALLATION_IDENTIFIER, with true passed for IS_VISIBLE and for
     * the ORDER_INDEX ordering call.
     */
    public static List<ContentItem> getEnabledMaps(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i()
                .c(ContentItem.class)
                .W(MapOverlayColumns.INSTALLATION_IDENTIFIER.p0(installationIdentifier))
                .s(MapOverlayColumns.IS_VISIBLE.q0().p0(true))
                .h(MapOverlayColumns.ORDER_INDEX.q0(), true)
                .w0();
    }

    /**
     * The argument is compared with BeaconColumns2.mapIdentifier; getContentBeacons instead
     * compares it with MapOverlayColumns.INSTALLATION_IDENTIFIER.
     */
    public static List<com.zalrira.pharo.android.base.model.db.Visit> getContentBeaconsByKey(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.Visit.getAllColumns())
                .c(com.zalrira.pharo.android.base.model.db.Visit.class)
                .R(ContentItem.class, q_2.a_2.INNER)
                .d(BeaconColumns2.mapIdentifier.q0().l(MapOverlayColumns.IDENTIFIER.q0()))
                .W(BeaconColumns2.mapIdentifier.p0(installationIdentifier))
                .w0();
    }

    /**
     * structureIdentifier is compared with AppointmentColumns.INSTALLATION_FOREIGN_KEY, and
     * START_DATE with true is passed to the ordering call.
     */
    public static List<DetailedEvent> getRecordsByKey(String structureIdentifier) {
        if (true == TextUtils.isEmpty(structureIdentifier)) {
            return null;
        }
        return v_2.i()
                .c(DetailedEvent.class)
                .W(AppointmentColumns.INSTALLATION_FOREIGN_KEY.p0(structureIdentifier))
                .h(AppointmentColumns.START_DATE, true)
                .w0();
    }

    /**
     * Needs both values; udid is compared with BeaconColumns2.identifier, not with the udid column
     * that findFilteredContentBeacon uses.
     */
    public static com.zalrira.pharo.android.base.model.db.Visit findContentBeacon(String installationIdentifier, String udid) {
        if (true == TextUtils.isEmpty(installationIdentifier) || true == TextUtils.isEmpty(udid)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.Visit.getAllColumns())
                .c(com.zalrira.pharo.android.base.model.db.Visit.class)
                .R(ContentItem.class, q_2.a_2.INNER)
                .d(BeaconColumns2.mapIdentifier.q0().l(MapOverlayColumns.IDENTIFIER.q0()))
                .W(MapOverlayColumns.INSTALLATION_IDENTIFIER.p0(installationIdentifier))
                .s(BeaconColumns2.identifier.q0().p0(udid))
                .r0();
    }

    public static com.zalrira.pharo.android.base.model.db.Visit findFilteredContentBeacon(String installationIdentifier, String uuid, int major, int minor) {
        // Null only for an empty installation identifier or when all three beacon values are unset
        // together: uuid '' with major 5 and minor 0 still runs the query, uuid '' with major 0
        // and minor 0 does not.
        if (true == TextUtils.isEmpty(installationIdentifier) || (true == TextUtils.isEmpty(uuid) && 0 == major && 0 == minor)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.Visit.getAllColumns())
                .c(com.zalrira.pharo.android.base.model.db.Visit.class)
                .R(ContentItem.class, q_2.a_2.INNER)
                .d(BeaconColumns2.mapIdentifier.q0().l(MapOverlayColumns.IDENTIFIER.q0()))
                .W(MapOverlayColumns.INSTALLATION_IDENTIFIER.p0(installationIdentifier))
                .s(BeaconColumns2.udid.q0().p0(uuid))
                .s(BeaconColumns2.major.q0().q(major))
                .s(BeaconColumns2.minor.q0().q(minor))
                .r0();
    }

    public static List<com.zalrira.pharo.android.base.model.db.Visit> getContentBeacons(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.Visit.getAllColumns())
                .c(com.zalrira.pharo.android.base.model.db.Visit.class)
                .R(ContentItem.class, q_2.a_2.INNER)
                .d(BeaconColumns2.mapIdentifier.q0().l(MapOverlayColumns.IDENTIFIER.q0()))
                .W(MapOverlayColumns.INSTALLATION_IDENTIFIER.p0(installationIdentifier))
                .w0();
    }

    /**
     * Only tags of the installation with true passed for the isVisible condition.
     */
    public static List<DetailedTag> getTags(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i()
                .c(DetailedTag.class)
                .W(TagProperties.installationIdentifier.p0(installationIdentifier))
                .s(TagProperties.isVisible.q0().p0(true))
                .w0();
    }

    /**
     * Field definitions whose content-type foreign key equals the given identifier, paired with
     * ContentType's identifier column.
     */
    public static List<ApplicationConfig> getFieldDefinitions(String contentTypeIdentifier) {
        if (true == TextUtils.isEmpty(contentTypeIdentifier)) {
            return null;
        }
        return v_2.i(ApplicationConfig.allProperties())
                .c(ApplicationConfig.class)
                .R(ContentType.class, q_2.a_2.INNER)
                .d(FieldDefinitionColumns.contentTypeForeignKeyContainerIdentifier.q0().l(TemplateProperties.identifier.q0()))
                .W(FieldDefinitionColumns.contentTypeForeignKeyContainerIdentifier.p0(contentTypeIdentifier))
                .w0();
    }

    public static ResourceEntity findContentFieldValue(String contentIdentifier, String localeKey, String fieldName) {
        // All three keys are required; contentIdentifier and localeKey go to the value's own
        // columns, and fieldName goes to FieldDefinitionColumns.identifierName on the paired
        // ApplicationConfig.
        if (true == TextUtils.isEmpty(contentIdentifier) || true == TextUtils.isEmpty(localeKey) || true == TextUtils.isEmpty(fieldName)) {
            return null;
        }
        return v_2.i(ResourceEntity.getAllColumns())
                .c(ResourceEntity.class)
                .R(ApplicationConfig.class, q_2.a_2.INNER)
                .d(LocalizedStringProperties.fieldStructureIdentifier.q0().l(FieldDefinitionColumns.identifier.q0()))
                .W(LocalizedStringProperties.contentIdentifier.q0().p0(contentIdentifier))
                .s(LocalizedStringProperties.locale.q0().p0(localeKey))
                .s(FieldDefinitionColumns.identifierName.q0().p(fieldName))
                .h(LocalizedStringProperties.orderIndex.q0(), true)
                .r0();
    }

    /**
     * Both keys are required; values are paired with Content through contentIdentifier and
     * ItemProperties.identifier.
     */
    public static List<ResourceEntity> getContentFieldValues(String contentIdentifier, String localeKey) {
        if (true == TextUtils.isEmpty(contentIdentifier) || true == TextUtils.isEmpty(localeKey)) {
            return null;
        }
        return v_2.i(ResourceEntity.getAllColumns())
                .c(ResourceEntity.class)
                .R(com.zalrira.pharo.android.base.model.db.Content.class, q_2.a_2.INNER)
                .d(LocalizedStringProperties.contentIdentifier.q0().l(ItemProperties.identifier.q0()))
                .W(LocalizedStringProperties.contentIdentifier.q0().p0(contentIdentifier))
                .s(LocalizedStringProperties.locale.q0().p0(localeKey))
                .w0();
    }

    public static List<ResourceEntity> getContentFieldValuesByKeys(String installationIdentifier, String localeKey) {
        // Only the installation identifier is checked; a null or empty localeKey is passed to the
        // locale comparison as it is.
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(ResourceEntity.getAllColumns())
                .c(ResourceEntity.class)
                .R(com.zalrira.pharo.android.base.model.db.Content.class, q_2.a_2.INNER)
                .d(LocalizedStringProperties.contentIdentifier.q0().l(ItemProperties.identifier.q0()))
                .W(ItemProperties.installationIdentifier.q0().p0(installationIdentifier))
                .s(LocalizedStringProperties.locale.q0().p0(localeKey))
                .w0();
    }

    /**
     * metadataKey is compared with FieldDefinitionColumns.identifier of ApplicationConfig.
     */
    public static ApplicationConfig findConfigEntry(String metadataKey) {
        if (true == TextUtils.isEmpty(metadataKey)) {
            return null;
        }
        return v_2.i(ApplicationConfig.allProperties())
                .c(ApplicationConfig.class)
                .W(FieldDefinitionColumns.identifier.q0().p0(metadataKey))
                .r0();
    }

    /**
     * No key and no guard, so the chain runs on every call with allProperties and no condition.
     */
    public static List<ApplicationConfig> getAllConfigEntries() {
        return v_2.i(ApplicationConfig.allProperties())
                .c(ApplicationConfig.class)
                .w0();
    }

    /**
     * Every monitored region, ordered by identifier.
     */
    public static List<MonitoredRegion> getOrderedRegions() {
        // No input and no guard, so the query runs on every call; W() is given no condition.
        return v_2.i()
                .c(MonitoredRegion.class)
                .W()
                .h(ContentProperties2.identifierProperty, true)
                .w0();
    }

    public static CompositeKey findLinkEntry(String installationIdentifier, String parentIdentifier, String childIdentifier) {
        // All three keys must be non-empty; parent and child identifiers go to ContentTagTable's
        // CONTENT_IDENTIFIER and TAG_IDENTIFIER columns.
        if (true == TextUtils.isEmpty(installationIdentifier) || true == TextUtils.isEmpty(parentIdentifier) || true == TextUtils.isEmpty(childIdentifier)) {
            return null;
        }
        return v_2.i()
                .c(CompositeKey.class)
                .W(ContentTagTable.INSTALLATION_IDENTIFIER.p0(installationIdentifier))
                .s(ContentTagTable.CONTENT_IDENTIFIER.p0(parentIdentifier))
                .s(ContentTagTable.TAG_IDENTIFIER.p0(childIdentifier))
                .r0();
    }

    public static List<CompositeKey> getLinkEntries(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i()
                .c(CompositeKey.class)
                .W(ContentTagTable.INSTALLATION_IDENTIFIER.p0(installationIdentifier))
                .w0();
    }

    /**
     * The installation identifier is compared directly with the template-entity foreign key,
     * whereas getContentTypesByCode first resolves the owner and uses its session token for that
     * same column.
     */
    public static List<ContentType> getContentTypes(String installationIdentifier) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(ContentType.allProperties())
                .c(ContentType.class)
                .R(TemplateEntity.class, q_2.a_2.INNER)
                .d(TemplateProperties.templateEntityForeignKeyContainerIdentifier.q0().l(LocationProperties.identifierProperty.q0()))
                .W(TemplateProperties.templateEntityForeignKeyContainerIdentifier.p0(installationIdentifier))
                .w0();
    }

    public static List<ContentType> getContentTypesByCode(String installationIdentifier, int contentCode) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        // Same installation, owner and session-token path as getDefaultCategoriesByName; a missing
        // installation or owner returns null before any ContentType query.
        ContentDetail installation = findInstallation(installationIdentifier);
        BaseEntity containerWrapper = null == installation ? null : installation.getOwner();
        if (null == containerWrapper) {
            // No installation found or it has no owner.
            return null;
        }
        return v_2.i()
                .c(ContentType.class)
                .W(TemplateProperties.templateEntityForeignKeyContainerIdentifier.p0(containerWrapper.getSessionToken()))
                .s(TemplateProperties.type.q(contentCode))
                .h(TemplateProperties.orderIndex.q0(), true)
                .w0();
    }

    /**
     * static synchronized locks on DbQueries.class, so this method and getContents never run at
     * once from two threads; the other queries take no lock. typeIdentifierName is not checked for
     * emptiness.
     */
    public static synchronized List<com.zalrira.pharo.android.base.model.db.Content> getContentsByType(String installationIdentifier, String typeIdentifierName) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.Content.getAllProperties())
                .c(com.zalrira.pharo.android.base.model.db.Content.class)
                .R(ContentType.class, q_2.a_2.INNER)
                .d(ItemProperties.contentTypeIdentifier.q0().l(TemplateProperties.identifier.q0()))
                .W(ItemProperties.installationIdentifier.p0(installationIdentifier))
                .s(ItemProperties.isVisible.q0().p0(true))
                .s(TemplateProperties.identifierName.q0().p0(typeIdentifierName))
                .w0();
    }

    public static synchronized List<com.zalrira.pharo.android.base.model.db.Content> getContents(String installationIdentifier, ArrayList<String> typeIdentifierNames, int geolocationBased) {
        // Only the installation identifier is guarded; typeIdentifierNames, even null or empty,
        // goes to the identifierName comparison as given, and geolocationBased is used as is, with
        // no special -1 or -2 handling.
        if (TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.Content.getAllProperties())
                .c(com.zalrira.pharo.android.base.model.db.Content.class)
                .R(ContentType.class, q_2.a_2.INNER)
                .d(ItemProperties.contentTypeIdentifier.q0().l(TemplateProperties.identifier.q0()))
                .W(ItemProperties.installationIdentifier.p0(installationIdentifier))
                .s(ItemProperties.isVisible.q0().p0(true))
                .s(TemplateProperties.type.q0().q(geolocationBased))
                .s(TemplateProperties.identifierName.q0().G0(typeIdentifierNames))
                .h(TemplateProperties.identifierName.q0(), true)
                .w0();
    }

    /**
     * nodeIdentifierName is compared with ItemProperties.identifier, not with identifierName.
     */
    public static com.zalrira.pharo.android.base.model.db.Content findContent(String installationIdentifier, String nodeIdentifierName) {
        if (true == TextUtils.isEmpty(installationIdentifier) || true == TextUtils.isEmpty(nodeIdentifierName)) {
            return null;
        }
        return v_2.i(com.zalrira.pharo.android.base.model.db.Content.getAllProperties())
                .c(com.zalrira.pharo.android.base.model.db.Content.class)
                .R(ContentType.class, q_2.a_2.INNER)
                .d(ItemProperties.contentTypeIdentifier.q0().l(TemplateProperties.identifier.q0()))
                .W(ItemProperties.installationIdentifier.p0(installationIdentifier))
                .s(ItemProperties.identifier.q0().p0(nodeIdentifierName))
                .r0();
    }

    public static List<com.zalrira.pharo.android.base.model.db.Content> getFilteredContents(String installationIdentifier, int geolocationBased, boolean favorites, boolean trail) {
        if (true == TextUtils.isEmpty(installationIdentifier)) {
            return null;
        }
        b0_2 statement = v_2.i(com.zalrira.pharo.android.base.model.db.Content.getAllProperties())
                .c(com.zalrira.pharo.android.base.model.db.Content.class)
                .R(ContentType.class, q_2.a_2.INNER)
                .d(ItemProperties.contentTypeIdentifier.q0().l(TemplateProperties.identifier.q0()))
                .W(ItemProperties.installationIdentifier.p0(installationIdentifier))
                .s(ItemProperties.isVisible.q0().p0(true));
        // favorites and trail add conditions to the same statement before the type branch below,
        // so they combine with every geolocationBased mode.
        if (true == favorites) {
            statement.s(ItemProperties.isFavorite.q0().p0(true));
        }
        if (true == trail) {
            // Trail mode adds the orderIndexForBeacon comparison with short 1, three ordering
            // columns and a final call with 8.
            statement.s(ItemProperties.orderIndexForBeacon.q0().X((short) 1))
                    .h(ItemProperties.orderIndexForContentType.q0(), true)
                    .h(ItemProperties.orderIndexForBeacon.q0(), true)
                    .h(ItemProperties.identifierName.q0(), true)
                    .i(8);
        }
        // -1 skips the type condition; -2 passes 1 to o0 on the type column; any other value,
        // including 0, goes through q, so 2 becomes q(2) and -2 becomes o0(1).
        if (-1 == geolocationBased) {
            // Retrieve all records.
            return statement.w0();
        }
        if (-2 == geolocationBased) {
            return statement.s(TemplateProperties.type.q0().o0(1)).w0();
        }
        return statement.s(TemplateProperties.type.q(geolocationBased))
                .w0();
    }

    /**
     * A null model returns before a transaction is built. The label for an async save of a Content
     * reads 'ACTION=SAVE (ASYNC), Model=Content' and serves as both log text and timer key.
     */
    public static void saveModel(b_2 model, boolean executeAsync) {
        if (null == model) {
            return;
        }
        // The transaction wraps saveItem for this single model; the flag alone picks the branch in
        // executeTransaction.
        h_2 transaction = new h_2.b_2<>(DbQueries::saveItem)
                .c(model)
                .f();
        executeTransaction(transaction, executeAsync, "ACTION=SAVE ("+ (true == executeAsync ? "ASYNC" : "SYNC") + "), Model=" + model.getClass().getSimpleName());
    }

    /**
     * Same flow as saveModel with deleteItem as the per-model step and DELETE in the label.
     */
    public static void deleteModel(b_2 model, boolean executeAsync) {
        if (null == model) {
            return;
        }
        h_2 transaction = new h_2.b_2<>(DbQueries::deleteItem)
                .c(model)
                .f();
        executeTransaction(transaction, executeAsync,"ACTION=DELETE ("+ (true == executeAsync ? "ASYNC" : "SYNC") + "), Model=" + model.getClass().getSimpleName());
    }

    /**
     * Method-reference target for deleteModel; calls the model's own delete().
     */
    private static void deleteItem(b_2 model) {
        model.delete();
    }

    public static <T extends b_2> void deleteModels(List<T> models, boolean executeAsync) {
        if (true == CollectionUtils.isNullOrEmpty(models)) {
            return;
        }
        // The whole list goes into one transaction through d(models); deleteItems takes a single
        // model, so it is the per-element step.
        h_2 transaction = new h_2.b_2<>(DbQueries::deleteItems)
                .d(models)
                .f();
        // The label uses only the first element's simple class name, so a mixed list is logged
        // under that one name.
        executeTransaction(transaction, executeAsync,"ACTION=DELETE ("+ (true == executeAsync ? "ASYNC" : "SYNC") + "), Model=" + models.get(0).getClass().getSimpleName());
    }

    /**
     * Same body as deleteItem, referenced only from deleteModels.
     */
    private static void deleteItems(b_2 model) {
        model.delete();
    }

    /**
     * Target for saveModel; delegates to the model's t().
     */
    private static void saveItem(b_2 model) {
        model.t();
    }

    /**
     * The identifier string is the key for startTimer and the matching stopTimer, so the sync
     * branch and both async callbacks must use the exact same string.
     */
    private static void executeTransaction(h_2 transaction, boolean executeAsync, String identifier) {
        com.raizlabs.android.dbflow.config.b_2 dbConfig = FlowManager.e(AppDatabase.class);
        if (true == executeAsync) {
            // Both lambdas capture identifier so whichever callback fires can stop the timer
            // started just below.
            j_2 asyncTransaction = dbConfig.d(transaction)
                    .c((failedTransaction, throwable) -> onTransactionError(identifier, failedTransaction, throwable))
                    .g(successfulTransaction -> onTransactionSuccess(identifier, successfulTransaction))
                    .b();
            // The timer is stopped by the success or error callback.
            Logger.startTimer(TAG, identifier);
            asyncTransaction.c();
        } else {
            // Start and stop bracket only the e call on the config; if that call throws, the
            // exception propagates and stopTimer is not reached.
            Logger.startTimer(TAG, identifier);
            dbConfig.e(transaction);
            Logger.stopTimer(TAG, identifier);
        }
    }

    /**
     * Reached only from async transactions; stops the timer started in executeTransaction and logs
     * the label.
     */
    private static void onTransactionSuccess(String identifier, j_2 transaction) {
        Logger.stopTimer(TAG, identifier);
        Logger.info(TAG, "Executing query success: " + identifier);
    }

    /**
     * Async failure path; stops the same timer and logs the label at error level.
     */
    private static void onTransactionError(String identifier, j_2 transaction, Throwable throwable) {
        Logger.stopTimer(TAG, identifier);
        Logger.error(TAG, "Executing query failed: " + identifier);
    }

    public static void deleteGroupsByKey(String installationIdentifier) {
        // No empty-key guard: the identifier goes straight into the Place lookup. Deletion runs
        // bottom-up: each beacon's translations, then the beacon, then the group's contents, then
        // all groups.
        List<Place> groups = v_2.i()
                .c(Place.class)
                .W(ColumnProperties.installationIdentifier.p0(installationIdentifier))
                .w0();
        List<LocalizedPoint> activationCodes;
        for (Place group : groups) {
            activationCodes = group.getBeacons();
            for (LocalizedPoint activationCode : activationCodes) {
                // false sends each nested call through the synchronous branch of
                // executeTransaction, so they run one after another in this loop's order; a null
                // or empty list returns early inside deleteModels.
                DbQueries.deleteModels(activationCode.getTranslations(), false);
                // The beacon is deleted through its own delete(), outside any transaction built in
                // this class.
                activationCode.delete();
            }
            DbQueries.deleteModels(group.getContents(), false);
        }
        // An empty group list makes deleteModels return early, so nothing further happens.
        DbQueries.deleteModels(groups, false);
    }

    /**
     * The monitored region with this identifier, or null. Empty identifier gives null.
     */
    public static MonitoredRegion findMonitoredRegion(String identifier) {
        // A whitespace-only identifier passes this check and reaches the query.
        if (true == TextUtils.isEmpty(identifier)) {
            return null;
        }
        return v_2.i()
                .c(MonitoredRegion.class)
                .W(ContentProperties2.identifierProperty.q0().p0(identifier))
                .r0();
    }
}
