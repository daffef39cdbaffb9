package v3;

import java.util.Date;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: stores a Date as its epoch millis. */
public class c_2 extends e_2<Long, Date> {

  @Override
  public Long a(Date model) {
    return model == null ? null : model.getTime();
  }

  @Override
  public Date b(Long data) {
    return data == null ? null : new Date(data);
  }
}
