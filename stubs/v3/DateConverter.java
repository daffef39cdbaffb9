package v3;

import java.util.Date;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the Date converter under its plain name. */
public class DateConverter extends c_2 {

  public Long toDbValue(Date model) {
    return a(model);
  }

  public Date fromDbValue(Long data) {
    return b(data);
  }
}
