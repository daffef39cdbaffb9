/*
 * Maps one content record to its localized text rows and related objects, loading each from the
 * database the first time a getter needs it and caching it in a field. Cached rows are loaded
 * again when the field is null, empty, or holds a row whose locale differs from
 * LocaleUtils.getSavedLanguage(), so a language change takes effect on the next getter call.
 * Single related objects live in container fields that the setters write and the getters read
 * back. Those objects and the scalar fields travel through a Parcel in one fixed order, shared by
 * writeToParcel and the Parcel constructor. Display strings come from ContactFields and are
 * memoized, and two static comparators order instances by display name or by sortOrder.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.ContactFields;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Every query below filters on the inherited identifier, so that value must be set before any lazy
 * getter runs.
 */
public class Content extends BaseEntity
{

    /**
     * An rx Func2 returning a boxed Integer rather than a java.util.Comparator, so it cannot be
     * handed to Collections.sort directly; it delegates to compareByTitle, which puts null
     * instances and null titles first.
     */
    public static final rx.functions.Func2<Content, Content, Integer> TITLE_COMPARATOR =
            (first, second) -> compareByTitle(first, second);

    /**
     * Sorts ascending by sortOrder, and equal values compare as 0, so a stable sort keeps their
     * existing order; for example sortOrder 2 sorts before 5 because Short.compare(2, 5) is
     * negative.
     */
    public static final Comparator<Content> ORDER_COMPARATOR = (first, second) -> compareByOrder(first, second);


    /**
     * Returns null when no subscription container was set, otherwise the result of the container's
     * h() call, like the other single-object getters.
     */
    public ParcelableBundle getSubscription()
    {
        return this.subscription != null ? this.subscription.h() : null;
    }

    /**
     * Set by setSubscription, which the Parcel constructor also calls for a non-null parceled
     * value; getSubscription returns null while this is null.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<ParcelableBundle> subscription;

    /**
     * depth and sortOrder are shorts but travel through the Parcel as ints and are cast back when
     * read.
     */
    short depth;

    short sortOrder;

    boolean published;

    /**
     * Raw value; getCount exposes it only while the in-app lock flag is set, but writeToParcel
     * writes it unconditionally.
     */
    int count;

    /**
     * isComplete reads this through getMeta to decide whether the content counts as complete.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<Visit> meta;

    com.raizlabs.android.dbflow.structure.container.b_2<ContentType> media;

    com.raizlabs.android.dbflow.structure.container.b_2<ParcelableItem> layout;

    com.raizlabs.android.dbflow.structure.container.b_2<InstallationDetails> theme;

    com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> banner;

    com.raizlabs.android.dbflow.structure.container.b_2<DetailedEvent> intro;

    com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> cover;

    com.raizlabs.android.dbflow.structure.container.b_2<DetailedTag> footer;

    com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> exclusions;

    /**
     * Filled from CompositeKey rows by getTags or directly by setTags; unlike the ResourceEntity
     * lists it is never checked for language.
     */
    List<DetailedTag> tags;

    List<DetailedEvent> introPages;
    List<Localization> notes;

    /**
     * Each ResourceEntity list holds rows for one locale, and its getter takes the locale of
     * element 0 as the locale of the whole list.
     */
    List<ResourceEntity> primaryItems;
    List<ResourceEntity> contactItems;

    List<ResourceEntity> pages;

    com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> author;

    List<ResourceEntity> mainSections;
    List<ResourceEntity> secondarySections;
    List<ResourceEntity> tipSections;
    List<ResourceEntity> quoteSections;
    List<ResourceEntity> noteSections;
    /**
     * Cached element 0 of getSecondarySections(); refreshed only when null or in another language.
     */
    ResourceEntity firstSecondarySection;
    ResourceEntity titleEntry;
    ResourceEntity subtitleEntry;

    /**
     * A Boolean, so that null can mean not yet computed; isComplete fills it on first call.
     */
    Boolean complete;
    /**
     * searchKey, shortName and displayName2 are memoized ContactFields strings; a null result is
     * computed again on the next call, and none is cleared on a language change.
     */
    String searchKey;
    ResourceEntity descriptionEntry;
    String shortName;
    String displayName2;

    // true when the entry was loaded for a language other than the saved one
    private boolean isOtherLanguage( ResourceEntity resource )
    {
        return resource != null && !LocaleUtils.getSavedLanguage().equals( resource.getLocale() );
    }

    /**
     * Only element 0 is checked; a null or empty list reports false, and every caller covers those
     * cases with its own null and empty tests.
     */
    private boolean startsInOtherLanguage( List<ResourceEntity> list )
    {
        return list != null && !list.isEmpty() && isOtherLanguage( list.get( 0 ) );
    }

