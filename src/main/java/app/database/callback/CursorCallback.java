/*
 * Callback contract that receives a Cursor through its single method.
 */
package app.database.callback;

import android.database.Cursor;

public interface CursorCallback {
    void onCursor(Cursor cursor);
}
