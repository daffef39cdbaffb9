/*
 * Sine ease-in-out curve: b at t=0, b+c/2 at t=d/2 where cos(π/2)=0, b+c at t=d.
 */
package easing.sine;

import com.daimajia.easing.BaseEasingMethod;

public class SineEaseInOut extends BaseEasingMethod {
    public SineEaseInOut(float factor) {
        super(factor);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        return -c / 2.0F * ((float) Math.cos(Math.PI * t / d) - 1) + b;
    }
}
