package com.raizlabs.android.dbflow.sql.language.property;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the column type under its plain name. */
public interface IProperty extends f_2 {
}
