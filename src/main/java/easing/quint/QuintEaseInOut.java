/*
 * Quintic ease-in-out curve: b at t=0, b+c/2 at t=d/2, b+c at t=d.
 */
package easing.quint;

import com.daimajia.easing.BaseEasingMethod;

public class QuintEaseInOut extends BaseEasingMethod {
    @Override
    public Float calculate(float t, float b, float c, float d) {
        t = t / (d / 2);
        if (t < 1) return c / 2 * t * t * t * t * t + b;
        // t -= 2 runs first, so all five factors use t-2; at t=d that is 0, giving c+b.
        return c / 2 * ((t -= 2) * t * t * t * t + 2) + b;
    }

    public QuintEaseInOut(float factor) {
        super(factor);
    }
}
