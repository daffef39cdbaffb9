/*
 * Declares an interface extending v_2.a_2 with status, pause, reset and unnamed getter methods,
 * plus two nested interfaces: a_2, whose methods accept MessageSnapshot values or build one from a
 * Throwable, and b_2, with start and u(k_2).
 */
package com.liulishuo.filedownloader;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface a0_2 extends v_2.a_2 {
    void a();

    int c();

    boolean d();

    boolean e();

    String f();

    byte getStatus();

    boolean h();

    long i();

    Throwable j();

    void o();

    long p();

    boolean pause();

    void reset();

    interface a_2 {
        boolean b(MessageSnapshot snapshot);

        w_2 k();

        boolean n(MessageSnapshot snapshot);

        MessageSnapshot q(Throwable cause);

        boolean r(MessageSnapshot snapshot);

        boolean t(MessageSnapshot snapshot);
    }

    interface b_2 {
        void start();

        boolean u(k_2 value);
    }
}