    public Content()
    {
    }

    /**
     * Walks getMainSections() in query order and returns the first section whose isCachedLocally()
     * is true, or null when the list is null, empty or has none cached; for example [A not cached,
     * B cached, C cached] gives B.
     */
    public ResourceEntity getDefaultMainSection()
    {
        List<ResourceEntity> list = getMainSections();
        int len = list != null ? list.size() : 0;
        ResourceEntity result;
        for( int i = 0; i < len; i++ )
        {
            result = list.get( i );
            if( result.isCachedLocally() )
            {
                return result;
            }
        }
        return null;
    }

    /**
     * Reads the fields directly, with no getter logic, for ORDER_COMPARATOR.
     */
    private static int compareByOrder( Content first, Content second )
    {
        return Short.compare( first.sortOrder, second.sortOrder );
    }

    /**
     * A null instance sorts before any non-null one, then a null display name before any non-null
     * name, then String.compareTo decides by UTF-16 code unit, case-sensitively; for example
     * "Banana" sorts before "apple" because 'B' is 66 and 'a' is 97.
     */
    private static Integer compareByTitle( Content first, Content second )
    {
        boolean firstNull = (first == null);
        boolean secondNull = (second == null);
        if( firstNull && secondNull )
            return 0;
        else if( firstNull )
            return -1;
        else if( secondNull )
            return 1;
        else
        {
            // getDisplayName may run ContactFields.getTitle the first time, so a sort can trigger
            // that lookup once for each instance not yet named.
            String firstTitle = first.getDisplayName();
            String secondTitle = second.getDisplayName();
            if( (firstTitle == null) && (secondTitle == null) )
                return 0;
            else if( firstTitle == null )
                return -1;
            else if( secondTitle == null )
                return 1;
            else
                return firstTitle.compareTo( secondTitle );
        }
    }

    /**
     * Equality and hashing are both left to BaseEntity; keeping the pair together keeps them
     * consistent, so a change to one here must be mirrored in the other.
     */
    @Override
    public boolean equals( Object obj )
    {
        return super.equals( obj );
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Memoizes ContactFields.getTitle(this); setDisplayName can preset or replace the value, and a
     * null result from getTitle means the lookup repeats on the next call.
     */
    public String getDisplayName()
    {
        if( displayName2 == null )
        {
            displayName2 = ContactFields.getTitle( Content.this );
        }
        return displayName2;
    }

    /**
     * Queries again when nothing is cached or the cached entry is in another language. The chain
     * is built from identifier, the saved language and the field name "title", and its result is
     * cast to a single ResourceEntity that replaces the cache even when null.
     */
    public ResourceEntity getTitleEntry()
    {
        if( (titleEntry == null) || isOtherLanguage( titleEntry ) )
        {
            ResourceEntity result = (ResourceEntity) com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                    .c( ResourceEntity.class )
                    .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER )
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.identifierName.q0().p( "title" ) )
                    .r0();
            titleEntry = result;
        }


