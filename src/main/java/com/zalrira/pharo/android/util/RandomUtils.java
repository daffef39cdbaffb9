/*
 * Returns a uniformly random int in an inclusive range, creating a new Random per call.
 */
package com.zalrira.pharo.android.util;

import java.util.Random;

public class RandomUtils {

  public static int randomInt(int minInclusive, int maxInclusive) {
    Random r = new Random();
    int n = maxInclusive - minInclusive + 1;
    int i = r.nextInt(n);
    return minInclusive + i;
  }
}
