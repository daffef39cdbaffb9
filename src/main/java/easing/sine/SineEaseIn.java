/*
 * Sine ease-in curve: b at t=0, b+c at t=d, and about b+0.29c at t=d/2, since cos(π/4)≈0.707.
 */
package easing.sine;

import com.daimajia.easing.BaseEasingMethod;

public class SineEaseIn extends BaseEasingMethod {
    public SineEaseIn(float factor) {
        super(factor);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        return -c * (float) Math.cos(t / d * (Math.PI / 2)) + c  + b;
    }
}
