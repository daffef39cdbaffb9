/*
 * Bounce ease-out curve: calculate maps elapsed time t over duration d to a value that starts at b
 * and ends at b+c.
 */
package easing;

import com.daimajia.easing.BaseEasingMethod;

public class BounceEaseOut extends BaseEasingMethod {
  @Override public Float calculate(float t, float b, float c, float d) {
    // Dividing by d turns t into a 0..1 fraction, and each branch is a parabola over one time
    // segment. For example, t=0.5 falls in the second branch: 7.5625*(0.5-0.5455)^2+0.75 gives
    // 0.765625, which is then scaled by c and offset by b. At t=1 the last branch gives exactly 1,
    // so the result ends at c+b.
    if ((t /= d) < (1 / 2.75f)) {
      return (c * (7.5625f * t * t)) + b;
    } else if (t < (2 / 2.75f)) {
      return (c * (7.5625f * (t -= (1.5f / 2.75f)) * t + .75f)) + b;
    } else if (t < (2.5 / 2.75)) {
      return (c * (7.5625f * (t -= (2.25f / 2.75f)) * t + .9375f)) + b;
    } else {
      return (c * (7.5625f * (t -= (2.625f / 2.75f)) * t + .984375f)) + b;
    }
  }

  public BounceEaseOut(float duration) {
    super(duration);
  }
}
