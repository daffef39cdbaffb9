package com.raizlabs.android.dbflow.structure.container;

import java.util.Map;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a model container over a map of values. */
public class h_2<TModel> extends BaseModelContainer<TModel, Map<String, Object>> {

  public h_2(Class<TModel> table) {
    super(table);
  }

  public h_2(ModelContainer<TModel, ?> container) {
    super(container);
  }
}
