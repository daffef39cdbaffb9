/*
 * Callback contract that hands an f_2 object to insert and update hooks.
 */
package app.database.callback;

import com.raizlabs.android.dbflow.structure.database.f_2;

public interface WrapperCallback {

    void onInsert(f_2 databaseWrapper);

    void onUpdate(f_2 databaseWrapper);
}
