/*
 * Everything happens in the constructor, which creates one adapter per table and passes it to the
 * inherited registration calls, followed by two overrides that report AppDatabase's name and
 * version. Every adapter gets the same holder and this definition, so all of them share the holder
 * that GeneratedDatabaseHolder builds and passes in. The constructor registers 28 model adapters
 * and then 23 container adapters; the two lists are kept apart, so a table can appear in the first
 * without a matching entry in the second.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;

/**
 * Definition of AppDatabase: one model adapter per table, and a container adapter for each table
 * that has one.
 */
public final class AppDatabase_Database extends b_2 {

    /**
     * This runs while GeneratedDatabaseHolder's constructor is still executing, since that
     * constructor passes itself in; it has already put the Date converter in before this call, so
     * the converter is registered by the time any adapter here is built.
     */
    public AppDatabase_Database(c_2 holder) {
        // Model adapters take the holder twice, once in their own constructor and once as the
        // second argument of addModelAdapter; a new table needs a line in the same form.
        addModelAdapter(new AreaAdapter(holder, this), holder);
        addModelAdapter(new ContentAdapter(holder, this), holder);
        addModelAdapter(new ContentBeaconAdapter(holder, this), holder);
        addModelAdapter(new ContentFieldStructureAdapter(holder, this), holder);
        addModelAdapter(new ContentFieldValueAdapter(holder, this), holder);
        addModelAdapter(new ContentTagAdapter(holder, this), holder);
        addModelAdapter(new ContentTypeAdapter(holder, this), holder);
        addModelAdapter(new EventAdapter(holder, this), holder);
        addModelAdapter(new InstallationAdapter(holder, this), holder);
        addModelAdapter(new LabelAdapter(holder, this), holder);
        addModelAdapter(new LanguageAdapter(holder, this), holder);
        addModelAdapter(new LocalizationAdapter(holder, this), holder);
        addModelAdapter(new MapTableAdapter(holder, this), holder);
        addModelAdapter(new MonitoredRegionAdapter(holder, this), holder);
        addModelAdapter(new NodeCategoryCustomAdapter(holder, this), holder);
        addModelAdapter(new NodeCategoryDefaultAdapter(holder, this), holder);
        addModelAdapter(new PlanAdapter(holder, this), holder);
        addModelAdapter(new PlanFeatureAdapter(holder, this), holder);
        addModelAdapter(new RouteAdapter(holder, this), holder);
        addModelAdapter(new StepAdapter(holder, this), holder);
        addModelAdapter(new SupportedLanguageAdapter(holder, this), holder);
        addModelAdapter(new SystemAdapter(holder, this), holder);
        addModelAdapter(new TagAdapter(holder, this), holder);
        addModelAdapter(new TemplateEntityAdapter(holder, this), holder);
        addModelAdapter(new TrailBeaconAdapter(holder, this), holder);
        addModelAdapter(new TrailBeaconInfoAdapter(holder, this), holder);
        addModelAdapter(new TranslationRouteAdapter(holder, this), holder);
        addModelAdapter(new TranslationStepAdapter(holder, this), holder);

        // Container adapters are passed alone, without the holder as a second argument, unlike the
        // model adapters above.
        addModelContainerAdapter(new AreaAdapter2(holder, this));
        addModelContainerAdapter(new BeaconAdapter(holder, this));
        addModelContainerAdapter(new ContentAdapter2(holder, this));
        addModelContainerAdapter(new ContentFieldStructureAdapter2(holder, this));
        addModelContainerAdapter(new ContentFieldValueAdapter2(holder, this));
        addModelContainerAdapter(new ContentTypeAdapter2(holder, this));
        addModelContainerAdapter(new EventAdapter2(holder, this));
        // This one is the nested Container class of InstallationAdapter, whereas every other
        // container adapter here is a separately named class.
        addModelContainerAdapter(new InstallationAdapter.Container(holder, this));
        addModelContainerAdapter(new LanguageContainerAdapter(holder, this));
        addModelContainerAdapter(new LocalizationAdapter2(holder, this));
        addModelContainerAdapter(new MapOverlayAdapter(holder, this));
        addModelContainerAdapter(new MonitoredRegionAdapter2(holder, this));
        addModelContainerAdapter(new NodeCategoryCustomAdapter2(holder, this));
        addModelContainerAdapter(new NodeCategoryDefaultAdapter2(holder, this));
        addModelContainerAdapter(new PlanTableAdapter(holder, this));
        addModelContainerAdapter(new PlanFeatureAdapter2(holder, this));
        addModelContainerAdapter(new RouteAdapter2(holder, this));
        addModelContainerAdapter(new StepAdapter2(holder, this));
        addModelContainerAdapter(new SupportedLanguageAdapter2(holder, this));
        addModelContainerAdapter(new TagAdapter2(holder, this));
        addModelContainerAdapter(new TemplateEntityAdapter2(holder, this));
        addModelContainerAdapter(new TranslationRouteAdapter2(holder, this));
        addModelContainerAdapter(new TranslationStepAdapter2(holder, this));
    }

    /**
     * Both overrides read AppDatabase's constants, so those are the single place to change the
     * name or the version, which is 1.
     */
    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }
}
