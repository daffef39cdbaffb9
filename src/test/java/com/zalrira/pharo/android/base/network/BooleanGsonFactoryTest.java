/*
 * Pins how the app's Gson reads a content's isVisible flag in each JSON encoding, and checks that
 * a parsed Content survives a Parcel round trip. content() splices the raw token into one content
 * JSON unquoted, so the string cases carry their own quotes. The readings fixed here are these:
 * true, 1 and -1 read true, and 0 reads false. The string "TRUE" reads true, but the string "1"
 * reads false. A JSON null leaves the flag false. Arrays and fractions must throw.
 */
package com.zalrira.pharo.android.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalrira.pharo.android.base.model.network.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The venue JSON that the sync reads sends its flags as booleans, numbers or strings. */
@RunWith(RobolectricTestRunner.class)
public class BooleanGsonFactoryTest {
    private final Gson gson = BooleanGsonFactory.createGson();

    private Content content(String visible) {
        return gson.fromJson("{\"id\":\"c1\",\"isVisible\":" + visible + ",\"protectionLevel\":2}", Content.class);
    }

    @Test
    public void readsEveryEncodingOfAFlag() {
        assertTrue(content("true").isVisible());
        assertTrue(content("1").isVisible());
        assertTrue(content("-1").isVisible());
        assertFalse(content("0").isVisible());
        assertTrue(content("\"TRUE\"").isVisible());
        assertFalse(content("\"1\"").isVisible());
        assertFalse(content("null").isVisible());
        // A top-level null must give a null Boolean rather than false; only the Content field
        // falls back to false.
        assertNull(gson.fromJson("null", Boolean.class));
    }

    @Test
    public void refusesAFlagThatIsNoScalar() {
        // Either exception type passes, so the test holds whichever layer rejects the array.
        try {
            content("[true]");
            fail("an array is no flag");
        } catch (IllegalStateException | JsonParseException expected) {
        }
        try {
            content("1.5");
            fail("1.5 is no whole number");
        } catch (NumberFormatException | JsonParseException expected) {
        }
    }

    @Test
    public void parcelKeepsTheParsedContent() {
        Content parsed = content("1");
        Parcel parcel = Parcel.obtain();
        parsed.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data, so without this rewind
        // createFromParcel would read nothing that was written.
        parcel.setDataPosition(0);
        Content copy = Content.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("c1", copy.getId());
        assertTrue(copy.isVisible());
        assertEquals(2, copy.getProtectionLevel());
    }
}