        return titleEntry;
    }
    /**
     * Same lookup as getTitleEntry without the saved-language condition, sharing the titleEntry
     * cache. If it stores an entry in another language, the next call of either method sees
     * isOtherLanguage true and queries again, and getTitleEntry then replaces it with the
     * saved-language entry.
     */
    public ResourceEntity getTitleEntryOnly()
    {
        if( (titleEntry == null) || isOtherLanguage( titleEntry ) )
        {
            ResourceEntity result = (ResourceEntity) com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                    .c( ResourceEntity.class )
                    .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER )
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )

                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )

                    .s( FieldDefinitionColumns.identifierName.q0().p( "title" ) )
                    .r0();
            titleEntry = result;
        }


        return titleEntry;
    }
    /**
     * Builds the tag list from CompositeKey rows for this identifier, calling getRegion() on each
     * in query order. With no rows, tags stays null, or stays the empty list given to setTags, so
     * each later call queries again.
     */
    public List<DetailedTag> getTags()
    {
        if( tags == null || tags.isEmpty() )
        {
            List<CompositeKey> regionKeys = com.raizlabs.android.dbflow.sql.language.v_2.i()
                    .c( CompositeKey.class )
                    .W( ContentTagTable.CONTENT_IDENTIFIER.p0( identifier ) )
                    .w0();
            if( CollectionUtils.isNotEmpty( regionKeys ) )
            {
                int len = regionKeys.size();
                // Sized to the row count because exactly one tag is added per row.
                tags = new ArrayList<>( len );
                for( int i = 0; i < len; i++ )
                {
                    tags.add( regionKeys.get( i ).getRegion() );
                }
            }
        }
        return tags;
    }

    /**
     * Collects getResourcePath() of each main section and skips null or empty paths; it returns an
     * empty list, never null, when there are no sections. getMainSectionTitles reads
     * getPathString() instead.
     */
    public List<String> getMainSectionNames()
    {
        List<String> result = new ArrayList<>( 0 );
        List<ResourceEntity> list = getMainSections();
        int len = list != null ? list.size() : 0;
        ResourceEntity section;
        for( int i = 0; i < len; i++ )
        {
            section = list.get( i );
            if( !TextUtils.isEmpty( section.getResourcePath() ) )
            {
                result.add( section.getResourcePath() );
            }
        }
        return result;
    }
    /**
     * Same walk as getMainSectionNames but collects getPathString(), as the other section-name
     * methods also do.
     */
    public List<String> getMainSectionTitles()
    {
        List<String> result = new ArrayList<>( 0 );
        List<ResourceEntity> list = getMainSections();
        int len = list != null ? list.size() : 0;
        ResourceEntity section;
        for( int i = 0; i < len; i++ )
        {
            section = list.get( i );
            if( !TextUtils.isEmpty( section.getPathString() ) )
            {
                result.add( section.getPathString() );
            }
        }
        return result;
    }

    /**
     * Rebuilds when the cache is null, empty, or starts with a row in another language. The query
     * uses identifier, the saved language and field type 3, with an orderIndex sort argument, and
     * keeps only rows with a non-empty title. The list is created on the first kept row, so with
     * no titled rows the field stays null and every later call queries again.
     */
    public List<ResourceEntity> getMainSections()
    {
        if( mainSections == null || mainSections.isEmpty() || startsInOtherLanguage( mainSections ) )
        {
            // Clearing first makes the cache end up null, not stale, when the new query keeps
            // nothing.
            mainSections = null;
            com.raizlabs.android.dbflow.sql.language.q_2 join =
                    com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                            .c( ResourceEntity.class )
                            .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER );
            List<ResourceEntity> result = join
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.fieldType.q0().q( 3 ) )
                    .h( LocalizedStringProperties.orderIndex.q0(), true )
                    .w0();


            int len = result != null ? result.size() : 0;
            ResourceEntity section;
            for( int i = 0; i < len; i++ )
            {
                section = result.get( i );
                if( !TextUtils.isEmpty( section.getTitle() ) )
                {
                    if( mainSections == null )
                    {
                        mainSections = new ArrayList<>( 1 );
                    }
                    mainSections.add( section );
                }
            }
        }


        return mainSections;
    }

    public List<String> getSecondarySectionNames()
    {
        List<String> result = new ArrayList<>( 0 );
        List<ResourceEntity> list = getSecondarySections();
        int len = list != null ? list.size() : 0;
        ResourceEntity section;
        for( int i = 0; i < len; i++ )
        {
            section = list.get( i );
            if( !TextUtils.isEmpty( section.getPathString() ) )
            {
                result.add( section.getPathString() );
            }
        }
        return result;
    }

    /**
     * Same rebuild rule as getMainSections with field type 2; null, not an empty list, is returned
     * when no row has a title.
     */
    public List<ResourceEntity> getSecondarySections()
    {
        if( secondarySections == null || secondarySections.isEmpty() || startsInOtherLanguage( secondarySections ) )
        {
            secondarySections = null;
            com.raizlabs.android.dbflow.sql.language.q_2 join =
                    com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                            .c( ResourceEntity.class )
                            .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER );
            List<ResourceEntity> result = join
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.fieldType.q0().q( 2 ) )
                    .h( LocalizedStringProperties.orderIndex.q0(), true )
                    .w0();


            int len = result != null ? result.size() : 0;
            ResourceEntity section;
            for( int i = 0; i < len; i++ )
            {
                section = result.get( i );
                if( !TextUtils.isEmpty( section.getTitle() ) )
                {
                    if( secondarySections == null )
                    {
                        secondarySections = new ArrayList<>( 1 );
                    }
                    secondarySections.add( section );
                }
            }
        }


        return secondarySections;
    }

    /**
     * Returns element 0 of getSecondarySections() and caches it. When that list is null or empty
     * the field keeps its earlier value, so null comes back only if nothing was cached before.
     */
    @Nullable
    public ResourceEntity getFirstSecondarySection()
    {
        if( firstSecondarySection == null || isOtherLanguage( firstSecondarySection ) )
        {
            List<ResourceEntity> sections = getSecondarySections();
            if( sections != null && sections.size() > 0 )
            {
                firstSecondarySection = sections.get( 0 );
            }
        }
        return firstSecondarySection;
    }

    public List<String> getTipSectionNames()
    {
        List<String> result = new ArrayList<>( 0 );
        List<ResourceEntity> list = getTipSections();
        int len = list != null ? list.size() : 0;
        ResourceEntity section;
        for( int i = 0; i < len; i++ )
        {
            section = list.get( i );
            if( !TextUtils.isEmpty( section.getPathString() ) )
            {
                result.add( section.getPathString() );
            }
        }
        return result;
    }

    /**
     * Same rebuild rule with field type 6, plus a name filter. When getExclusions() is non-null,
     * rows whose template identifier name, upper-cased with Locale.ITALIAN, appears in
     * ContactFields.getContactFieldNames() are dropped. The exclusion object only switches this
     * filter on and its content is not consulted, unlike in getPrimaryItems.
     */
    public List<ResourceEntity> getTipSections()
    {
        if( tipSections == null || tipSections.isEmpty() || startsInOtherLanguage( tipSections ) )
        {
            tipSections = null;
            List<String> exclusionFilters = null;
            ContentDetail contactFilter = getExclusions();
            if( contactFilter != null )
            {
                exclusionFilters = ContactFields.getContactFieldNames();
            }
            // Falls back to an empty list so the contains() test below needs no null check; with
            // no exclusions every titled row passes.
            if( exclusionFilters == null )
            {
                exclusionFilters = new ArrayList<>( 0 );
            }
            com.raizlabs.android.dbflow.sql.language.q_2 join =
                    com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                            .c( ResourceEntity.class )
                            .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER );
            List<ResourceEntity> result = join
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.fieldType.q0().q( 6 ) )
                    .h( LocalizedStringProperties.orderIndex.q0(), true )
                    .w0();



            int len = result != null ? result.size() : 0;
            ResourceEntity section;
            for( int i = 0; i < len; i++ )
            {
                section = result.get( i );
                // contains() is case-sensitive, so the names in the exclusion list must already be
                // upper case to match; a template name "phone" becomes "PHONE" and is dropped only
                // if "PHONE" is listed. The title test runs first, so getTemplateEntity() must be
                // non-null only for titled rows.
                if( !TextUtils.isEmpty( section.getTitle() ) &&
                        !exclusionFilters.contains( section.getTemplateEntity().getIdentifierName().toUpperCase( Locale.ITALIAN ) ) )
                {
                    if( tipSections == null )
                    {
                        tipSections = new ArrayList<>( 1 );
                    }
                    tipSections.add( section );
                }
            }
        }


        return tipSections;
    }

    public List<String> getQuoteSectionNames()
    {
        List<String> result = new ArrayList<>( 0 );
        List<ResourceEntity> list = getQuoteSections();
        int len = list != null ? list.size() : 0;
        ResourceEntity section;
        for( int i = 0; i < len; i++ )
        {
            section = list.get( i );
            if( !TextUtils.isEmpty( section.getPathString() ) )
            {
                result.add( section.getPathString() );
            }
        }
        return result;
    }

    /**
     * Same rebuild rule as getMainSections with field type 4 and no name filter.
     */
    public List<ResourceEntity> getQuoteSections()
    {
        if( quoteSections == null || quoteSections.isEmpty() || startsInOtherLanguage( quoteSections ) )
        {
            quoteSections = null;
            com.raizlabs.android.dbflow.sql.language.q_2 join =
                    com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                            .c( ResourceEntity.class )
                            .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER );
            List<ResourceEntity> result = join
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.fieldType.q0().q( 4 ) )
                    .h( LocalizedStringProperties.orderIndex.q0(), true )
                    .w0();
            int len = result != null ? result.size() : 0;
            ResourceEntity section;
            for( int i = 0; i < len; i++ )
            {
                section = result.get( i );
                if( !TextUtils.isEmpty( section.getTitle() ) )
                {
                    if( quoteSections == null )
                    {
                        quoteSections = new ArrayList<>( 1 );
                    }
                    quoteSections.add( section );
                }
            }
        }


        return quoteSections;
    }

    public List<String> getNoteSectionNames()
    {
        List<String> result = new ArrayList<>( 0 );
        List<ResourceEntity> list = getNoteSections();
        int len = list != null ? list.size() : 0;
        ResourceEntity section;
        for( int i = 0; i < len; i++ )
        {
            section = list.get( i );
            if( !TextUtils.isEmpty( section.getPathString() ) )
            {
                result.add( section.getPathString() );
            }
        }
        return result;
    }

    /**
     * Same rebuild rule as getMainSections with field type 5 and no name filter.
     */
    public List<ResourceEntity> getNoteSections()
    {
        if( noteSections == null || noteSections.isEmpty() || startsInOtherLanguage( noteSections ) )
        {
            noteSections = null;
            com.raizlabs.android.dbflow.sql.language.q_2 join =
                    com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                            .c( ResourceEntity.class )
                            .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER );
            List<ResourceEntity> result = join
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.fieldType.q0().q( 5 ) )
                    .h( LocalizedStringProperties.orderIndex.q0(), true )
                    .w0();
            int len = result != null ? result.size() : 0;
            ResourceEntity section;
            for( int i = 0; i < len; i++ )
            {
                section = result.get( i );
                if( !TextUtils.isEmpty( section.getTitle() ) )
                {
                    if( noteSections == null )
                    {
                        noteSections = new ArrayList<>( 1 );
                    }
                    noteSections.add( section );
                }
            }
        }


        return noteSections;
    }

    /**
     * Memoizes ContactFields.getDescription(this); unlike getDescriptionEntry it is not reloaded
     * on a language change, and a null result is computed again on each call.
     */
    public String getSearchKey()
    {
        if( searchKey == null )
        {
            searchKey = ContactFields.getDescription( this );
        }
        return searchKey;
    }

    /**
     * Same single-entry lookup and cache rule as getTitleEntry, using the field name
     * "description".
     */
    public ResourceEntity getDescriptionEntry()
    {
        if( (descriptionEntry == null) || isOtherLanguage( descriptionEntry ) )
        {
            ResourceEntity result = (ResourceEntity) com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                    .c( ResourceEntity.class )
                    .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER )
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.identifierName.q0().p( "description" ) )
                    .r0();
            descriptionEntry = result;
        }


        return descriptionEntry;
    }

    /**
     * Same single-entry lookup and cache rule as getTitleEntry, using the field name "subtitle".
     */
    public ResourceEntity getSubtitleEntry()
    {
        if( (subtitleEntry == null) || isOtherLanguage( subtitleEntry ) )
        {
            ResourceEntity result = (ResourceEntity) com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                    .c( ResourceEntity.class )
                    .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER )
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.identifierName.q0().p( "subtitle" ) )
                    .r0();
            subtitleEntry = result;
        }


        return subtitleEntry;
    }

    /**
     * Memoizes ContactFields.getSubtitle(this) and keeps it across language changes.
     */
    public String getShortName()
    {
        if( shortName == null )
        {
            shortName = ContactFields.getSubtitle( Content.this );
        }
        return shortName;
    }

    /**
     * Returns the stored count only while InAppFeatureController.INSTANCE.getInAppLocked() is true
     * and returns 0 otherwise.
     */
    public int getCount()
    {
        if( !InAppFeatureController.INSTANCE.getInAppLocked() )
        {
            return 0;
        }
        else
        {
            return count;
        }
    }

    /**
     * The single-object getters from here down each return null when their container was never
     * set, and otherwise the container's h() result. getExclusions also decides whether
     * getTipSections and getPrimaryItems apply name filtering.
     */
    public ContentDetail getExclusions()
    {
        return this.exclusions != null ? this.exclusions.h() : null;
    }

    public DetailedTag getFooter()
    {
        return this.footer != null ? this.footer.h() : null;
    }

    public ContentItem getCover()
    {
        return this.cover != null ? this.cover.h() : null;
    }

    public DetailedEvent getIntro()
    {
        return this.intro != null ? this.intro.h() : null;
    }

    public ModelWithRelations getBanner()
    {
        return this.banner != null ? this.banner.h() : null;
    }

    public InstallationDetails getTheme()
    {
        return this.theme != null ? this.theme.h() : null;
    }

    public ParcelableItem getLayout()
    {
        return this.layout != null ? this.layout.h() : null;
    }

    public ContentType getMedia()
    {
        return this.media != null ? this.media.h() : null;
    }

    public
    @Nullable
    Visit getMeta()
    {
        return this.meta != null ? this.meta.h() : null;
    }

    /**
     * Loads rows whose field identifier name is given the pattern "contact_%", in the saved
     * language, with two orderIndex sort arguments. Unlike the section getters it keeps every row,
     * untitled ones included, and stores the query result as is, so an empty result is queried
     * again on every call.
     */
    public List<ResourceEntity> getContactItems()
    {
        if( contactItems == null || contactItems.isEmpty() || startsInOtherLanguage( contactItems ) )
        {
            contactItems = com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                    .c( ResourceEntity.class )
                    .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER )
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.identifierName.q0().p( "contact_%" ) )
                    .h( FieldDefinitionColumns.orderIndex.q0(), true )
                    .h( LocalizedStringProperties.orderIndex.q0(), true )
                    .w0();
        }
        return contactItems;
    }
    /**
     * Builds primary items from field types 1, 8 and 7 in the saved language, with sort arguments
     * for field orderIndex, string orderIndex and identifier name. Titled rows pass unless their
     * upper-cased template identifier name is excluded. The list is created on the first kept row
     * and stays null when no row passes.
     */
    public List<ResourceEntity> getPrimaryItems()
    {
        if( primaryItems == null || primaryItems.isEmpty() || startsInOtherLanguage( primaryItems ) )
        {
            primaryItems = null;
            List<String> exclusionFilters = null;
            ContentDetail contactFilter = getExclusions();
            if( contactFilter != null )
            {
                // Unlike getTipSections, the excluded names here depend on the exclusion object's
                // owner.
                exclusionFilters = ContactFields.getFieldNames( contactFilter.getOwner() );
            }
            if( exclusionFilters == null )
            {
                exclusionFilters = new ArrayList<>( 0 );
            }
            com.raizlabs.android.dbflow.sql.language.q_2 join =
                    com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                            .c( ResourceEntity.class )
                            .R( ApplicationConfig.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER );
            List<ResourceEntity> result = join
                    .d( LocalizedStringProperties.fieldStructureIdentifier.q0().l( FieldDefinitionColumns.identifier.q0() ) )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .s( FieldDefinitionColumns.fieldType.q0().R( 1, 8, 7 ) )
                    .h( FieldDefinitionColumns.orderIndex.q0(), true )
                    .h( LocalizedStringProperties.orderIndex.q0(), true )
                    .h( FieldDefinitionColumns.identifierName.q0(), true )
                    .w0();
            int len = result != null ? result.size() : 0;
            ResourceEntity item;
            for( int i = 0; i < len; i++ )
            {
                item = result.get( i );
                if( !TextUtils.isEmpty( item.getTitle() ) &&
                        !exclusionFilters.contains( item.getTemplateEntity().getIdentifierName().toUpperCase( Locale.ITALIAN ) ))
                {
                    if( primaryItems == null )
                    {
                        primaryItems = new ArrayList<>( 1 );
                    }
                    primaryItems.add( item );
                }
            }
        }


        return primaryItems;
    }

    /**
     * Loads every localized string row for this identifier in the saved language, with no join or
     * title filter; setPages can preset the list, and an empty one triggers a new query.
     */
    public List<ResourceEntity> getPages()
    {
        if( pages == null || pages.isEmpty() || startsInOtherLanguage( pages ) )
        {
            pages = com.raizlabs.android.dbflow.sql.language.v_2.i( ResourceEntity.getAllColumns() )
                    .c( ResourceEntity.class )
                    .W( LocalizedStringProperties.contentIdentifier.q0().p0( identifier ) )
                    .s( LocalizedStringProperties.locale.q0().p0( LocaleUtils.getSavedLanguage() ) )
                    .w0();
        }
        return pages;
    }

    public MonitoredRegion getAuthor()
    {
        return this.author != null ? this.author.h() : null;
    }

    /**
     * Loaded from DetailedEvent rows keyed on this identifier and cached; with no locale check,
     * only null or empty lists are queried again.
     */
    public List<DetailedEvent> getIntroPages()
    {
        if( introPages == null || introPages.isEmpty() )
        {
            introPages = com.raizlabs.android.dbflow.sql.language.v_2.i()
                    .c( DetailedEvent.class )
                    .W( AppointmentColumns.CONTENT_FOREIGN_KEY.p0( identifier ) )
                    .w0();
        }
        return introPages;
    }

    /**
     * BaseEntity's item list, stored in notes and loaded from Localization rows on first need;
     * setItems replaces it.
     */
    @Override
    public List<Localization> getItems()
    {
        if( notes == null || notes.isEmpty() )
        {
            notes = com.raizlabs.android.dbflow.sql.language.v_2.i()
                    .c( Localization.class )
                    .W( ContentProperties.contentProperty.p0( identifier ) )
                    .w0();
        }
        return notes;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, which must read values in
     * exactly the order writeToParcel wrote them.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>()
    {
        public Content createFromParcel( Parcel source )
        {
            return new Content( source );
        }

        public Content[] newArray( int size )
        {
            return new Content[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes BaseEntity's state first, then four scalars, then eleven related objects, in an order
     * the Parcel constructor mirrors; a new field must go in at the same position in both. Lists,
     * cached entries and memoized strings are not written, so a recreated instance loads them
     * again through its getters.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        super.writeToParcel( dest, flags );

        // Each short widens to int here and is narrowed back by a cast on read; published is
        // written as a single byte, 1 or 0.
        dest.writeInt( depth );
        dest.writeInt( sortOrder );
        dest.writeByte( published ? (byte) 1 : (byte) 0 );
        dest.writeInt( count );

        // Values come through the getters, so an unset container writes a null parcelable, which
        // the reader gets back as null and skips.
        dest.writeParcelable( getMeta(), flags );
        dest.writeParcelable( getMedia(), flags );
        dest.writeParcelable( getLayout(), flags );
        dest.writeParcelable( getTheme(), flags );
        dest.writeParcelable( getBanner(), flags );
        dest.writeParcelable( getIntro(), flags );
        dest.writeParcelable( getCover(), flags );
        dest.writeParcelable( getFooter(), flags );
        dest.writeParcelable( getExclusions(), flags );
        dest.writeParcelable( getAuthor(), flags );
        dest.writeParcelable( getSubscription(), flags );
    }

    /**
     * Reads BaseEntity's state first, then the scalars, then each related object with its own
     * class loader; a null read leaves that container null instead of calling the setter.
     */
    protected Content( Parcel in )
    {
        super( in );

        this.depth = (short) in.readInt();
        this.sortOrder = (short) in.readInt();
        this.published = in.readByte() != 0;
        this.count = (short) in.readInt();

        // Stored in a Parcelable local, so it is cast to Visit; the later reads assign directly to
        // typed locals.
        Parcelable item = in.readParcelable( Visit.class.getClassLoader() );
        if( item != null )
        {
            setMeta( Visit.class.cast( item ) );
        }
        ContentType contentType = in.readParcelable( ContentType.class.getClassLoader() );
        if( contentType != null )
        {
            setMedia( contentType );
        }
        ParcelableItem area = in.readParcelable( ParcelableItem.class.getClassLoader() );
        if( area != null )
        {
            setLayout( area );
        }
        InstallationDetails category = in.readParcelable( InstallationDetails.class.getClassLoader() );
        if( category != null )
        {
            setTheme( category );
        }
        ModelWithRelations defaultCategory = in.readParcelable( ModelWithRelations.class.getClassLoader() );
        if( defaultCategory != null )
        {
            setBanner( defaultCategory );
        }
        DetailedEvent level = in.readParcelable( DetailedEvent.class.getClassLoader() );
        if( level != null )
        {
            setIntro( level );
        }
        ContentItem contentItem = in.readParcelable( ContentItem.class.getClassLoader() );
        if( contentItem != null )
        {
            setCover( contentItem );
        }
        DetailedTag tag = in.readParcelable( DetailedTag.class.getClassLoader() );
        if( tag != null )
        {
            setFooter( tag );
        }
        ContentDetail contactSelection = in.readParcelable( ContentDetail.class.getClassLoader() );
        if( contactSelection != null )
        {
            setExclusions( contactSelection );
        }
        MonitoredRegion region = in.readParcelable( MonitoredRegion.class
                .getClassLoader() );
        if( region != null )
        {
            setAuthor( region );
        }
        ParcelableBundle subscription = in.readParcelable( ParcelableBundle.class.getClassLoader() );
        if( subscription != null )
        {
            setSubscription( subscription );
        }
    }

    /**
     * Each setter replaces the container with the one FlowManager.c(type).Z(value) builds for the
     * argument, and the matching getter reads it back.
     */
    public void setMeta( Visit meta )
    {
        this.meta = FlowManager.c( Visit.class ).Z( meta );
    }

    public void setMedia( ContentType media )
    {
        this.media = FlowManager.c( ContentType.class ).Z( media );
    }

    public void setLayout( ParcelableItem layout )
    {
        this.layout = FlowManager.c( ParcelableItem.class ).Z( layout );
    }

    public void setTheme( InstallationDetails theme )
    {
        this.theme = FlowManager.c( InstallationDetails.class ).Z( theme );
    }

    public void setBanner( ModelWithRelations banner )
    {
        this.banner = FlowManager.c( ModelWithRelations.class ).Z( banner );
    }

    public void setIntro( DetailedEvent intro )
    {
        this.intro = FlowManager.c( DetailedEvent.class ).Z( intro );
    }

    public void setCover( ContentItem cover )
    {
        this.cover = FlowManager.c( ContentItem.class ).Z( cover );
    }

    public void setFooter( DetailedTag footer )
    {
        this.footer = FlowManager.c( DetailedTag.class ).Z( footer );
    }

    public void setExclusions( ContentDetail exclusions )
    {
        this.exclusions = FlowManager.c( ContentDetail.class ).Z( exclusions );
    }

    public void setAuthor( MonitoredRegion author )
    {
        this.author = FlowManager.c( MonitoredRegion.class ).Z( author );
    }

    /**
     * Drops the author container, so getAuthor returns null and writeToParcel writes a null
     * author.
     */
    public void clearAuthor()
    {
        this.author = null;
    }

    public boolean isPublished()
    {
        return published;
    }

    public void setPublished( boolean published )
    {
        this.published = published;
    }

    public short getDepth()
    {
        return depth;
    }

    public void setDepth( short depth )
    {
        this.depth = depth;
    }

    public short getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder( short sortOrder )
    {
        this.sortOrder = sortOrder;
    }

    /**
     * Sets the raw count; getCount still returns 0 unless the in-app lock flag is set.
     */
    public void setCount( int count )
    {
        this.count = count;
    }

    /**
     * Replaces the tag cache; a null or empty list makes the next getTags call query the database.
     */
    public void setTags( List<DetailedTag> tags )
    {
        this.tags = tags;
    }

    /**
     * Presets the memoized name used by getDisplayName and TITLE_COMPARATOR; null makes the next
     * getDisplayName call compute it again.
     */
    public void setDisplayName( String displayName )
    {
        this.displayName2 = displayName;
    }

    /**
     * Each has-method calls its getter and so may run that getter's query; it is true only for a
     * non-null, non-empty list.
     */
    public boolean hasMainSections()
    {
        List<ResourceEntity> sections = getMainSections();
        return sections != null && sections.size() > 0;
    }

    public boolean hasTipSections()
    {
        List<ResourceEntity> sections = getTipSections();
        return sections != null && sections.size() > 0;
    }

    public boolean hasQuoteSections()
    {
        List<ResourceEntity> sections = getQuoteSections();
        return sections != null && sections.size() > 0;
    }

    public boolean hasNoteSections()
    {
        List<ResourceEntity> sections = getNoteSections();
        return sections != null && sections.size() > 0;
    }

    /**
     * Replaces the notes cache; null or empty makes getItems query again.
     */
    @Override
    public void setItems( List<Localization> items )
    {
        this.notes = items;
    }

    public void setIntroPages( List<DetailedEvent> pages )
    {
        this.introPages = pages;
    }

    /**
     * Presets the pages cache; getPages still queries again if this list is empty or starts with a
     * row in another language.
     */
    public void setPages( List<ResourceEntity> pages )
    {
        this.pages = pages;
    }

    public void setSubscription( ParcelableBundle subscription )
    {
        this.subscription = FlowManager.c( ParcelableBundle.class ).Z( subscription );
    }

    /**
     * Computed once and then kept: true only when meta is set and visible and meta.getMission() is
     * non-null and visible. Because the Boolean is cached, a later setMeta does not change the
     * answer for this instance.
     */
    public boolean isComplete()
    {
        if( complete == null )
        {
            Visit beacon = getMeta();
            complete = beacon != null &&
                    beacon.isVisible() &&
                    beacon.getMission() != null &&
                    beacon.getMission().isVisible();
        }
        return complete;
    }

    /**
     * Builds a new array of 18 ItemProperties columns on each call, so one caller's changes to it
     * do not reach another.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllProperties()
    {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{ItemProperties.identifier.q0(), ItemProperties.identifierName.q0(),
                ItemProperties.isVisible.q0(), ItemProperties.protectionLevel.q0(), ItemProperties.orderIndexForBeacon.q0(),
                ItemProperties.orderIndexForContentType.q0(), ItemProperties.isFavorite.q0(),
                ItemProperties.contentBeaconIdentifier.q0(), ItemProperties.contentTypeIdentifier.q0(),
                ItemProperties.detailedAreaIdentifier.q0(), ItemProperties.detailedCategoryCustomIdentifier.q0(),
                ItemProperties.detailedCategoryDefaultIdentifier.q0(), ItemProperties.detailedEventIdentifier.q0(),
                ItemProperties.detailedMapIdentifier.q0(), ItemProperties.detailedTagIdentifier.q0(),
                ItemProperties.installationIdentifier.q0(), ItemProperties.monitoredRegionIdentifier.q0(),
                ItemProperties.trailBeaconIdentifier.q0()};
    }
}
