/*
 * Loads Language records from the database and moves them between the database and LanguageCache.
 * holderOnSubscribe looks up the record for the locale currently stored in the static cache.
 * fetchData looks up the record for a locale given in the bundle. updateData with status -1 merges
 * an incoming language into the database, and with status -2 copies a stored language into the
 * cache. The cache is a static field set by the constructor, so holderOnSubscribe depends on a
 * provider having been constructed first.
 */
package com.zalrira.pharo.android.base.dataprovider;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.holder.SingleHolder;
import com.zalrira.pharo.android.base.model.db.Language;
import com.zalrira.pharo.android.base.model.network.KeyValuePair;
import com.pelvaren.core.dataprovider.DataProvider;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class LanguageDataProvider extends DataProvider<SingleHolder> {
    private static final String actionKey = "LanguageDataProvider.Filters.Action";
    private static final String languageLocaleKey = "LanguageDataProvider.Filter.LanguageLocale";
    /**
     * Static and overwritten by every constructor call, so the most recently constructed
     * provider's cache is used by all instances.
     */
    private static LanguageCache languageCache;

    public static Bundle createLanguageBundle(final int action, String languageLocale) {
        Bundle bundle = new Bundle(2);
        bundle.putInt(actionKey, action);
        bundle.putString(languageLocaleKey, languageLocale);
        return bundle;
    }

    public LanguageDataProvider(Observable.OnSubscribe<SingleHolder> upstream, LanguageCache cache) {
        super(upstream);
        languageCache = cache;
    }

    public static final Observable.OnSubscribe<SingleHolder> holderOnSubscribe
            = new Observable.OnSubscribe<SingleHolder>() {
        @Override
        public void call(Subscriber<? super SingleHolder> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                SingleHolder result = new SingleHolder();
                // The stored locale can be null when none has been cached, and it is passed to the
                // lookup as is.
                Language language = DbQueries.findContentValueByKey(getLanguageCache().getLocale());
                result.setVisit(language);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }
    };

    static LanguageCache getLanguageCache() {
        return languageCache;
    }

    @Override
    public void prepareData(Bundle bundle) {
    }

    @Override
    public SingleHolder fetchData(Bundle bundle) {
        // A new holder on every call, unlike the cached holders of the other providers. It stays
        // empty when the bundle is null, the action is not 1, the locale is missing or no record
        // matches.
        SingleHolder result = new SingleHolder();
        if (bundle != null) {
            int action = bundle.getInt(actionKey);
            if (1 == action) {
                String languageLocale = bundle.getString(languageLocaleKey, null);
                if (languageLocale != null) {
                    Language language = DbQueries.findContentValueByKey(languageLocale);
                    if (language != null) {
                        result.setVisit(language);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void updateData(SingleHolder result) {
        // A result without a language is skipped, but listeners are still notified below.
        if (result != null && result.getVisit() != null) {
            switch (result.getStatus()) {
                case -1:
                    Language local = DbQueries.findContentValueByKey(result.getVisit().getLocale());
                    Language language;
                    // No stored record for that locale, so the incoming object is saved as a new
                    // record.
                    if (local == null) { // new language from remote
                        language = result.getVisit();
                    } else {
                        // merge with local field of the Language
                        local.setCountryCode(result.getVisit().getCountryCode());
                        local.setIdentifier(result.getVisit().getIdentifier());
                        local.setLocaleDescription(result.getVisit().getLocaleDescription());
                        local.setLocaleDescriptionEn(result.getVisit().getLocaleDescriptionEn());
                        local.setLabelsVersion(result.getVisit().getLabelsVersion());
                        local.setTranslations(result.getVisit().getTranslations());
                        language = local;
                    }
                    DbQueries.saveModel(language, false);
                    break;
                case -2:
                    // Status -2 copies the stored record rather than the incoming one, so nothing
                    // is cached when the locale has not been saved yet.
                    Language lang = DbQueries.findContentValueByKey(result.getVisit().getLocale());
                    if (lang != null) {
                        languageCache.saveCountryCode(lang.getCountryCode());
                        languageCache.saveLocale(lang.getLocale());
                        languageCache.saveDescription(lang.getLocaleDescription());
                        languageCache.saveDescriptionEn(lang.getLocaleDescriptionEn());
                        languageCache.saveVersion(lang.getLabelsVersion());
                        // The stored translations are converted to key-value pairs, and saveLabels
                        // sorts them and replaces both the in-memory and the stored labels.
                        List<KeyValuePair> translations = DbQueries.ModelConverter.toNetworkItems(lang.getTranslations());
                        languageCache.saveLabels(translations);
                    }
                    break;
            }
        }
        notifyDataChanged();
    }
}
