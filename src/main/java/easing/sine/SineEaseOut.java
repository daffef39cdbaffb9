/*
 * Sine ease-out curve: b at t=0, about b+0.71c at t=d/2 as sin(π/4)≈0.707, b+c at t=d.
 */
package easing.sine;

import com.daimajia.easing.BaseEasingMethod;

public class SineEaseOut extends BaseEasingMethod {
    public SineEaseOut(float factor) {
        super(factor);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        return c * (float) Math.sin(t / d * (Math.PI / 2)) + b;
    }
}
