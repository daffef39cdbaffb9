package com.raizlabs.android.dbflow.structure.container;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the foreign-key container under the name its callers use. */
public class b_2<TModel> extends ForeignKeyContainer<TModel> {

  public b_2(Class<TModel> table) {
    super(table);
  }

  public b_2(ModelContainer<TModel, ?> container) {
    super(container);
  }
}
