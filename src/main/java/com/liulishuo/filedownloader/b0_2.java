/*
 * Declares two methods: a boolean check on a model c_2, and b, which takes a String and an int and
 * returns an int.
 */
package com.liulishuo.filedownloader;

public interface b0_2 {
    boolean a(com.liulishuo.filedownloader.model.c_2 model);

    int b(String name, int value);
}
