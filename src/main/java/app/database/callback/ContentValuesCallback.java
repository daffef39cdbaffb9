/*
 * Callback contract that receives a ContentValues on insert and on update.
 */
package app.database.callback;

import android.content.ContentValues;

public interface ContentValuesCallback {
    void onInsert(ContentValues contentValues);
    void onUpdate(ContentValues contentValues);
}
