/*
 * Unkeyed network event that holds the outcome of a request: an int status code, a body string, a
 * retry count, a cached flag and a Language kind. Every field starts at its default and is filled
 * only through its setter.
 */
package app.sync.events;

import com.zalrira.pharo.android.base.model.network.Language;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Event(type = Event.Type.NETWORK)
public class ResponseEvent extends EventBase {
  /**
   * State values run 0 to 4 and type values run 1 to 3, and no field or method here reads either
   * set. The two ranges overlap, so 1 means both STATE_RUNNING and TYPE_GET, and a bare int cannot
   * show which set it came from.
   */
  public static final int STATE_IDLE = 0;
  public static final int STATE_RUNNING = 1;
  public static final int STATE_DONE = 2;
  public static final int STATE_FAILED = 3;
  public static final int STATE_CANCELLED = 4;
  public static final int TYPE_GET = 1;
  public static final int TYPE_POST = 2;
  public static final int TYPE_PUT = 3;

  private int code;
  private String body;
  private int retries;
  private boolean cached;
  private Language kind;

  public int getCode() {
    return code;
  }

  public Language getKind() {
    return kind;
  }

  public int getRetries() {
    return retries;
  }

  public String getBody() {
    return body;
  }

  public boolean isCached() {
    return cached;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setKind(Language kind) {
    this.kind = kind;
  }

  public void setRetries(int retries) {
    this.retries = retries;
  }

  public void setCached(boolean cached) {
    this.cached = cached;
  }

  public void setBody(String body) {
    this.body = body;
  }

  /**
   * Both marker annotations have SOURCE retention, so they are discarded at compilation and cannot
   * be seen by reflection at runtime. They declare no elements.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface RequestKind {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ResponseKind {
  }
}
