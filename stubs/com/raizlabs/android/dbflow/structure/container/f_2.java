package com.raizlabs.android.dbflow.structure.container;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the model container under the name the adapters take. */
public interface f_2<TModel, DataClass> extends ModelContainer<TModel, DataClass> {
}
