package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a model that saves, inserts, updates and deletes itself through the model adapter of its class. */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class b_2 implements g_2 {

  private h_2 adapter() {
    return FlowManager.getModelAdapter(getClass());
  }

  /** Save: update the row when it exists, else insert it. */
  public void t() {
    adapter().c(this);
  }

  public void save() {
    t();
  }

  public void h0(DatabaseWrapper wrapper) {
    adapter().e(this, (com.raizlabs.android.dbflow.structure.database.g_2) wrapper);
  }

  public void save(DatabaseWrapper wrapper) {
    h0(wrapper);
  }

  /** Insert. */
  public void U() {
    adapter().d(this);
  }

  public void insert() {
    U();
  }

  public void g0(DatabaseWrapper wrapper) {
    adapter().j(this, (com.raizlabs.android.dbflow.structure.database.g_2) wrapper);
  }

  /** Update. */
  public void Z() {
    adapter().h(this);
  }

  public void update() {
    Z();
  }

  public void i0(DatabaseWrapper wrapper) {
    adapter().g(this, (com.raizlabs.android.dbflow.structure.database.g_2) wrapper);
  }

  public void delete() {
    adapter().b(this);
  }

  public void e0(DatabaseWrapper wrapper) {
    adapter().k(this, (com.raizlabs.android.dbflow.structure.database.g_2) wrapper);
  }

  public boolean exists() {
    return adapter().z(this, FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
  }
}
