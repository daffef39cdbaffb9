package v3;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a type converter between a model value and the value stored in the database. */
public abstract class e_2<DataClass, ModelClass> {

  /** The stored value of a model value. */
  public abstract DataClass a(ModelClass model);

  /** The model value of a stored value. */
  public abstract ModelClass b(DataClass data);

  /**
   * In DBFlow this method is abstract, but here it calls a.
   */
  public DataClass getDBValue(ModelClass model) {
    return a(model);
  }

  public ModelClass getModelValue(DataClass data) {
    return b(data);
  }
}
