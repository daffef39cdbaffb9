/*
 * Declares an interface whose single-letter methods mostly either read a value (id, url, status, a
 * Throwable, int and long counters) or take a parameter and return an a_2, so setup calls can be
 * chained before start() returns an int. Nested interfaces hold d_2 with onBegin and two other
 * no-argument calls, b_2 which hands back a0_2.a_2 and an a_2, the a_3 callback that receives an
 * a_2, and c_2 with one int getter.
 */
package com.liulishuo.filedownloader;

public interface a_2 {
    int a = 10;

    a_2 B(boolean flag);

    String C();

    a_2 D(String text);

    c_2 E();

    long G();

    boolean H();

    int I();

    boolean J();

    a_2 L(Object value);

    boolean M();

    a_2 P(String text);

    int Q();

    int R();

    /**
     * S and g0 both take an a_3 and return an a_2 for chaining, while d0 takes an a_3 and reports
     * a boolean instead.
     */
    a_2 S(a_3 callback);

    int T();

    a_2 W(String text, boolean flag);

    long X();

    a_2 Z();

    Object b();

    a_2 b0(boolean flag);

    int c();

    boolean cancel();

    boolean d();

    boolean d0(a_3 callback);

    boolean e();

    int e0();

    String f();

    int g();

    a_2 g0(a_3 callback);

    int getId();

    byte getStatus();

    String getUrl();

    boolean h();

    boolean h0();

    int i();

    boolean isRunning();

    Throwable j();

    a_2 j0(int value);

    a_2 k(String name, String value);

    k_2 l();

    boolean l0();

    a_2 m(int value);

    a_2 m0(int value);

    int n();

    Object o(int key);

    a_2 p(boolean flag);

    boolean pause();

    boolean q0();

    int r();

    a_2 r0(int value);

    a_2 s(int key, Object value);

    String s0();

    /**
     * Unlike the chained setters, start returns an int rather than the a_2 itself.
     */
    int start();

    boolean t();

    a_2 t0(k_2 value);

    boolean u();

    a_2 v(String text);

    String x();

    int y();

    Throwable z();

    interface d_2 {
        void l();

        void onBegin();

        void s();
    }

    interface b_2 {
        int A();

        a0_2.a_2 F();

        boolean K(k_2 value);

        boolean O(int value);

        void U(int value);

        void Y();

        void a();

        boolean a0();

        Object c0();

        void f0();

        boolean k0();

        a_2 n0();

        boolean o0();

        void p0();

        void w();
    }

    /**
     * Single-method callback handed an a_2 as its source; S, g0 and d0 are the methods that accept
     * one.
     */
    interface a_3 {
        void a(a_2 source);
    }

    interface c_2 {
        int a();
    }
}
