package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the container adapter under its plain name. */
public abstract class ModelContainerAdapter<TModel> extends g_2<TModel> {

  public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
