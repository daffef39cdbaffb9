/*
 * Talks to OrganizationActivity's presenters only through the app's EventBus. Each request is an
 * event built with the activity class and posted, and each reply is collected by an Answers object
 * registered on the bus. The first test logs in, lists the account's venues, reads the saved
 * credentials, asks for password recovery and logs out, awaiting each typed reply before posting
 * the next request. The second test checks that a wrong password is refused with an error message.
 * Answers is registered before the first post and unregistered at the end.
 */
package com.zalrira.pharo.android.app.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.base.events.data.AttachedDataEvent;
import com.zalrira.pharo.android.base.events.data.PairDataEvent;
import com.zalrira.pharo.android.base.events.data.ReadyDataEvent;
import com.zalrira.pharo.android.base.events.data.SimpleDataEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sync.events.BareEvent;
import app.sync.events.ItemInfoEvent;
import app.sync.events.ItemListEvent;
import app.sync.events.ModelEvent;
import app.sync.events.NamedEvent;
import app.sync.events.TitleLabelEvent;
import stubserver.PharoStubServer;

/**
 * The venue screen, whose presenters (login, installations) stay live while it shows:
 * login, the venue list of the account (auth/installation), password recovery, last credentials, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** What the bus answers. */
    public static class Answers {
        /**
         * Replies gather here in arrival order; await removes the one it returns, so a later await
         * of the same type gets the next reply.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * Only these five reply types are ever added to got, so await on any other type always
         * ends in the AssertionError.
         */
        @Produce public void onConsumeEvent(ModelEvent e) { got.add(e); }
        @Produce public void onConsumeEvent(ItemListEvent e) { got.add(e); }
        @Produce public void onConsumeEvent(BareEvent e) { got.add(e); }
        @Produce public void onConsumeEvent(PairDataEvent e) { got.add(e); }
        @Produce public void onConsumeEvent(ReadyDataEvent e) { got.add(e); }

        <T> T await(Class<T> type) throws InterruptedException {
            for (int i = 0; i < 100; i++) {
                StartApp.idle();
                for (Object o : got) if (type.isInstance(o)) { got.remove(o); return type.cast(o); }
                Thread.sleep(50);
            }
            throw new AssertionError("no " + type.getSimpleName() + " answered");
        }
    }

    /**
     * The login request carries "en" as its title, the account e-mail as its subtitle and the
     * password as its description; the reply is the next ModelEvent.
     */
    static ModelEvent login(Answers answers, String password) throws InterruptedException {
        ItemInfoEvent login = new ItemInfoEvent(OrganizationActivity.class);
        login.setTitle("en");
        login.setSubtitle("visitor@valdoro.test");
        login.setDescription(password);
        login.setVisible(true);
        EventBus.post(login);
        return answers.await(ModelEvent.class);
    }

    @Test
    public void loginListsTheVenuesThenRecoveryAndLogout() throws Exception {
        // launch must open OrganizationActivity, because its presenters are the ones that answer
        // the events below.
        assertEquals(OrganizationActivity.class, Journey.launch().getClass());
        Answers answers = new Answers();
        // Registered before the first post so that no reply is missed.
        EventBus.register(answers);

        ModelEvent user = login(answers, "lantern42");
        assertTrue(user.isSuccess());
        assertEquals("Ada", user.getModel().getName());

        // The venue-list request carries only the language code, as its name.
        NamedEvent list = new NamedEvent(OrganizationActivity.class);
        list.setName("en");
        EventBus.post(list);
        ItemListEvent venues = answers.await(ItemListEvent.class);
        assertTrue(venues.isSuccess());
        // The first venue's identifier name must match the one the stub serves.
        assertEquals("valdoro-lantern-museum", venues.getItems().get(0).getIdentifierName());

        // SimpleDataEvent asks for the last credentials; the first value of the PairDataEvent
        // reply is the e-mail used at login above.
        EventBus.post(new SimpleDataEvent(OrganizationActivity.class));
        assertEquals("visitor@valdoro.test", answers.await(PairDataEvent.class).getFirst());

        // The recovery request carries the language code as its label and the e-mail as its title;
        // a successful BareEvent answers it.
        TitleLabelEvent recovery = new TitleLabelEvent(OrganizationActivity.class);
        recovery.setLabel("en");
        recovery.setTitle("visitor@valdoro.test");
        EventBus.post(recovery);
        assertTrue(answers.await(BareEvent.class).isSuccess());

        // The logout request, answered by a ReadyDataEvent.
        EventBus.post(new AttachedDataEvent(OrganizationActivity.class));
        assertTrue(answers.await(ReadyDataEvent.class).isSuccess());
        // Unregistering stops this Answers from collecting replies meant for later tests.
        EventBus.unregister(answers);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Journey.launch();
        Answers answers = new Answers();
        EventBus.register(answers);
        // A wrong password still produces a ModelEvent, but with isSuccess false and an error
        // message set.
        ModelEvent user = login(answers, "wrong");
        assertFalse(user.isSuccess());
        assertNotNull(user.getErrorMessage());
        EventBus.unregister(answers);
    }
}
