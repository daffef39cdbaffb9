/*
 * Small numeric helpers: an inclusive random range, plus null-tolerant checks for sign,
 * near-equality and exact zero bits.
 */
package com.zalrira.pharo.android.util;

import java.util.Random;

public class NumberUtils {

	private static Random random = new Random(System.currentTimeMillis()); 
	
	private static final float EPSILON = 0.0000001f;
	
	/**
	 * Both bounds are included: 3 and 5 give nextInt(3) plus 3, so a result from 3 to 5. A maximum
	 * below the minimum, or a range whose size overflows int, makes nextInt throw
	 * IllegalArgumentException.
	 */
	public static int randomInt(int minValue, int maxValue) { return random.nextInt((maxValue - minValue) + 1) + minValue; }
	
	//---------------------------------------------------------------------------------------------------------------------------
	
	public static boolean isPositive(Double num) {
		if(num == null) {
			return false;
		}
		return num > 0;
	}

	//---------------------------------------------------------------------------------------------------------------------------

	public static boolean floatsEqual(Float num1, Float num2) {
		if(num1 == null) {
			return false;
		}
		if(num2 == null) {
			return false;
		}
		// Null on either side, even both, gives false. Otherwise, values closer than an absolute
		// 1e-7 count as equal.
		return Math.abs(num1 - num2) < EPSILON;
	}
	
	//---------------------------------------------------------------------------------------------------------------------------

	public static boolean isRawZero(Float float_t) {
		if(float_t == null) {
			return false;
		}
		// Only +0.0f has all-zero bits, so -0.0f keeps its sign bit and gives false.
		return Float.floatToRawIntBits(float_t) == 0;
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	
	private NumberUtils() {

	}
	
	
}
