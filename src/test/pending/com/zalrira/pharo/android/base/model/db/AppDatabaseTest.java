package com.zalrira.pharo.android.base.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.q_2;
import com.raizlabs.android.dbflow.sql.language.v_2;
import com.raizlabs.android.dbflow.structure.database.g_2;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A venue saved through the adapters, in the sync's order, is read back by the screens' queries. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Before
    public void createTables() {
        FlowManager.init(RuntimeEnvironment.getApplication(), new GeneratedDatabaseHolder());
    }

    private static long count(String installation) {
        g_2 wrapper = FlowManager.e(AppDatabase.class).getWritableDatabase();
        return v_2.j().c(Content.class).W(ItemProperties.installationIdentifier.p0(installation)).D(wrapper);
    }

    @Test
    public void savesAVenueAndReadsItBack() {
        FlowManager.e(AppDatabase.class).e(wrapper -> {
            TemplateEntity template = new TemplateEntity();
            template.setIdentifier("tpl");
            template.save(wrapper);
            ContentDetail installation = new ContentDetail();
            installation.setIdentifier("venue");
            installation.setVisible(true);
            installation.setOwner(template);
            installation.save(wrapper);
            ContentType type = new ContentType();
            type.setIdentifier("ct");
            type.setIdentifierName("artwork");
            type.setInstallation(template);
            type.save(wrapper);
            for (String id : new String[]{"c1", "c2", "c3"}) {
                Content content = new Content();
                content.setIdentifier(id);
                content.setIdentifierName("name " + id);
                content.setVisible(!"c3".equals(id));
                content.setMedia(type);
                content.setExclusions(installation);
                content.save(wrapper);
            }
        });

        assertEquals("tpl", DbQueries.findInstallation("venue").getOwner().getSessionToken());
        List<Content> visible = DbQueries.getContentsByType("venue", "artwork");
        assertEquals(2, visible.size());
        assertEquals("ct", visible.get(0).getMedia().getSessionToken());
        List<Content> last = v_2.i(Content.getAllProperties()).c(Content.class)
                .R(ContentType.class, q_2.a_2.INNER)
                .d(ItemProperties.contentTypeIdentifier.q0().l(TemplateProperties.identifier.q0()))
                .W(ItemProperties.installationIdentifier.p0("venue"))
                .h(ItemProperties.identifierName.q0(), false)
                .i(1)
                .w0();
        assertEquals(1, last.size());
        assertEquals("c3", last.get(0).getSessionToken());
        assertEquals(3, count("venue"));
        assertNull(DbQueries.findContent("venue", "missing"));

        Content c1 = DbQueries.findContent("venue", "c1");
        c1.setIdentifierName("renamed");
        c1.save();
        assertEquals(3, count("venue"));
        assertEquals("renamed", DbQueries.findContent("venue", "c1").getIdentifierName());
        c1.delete();
        assertEquals(2, count("venue"));
    }

    @Test
    public void aFailedAsyncTransactionRollsBackAndCallsItsErrorCallback() throws InterruptedException {
        Throwable[] error = {null};
        FlowManager.e(AppDatabase.class).d(wrapper -> {
            TemplateEntity template = new TemplateEntity();
            template.setIdentifier("tpl");
            template.save(wrapper);
            throw new IllegalStateException("fail");
        }).c((transaction, throwable) -> error[0] = throwable).b().c();
        for (int i = 0; i < 100 && error[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(error[0] instanceof IllegalStateException);
        assertEquals(0, v_2.j().c(TemplateEntity.class).D(FlowManager.e(AppDatabase.class).getWritableDatabase()));
    }

    @Test
    public void readsMapsBeaconsCategoriesTagsEventsAndRoutes() {
        FlowManager.e(AppDatabase.class).e(wrapper -> {
            TemplateEntity template = new TemplateEntity();
            template.setIdentifier("tpl");
            template.save(wrapper);
            ContentDetail installation = new ContentDetail();
            installation.setIdentifier("venue");
            installation.setOwner(template);
            installation.save(wrapper);
            ContentItem map = new ContentItem();
            map.setIdentifier("map");
            map.setVisible(true);
            map.setOwner(installation);
            map.save(wrapper);
            ParcelableItem area = new ParcelableItem();
            area.setIdentifier("area");
            area.setPrimaryEntity(map);
            area.save(wrapper);
            Visit beacon = new Visit();
            beacon.setIdentifier("beacon");
            beacon.setCode("uuid");
            beacon.setPriority(1);
            beacon.setCount(2);
            beacon.setMission(map);
            beacon.save(wrapper);
            ModelWithRelations categoryDefault = new ModelWithRelations();
            categoryDefault.setIdentifier("default");
            categoryDefault.setIdentifierName("default");
            categoryDefault.setDetail(template);
            categoryDefault.save(wrapper);
            InstallationDetails categoryCustom = new InstallationDetails();
            categoryCustom.setIdentifier("custom");
            categoryCustom.setIdentifierName("custom");
            categoryCustom.setInstallation(installation);
            categoryCustom.save(wrapper);
            DetailedTag tag = new DetailedTag();
            tag.setIdentifier("tag");
            tag.setVisible(true);
            tag.setStyle(installation);
            tag.save(wrapper);
            DetailedEvent event = new DetailedEvent();
            event.setIdentifier("event");
            event.setThirdRelation(installation);
            event.save(wrapper);
            Place route = new Place();
            route.setIdentifier("route");
            route.setInstallation(installation);
            route.save(wrapper);
            LocalizedPoint step = new LocalizedPoint();
            step.setCode("step");
            step.setCategory(route);
            step.save(wrapper);
        });

        assertEquals(1, DbQueries.getEnabledMaps("venue").size());
        assertEquals("area", DbQueries.getAreasOfEnabledMaps("venue").get(0).getSessionToken());
        assertEquals(1, DbQueries.getContentBeacons("venue").size());
        assertEquals("beacon", DbQueries.findFilteredContentBeacon("venue", "uuid", 1, 2).getSessionToken());
        assertEquals(2, DbQueries.getAllNodeCategories("venue").size());
        assertEquals(1, DbQueries.getTags("venue").size());
        assertEquals(1, DbQueries.getRecordsByKey("venue").size());
        Place route = v_2.i().c(Place.class).W(ColumnProperties.installationIdentifier.p0("venue")).r0();
        assertEquals(1, route.getBeacons().size());
    }
}
