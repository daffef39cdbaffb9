package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.v_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the primary-key values of a referenced row; its model is loaded from the table by them. */
public class ForeignKeyContainer<TModel> extends h_2<TModel> {

  public ForeignKeyContainer(Class<TModel> table) {
    super(table);
  }

  public ForeignKeyContainer(ModelContainer<TModel, ?> container) {
    super(container);
  }

  /** The row with these key values, or null. */
  @Override
  public TModel h() {
    return v_2.i().c(table).W(FlowManager.c(table).C(this)).r0();
  }
}
