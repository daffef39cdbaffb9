package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.b_2;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a model container over a map; its model is made from the values by the container adapter. */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class a_2<TModel, DataClass> implements f_2<TModel, DataClass> {

  final Class<TModel> table;
  final Map<String, Object> data = new LinkedHashMap<>();

  public a_2(Class<TModel> table) {
    this.table = table;
  }

  /** A copy of the container. */
  public a_2(ModelContainer<TModel, ?> container) {
    this(container.getTable());
    if (container instanceof a_2) {
      data.putAll(((a_2) container).data);
    }
  }

  @Override
  public Class<TModel> getTable() {
    return table;
  }

  @Override
  public Object getValue(String key) {
    return data.get(key);
  }

  @Override
  public void i(String key, Object value) {
    data.put(key, value);
  }

  @Override
  public void S(String key) {
    data.remove(key);
  }

  @Override
  public void O(com.raizlabs.android.dbflow.sql.language.property.a_2 property, Object value) {
    i(property.n0(), value);
  }

  @Override
  public void V(com.raizlabs.android.dbflow.sql.language.property.a_2 property) {
    S(property.n0());
  }

  @Override
  public String f(String key) {
    Object value = getValue(key);
    return value != null ? value.toString() : null;
  }

  @Override
  public boolean v(String key) {
    Object value = getValue(key);
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    if (value instanceof Number) {
      return ((Number) value).intValue() != 0;
    }
    return value != null && ("1".equals(value) || Boolean.parseBoolean(value.toString()));
  }

  @Override
  public int g(String key) {
    Long value = G(key);
    return value != null ? value.intValue() : 0;
  }

  @Override
  public Integer I(String key) {
    Long value = G(key);
    return value != null ? value.intValue() : null;
  }

  @Override
  public short m(String key) {
    Long value = G(key);
    return value != null ? value.shortValue() : 0;
  }

  @Override
  public long A(String key) {
    Long value = G(key);
    return value != null ? value : 0;
  }

  @Override
  public Long G(String key) {
    Object value = getValue(key);
    if (value instanceof Date) {
      return ((Date) value).getTime();
    }
    if (value instanceof Boolean) {
      return (Boolean) value ? 1L : 0L;
    }
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    return value != null ? Long.valueOf(value.toString()) : null;
  }

  @Override
  public Double b0(String key) {
    Object value = getValue(key);
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    return value != null ? Double.valueOf(value.toString()) : null;
  }

  @Override
  public BaseModelContainer B(Object value, Class<?> table) {
    if (value == null || value instanceof BaseModelContainer) {
      return (BaseModelContainer) value;
    }
    if (value instanceof b_2) {
      return FlowManager.c((Class) table).Z(value);
    }
    com.raizlabs.android.dbflow.structure.container.b_2 container = new com.raizlabs.android.dbflow.structure.container.b_2(table);
    if (value instanceof Map) {
      container.data.putAll((Map<String, Object>) value);
    }
    return container;
  }

  /** The model made from the values. */
  @Override
  public TModel h() {
    return FlowManager.c(table).a0(this);
  }

  @Override
  public TModel getModel() {
    return h();
  }
}
