package com.raizlabs.android.dbflow.structure;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a model stored in a table. */
public interface g_2 {
}
