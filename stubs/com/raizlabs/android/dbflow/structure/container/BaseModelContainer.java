package com.raizlabs.android.dbflow.structure.container;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the model container under its plain name. */
public abstract class BaseModelContainer<TModel, DataClass> extends a_2<TModel, DataClass> {

  public BaseModelContainer(Class<TModel> table) {
    super(table);
  }

  public BaseModelContainer(ModelContainer<TModel, ?> container) {
    super(container);
  }
}
