package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.g_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: runs one action on each of a list of models. */
public class h_2<TModel> implements ITransaction {

  /** The action run on each model. */
  public interface a_2<TModel> {
    void a(TModel model);
  }

  private final List<TModel> models;
  private final a_2<TModel> processModel;

  h_2(b_2<TModel> builder) {
    models = new ArrayList<>(builder.models);
    processModel = builder.processModel;
  }

  @Override
  public void execute(g_2 databaseWrapper) {
    for (TModel model : models) {
      processModel.a(model);
    }
  }

  /** Builds the transaction from the action and its models. */
  public static class b_2<TModel> {

    private final a_2<TModel> processModel;
    private final List<TModel> models = new ArrayList<>();

    public b_2(a_2<TModel> processModel) {
      this.processModel = processModel;
    }

    public b_2<TModel> c(TModel model) {
      models.add(model);
      return this;
    }

    public b_2<TModel> d(Collection<? extends TModel> models) {
      this.models.addAll(models);
      return this;
    }

    public h_2<TModel> f() {
      return new h_2<>(this);
    }
  }
}
