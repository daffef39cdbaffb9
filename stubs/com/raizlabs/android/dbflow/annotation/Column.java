package com.raizlabs.android.dbflow.annotation;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: marks a stored field. */
public @interface Column {
}
