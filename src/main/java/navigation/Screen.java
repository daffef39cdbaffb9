/*
 * Enumerates the screens navigation can request, each with a numeric id and a target fragment
 * class given by its NavigationTarget annotation. The constants are the requests themselves. They
 * carry no arguments and no previous request, and withArgs returns the same constant, so any
 * arguments passed are dropped.
 */
package navigation;

import com.zalrira.pharo.android.app.EmptyFragment;
import com.zalrira.pharo.android.app.contents.fragment.ContentsTabHostFragment;
import com.zalrira.pharo.android.app.events.fragment.EventsFragment;
import com.zalrira.pharo.android.app.exploration.fragment.ExplorationFragment;
import com.zalrira.pharo.android.app.home.fragment.HomeFragment;
import com.zalrira.pharo.android.app.map.fragment.MapsFragment;
import com.zalrira.pharo.android.app.scan.fragment.ScanFragment;
import com.zalrira.pharo.android.app.sync.fragment.SyncLanguagesFragment;
import com.zalrira.pharo.android.app.sync.fragment.SyncMediaFragment;
import com.pelvaren.core.navigation.NavigationRequest;
import com.pelvaren.core.navigation.NavigationTarget;

/**
 * The screens shown inside the main, scan and sync activities; each leads to its fragment.
 */
public enum Screen implements NavigationRequest {
    @NavigationTarget(HomeFragment.class) MAIN_HOME(1),
    @NavigationTarget(ExplorationFragment.class) MAIN_EXPLORATION(2),
    @NavigationTarget(ContentsTabHostFragment.class) MAIN_CONTENTS(3),
    @NavigationTarget(MapsFragment.class) MAIN_MAPS(4),
    @NavigationTarget(EventsFragment.class) MAIN_EVENTS(5),
    @NavigationTarget(EmptyFragment.class) MAIN_IMAGE_SEARCH(6),
    @NavigationTarget(ScanFragment.class) SCAN_MAIN(7),
    @NavigationTarget(SyncLanguagesFragment.class) SYNC_LANGUAGES_LIST(8),
    @NavigationTarget(SyncMediaFragment.class) SYNC_MEDIA(9);

    private final int id;

    Screen(int id) {
        this.id = id;
    }

    @Override
    public Class getTargetClass() {
        try {
            // Reads the annotation from the enum constant's field, found by name(). Each constant
            // is a public static field of that name, so NoSuchFieldException does not arise for
            // these constants; it is rethrown as IllegalStateException. A constant without
            // NavigationTarget would make getAnnotation return null and fail here with a
            // NullPointerException.
            return Screen.class.getField(name()).getAnnotation(NavigationTarget.class).value();
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public NavigationRequest getPrevious() {
        return null;
    }

    @Override
    public Object[] getArgs() {
        return new Object[0];
    }

    @Override
    public NavigationRequest withArgs(Object... args) {
        return this;
    }

    @Override
    public String getName() {
        return name();
    }
}
