// Stand-in for CodeScanner (com.budiyev.android.codescanner), which no registry here serves: told,
// on the decoding thread, of each code read.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(Result result);
}
