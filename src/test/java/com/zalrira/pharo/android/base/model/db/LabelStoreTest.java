/*
 * Registers a small database definition with FlowManager before each test, holding only the
 * Language and Label adapters, the Language container adapter and a Date converter. It then saves
 * two languages and three labels through the AppDatabase entry and reads them back. Every
 * assertion follows from that data: the it language, with labels version 3, owns two labels, and
 * no fr language exists. A label that is edited and saved again keeps its new value, and the label
 * count drops from three to two after a delete.
 */
package com.zalrira.pharo.android.base.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.sql.language.q_2;
import com.raizlabs.android.dbflow.sql.language.v_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import converter.DateConverter;

/**
 * Languages and their labels saved through their adapters (as the labels sync does) and read
 * back with where, join, order, limit and count. Only the tables whose classes are in the build
 * today; AppDatabase_Database registers them all. The plain Application hosts it while the app's
 * own is out of the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LabelStoreTest {

    /**
     * The Date converter is put in place first, then the AppDatabase definition that is built with
     * this holder.
     */
    static final class Holder extends c_2 {
        Holder() {
            putTypeConverter(Date.class, new DateConverter());
            putDatabase(AppDatabase.class, new Definition(this));
        }
    }

    /**
     * Each adapter gets the holder and this definition; only these three adapters are added, so
     * AppDatabase's other tables are not available here.
     */
    static final class Definition extends b_2 {
        Definition(c_2 holder) {
            addModelAdapter(new LanguageAdapter(holder, this), holder);
            addModelAdapter(new LabelAdapter(holder, this), holder);
            addModelContainerAdapter(new LanguageContainerAdapter(holder, this));
        }

        /**
         * The name and version are taken from AppDatabase rather than fixed in the test.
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

    @Before
    public void createTables() {
        // Runs before every test, so the definition is registered before any save or query.
        FlowManager.init(RuntimeEnvironment.getApplication(), new Holder());
    }

    /**
     * Builds an unsaved Language, storing the version as its labels version.
     */
    private static Language language(String id, String locale, int version) {
        Language language = new Language();
        language.setIdentifier(id);
        language.setLocale(locale);
        language.setLabelsVersion(version);
        return language;
    }

    /**
     * Builds an unsaved Label tied to language; the test saves the languages before their labels.
     */
    private static Label label(Language language, String key, String value) {
        Label label = new Label();
        label.setKey(key);
        label.setValue(value);
        label.setLanguage(language);
        return label;
    }

    @Test
    public void savesLabelsAndReadsThemBack() {
        FlowManager.e(AppDatabase.class).e(wrapper -> {
            // it has labels version 3 and gets the title and back labels; en has version 5 and
            // gets only title.
            Language it = language("1", "it", 3);
            Language en = language("2", "en", 5);
            it.save(wrapper);
            en.save(wrapper);
            label(it, "title", "Titolo").save(wrapper);
            label(it, "back", "Indietro").save(wrapper);
            label(en, "title", "Title").save(wrapper);
        });

        Language it = v_2.i().c(Language.class).W(LocaleInfoProperties.localeColumn.p0("it")).r0();
        // The saved version 3 is read back, and getTranslations yields the two it labels.
        assertEquals(3, it.getLabelsVersion());
        assertEquals(2, it.getTranslations().size());
        // No fr language was saved, so the lookup returns null.
        assertNull(v_2.i().c(Language.class).W(LocaleInfoProperties.localeColumn.p0("fr")).r0());

        List<Label> sorted = v_2.i(TranslationColumns.key.q0(), TranslationColumns.value.q0(), TranslationColumns.localeForeignKey.q0())
                .c(Label.class)
                .R(Language.class, q_2.a_2.INNER)
                .d(TranslationColumns.localeForeignKey.q0().l(LocaleInfoProperties.localeColumn.q0()))
                .W(LocaleInfoProperties.labelsVersionColumn.q0().X(4))
                .s(TranslationColumns.key.q0().p("ti%"))
                .h(TranslationColumns.value.q0(), false)
                .i(1)
                .w0();
        // A single row is expected, with value Title, which is the en language's only label.
        assertEquals(1, sorted.size());
        assertEquals("Title", sorted.get(0).getValue());

        // The back label is read, changed and saved again; reading it afresh must return the new
        // value.
        Label back = v_2.i().c(Label.class).W(TranslationColumns.key.p0("back")).r0();
        back.setValue("Torna");
        back.save();
        assertEquals("Torna", v_2.i().c(Label.class).W(TranslationColumns.key.p0("back")).r0().getValue());
        // Three labels were saved in total; after back is deleted, two remain.
        assertEquals(3, v_2.j().c(Label.class).D(FlowManager.e(AppDatabase.class).getWritableDatabase()));
        back.delete();
        assertEquals(2, v_2.j().c(Label.class).D(FlowManager.e(AppDatabase.class).getWritableDatabase()));
    }
}
