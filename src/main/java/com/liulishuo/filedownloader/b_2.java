package com.liulishuo.filedownloader;

import android.os.SystemClock;

public class b_2 implements v_2.b_2, v_2.a_2 {
    // time of the last speed update
    private long a;
    // bytes at the last speed update
    private long b;
    // bytes at start
    private long c;
    // time of start
    private long d;
    // current speed in bytes per millisecond
    private int e;
    private long f;
    // minimum interval between speed updates in milliseconds
    private int g = 1000;

    @Override
    public void b(long bytes) {
        if (d <= 0L) {
            return;
        }
        // The average speed is taken over the whole transfer since k was called. For example,
        // 50_000 bytes in 2_000 ms gives 25.
        long byteSpan = bytes - c;
        // The periodic baseline is cleared, so the next call to l only records a new starting
        // point.
        a = 0L;
        long timeSpan = SystemClock.uptimeMillis() - d;
        if (timeSpan <= 0L) {
            // When no time has elapsed, the byte count itself is stored as the speed.
            e = (int) byteSpan;
        } else {
            e = (int) (byteSpan / timeSpan);
        }
    }

    @Override
    public void k(long bytes) {
        d = SystemClock.uptimeMillis();
        c = bytes;
    }

    @Override
    public void l(long bytes) {
        // A zero or negative interval turns periodic updates off.
        if (g <= 0) {
            return;
        }
        boolean needUpdate = true;
        if (a != 0L) {
            long timeSpan = SystemClock.uptimeMillis() - a;
            // Calls closer together than the interval are skipped once a speed is known. While the
            // speed is still 0, any elapsed time allows an early first value. A zero span is
            // always skipped, so the division below never divides by zero.
            if (timeSpan < g && (e != 0 || timeSpan <= 0L)) {
                needUpdate = false;
            } else {
                // For example, 30_000 bytes over 1_500 ms gives 20. The result is clamped to 0 if
                // the byte count went backwards.
                e = (int) ((bytes - b) / timeSpan);
                e = Math.max(0, e);
            }
        }
        if (needUpdate) {
            b = bytes;
            a = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void reset() {
        // The start time and start bytes are kept, so b still averages from the original start.
        e = 0;
        a = 0L;
    }

    @Override
    public int g() {
        return e;
    }

    @Override
    public void m(int interval) {
        g = interval;
    }
}
