package com.raizlabs.android.dbflow.structure;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the self-saving model under its plain name. */
public abstract class BaseModel extends b_2 {
}
