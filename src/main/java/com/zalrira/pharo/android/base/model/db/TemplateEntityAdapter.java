/*
 * Moves TemplateEntity objects to and from rows of the `TemplateEntity` table, which is keyed by
 * identifier. Z and e0 give the same insert with six placeholders. r binds and v puts the model's
 * fields in that column order, writing the four boolean fields as 1 or 0. F reads them back and
 * treats only the value 1 as true. C builds the identifier condition that z uses for its existence
 * check, and the six overrides at the end pass straight to the superclass.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

// Maps TemplateEntity to the `TemplateEntity` table.
public final class TemplateEntityAdapter extends h_2<TemplateEntity> {
	/**
	 * Only holderDefinition is handed to the superclass.
	 */
	public TemplateEntityAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holderDefinition) {
		super(holderDefinition);
	}

	// Model class handled by this adapter.
	@Override
	public final Class<TemplateEntity> B() {
		return TemplateEntity.class;
	}

	// All column properties of the table.
	@Override
	public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M(
			) {
		return LocationProperties.allProperties();
	}

	// Insert statement query.
	@Override
	public final String Z() {
		// This column order decides r's bind indexes: identifier is start+1 and
		// locationMapOnlyEnabled is start+6.
		return "INSERT INTO `TemplateEntity`(`identifier`,`identifierName`,`isVisible`,`locationBeaconEnabled`,`locationGPSEnabled`,`locationMapOnlyEnabled`) VALUES (?,?,?,?,?,?)";
	}

	// Table creation query.
	@Override
	public final String a0() {
		// The four boolean fields are stored as INTEGER columns, and identifier is the only
		// primary key column.
		return "CREATE TABLE IF NOT EXISTS `TemplateEntity`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`locationBeaconEnabled` INTEGER,`locationGPSEnabled` INTEGER,`locationMapOnlyEnabled` INTEGER, PRIMARY KEY(`identifier`));";
	}

	// Compiled insert statement query.
	@Override
	public final String e0() {
		return "INSERT INTO `TemplateEntity`(`identifier`,`identifierName`,`isVisible`,`locationBeaconEnabled`,`locationGPSEnabled`,`locationMapOnlyEnabled`) VALUES (?,?,?,?,?,?)";
	}

	// Looks up a column property by its name.
	@Override
	public final a_2 i0(String columnName) {
		return LocationProperties.columnByName(columnName);
	}

	@Override
	public final String l() {
		return "`TemplateEntity`";
	}

	@Override
	public final void f(ContentValues values, TemplateEntity model) {
		v(values, model);
	}

	@Override
	public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, TemplateEntity model) {
		// Starting at 0 aligns r's indexes with the six placeholders of the insert.
		r(statement, model, 0);
	}

	// Binds the model's columns to the statement, offset by start.
	@Override
	public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, TemplateEntity model, int start) {
		// Strings are bound when present; otherwise h is called at the same index, so no
		// placeholder is skipped.
		if (model.identifier != null) {
			statement.b(start + 1, model.identifier);
		} else {
			statement.h(start + 1);
		}
		if (model.identifierName != null) {
			statement.b(start + 2, model.identifierName);
		} else {
			statement.h(start + 2);
		}
		// Boolean fields map to differently named columns: visible to isVisible, hidden to
		// locationBeaconEnabled, locked to locationGPSEnabled and archived to
		// locationMapOnlyEnabled. true binds 1L and false binds 0L.
		statement.e(start + 3, model.visible ? 1L : 0L);
		statement.e(start + 4, model.hidden ? 1L : 0L);
		statement.e(start + 5, model.locked ? 1L : 0L);
		statement.e(start + 6, model.archived ? 1L : 0L);
	}

	// Copies the model's columns into the content values.
	@Override
	public final void v(ContentValues contentValues, TemplateEntity model) {
		if (model.identifier != null) {
			contentValues.put(LocationProperties.identifierProperty.K0(), model.identifier);
		} else {
			contentValues.putNull(LocationProperties.identifierProperty.K0());
		}
		if (model.identifierName != null) {
			contentValues.put(LocationProperties.identifierNameProperty.K0(), model.identifierName);
		} else {
			contentValues.putNull(LocationProperties.identifierNameProperty.K0());
		}
		// Uses the same field-to-column pairing as r, putting the int 1 or 0 for each boolean.
		contentValues.put(LocationProperties.visibleProperty.K0(), model.visible ? 1 : 0);
		contentValues.put(LocationProperties.locationBeaconEnabledProperty.K0(), model.hidden ? 1 : 0);
		contentValues.put(LocationProperties.locationGPSEnabledProperty.K0(), model.locked ? 1 : 0);
		contentValues.put(LocationProperties.locationMapOnlyEnabledProperty.K0(), model.archived ? 1 : 0);
	}

	// True if a row with the model's primary key exists.
	@Override
	public final boolean z(TemplateEntity model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
		// The filter comes from C(model), so only identifier affects the result; it is true when D
		// yields a value above zero.
		return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(TemplateEntity.class).W(C(model)).D(wrapper) > 0;
	}

	// Condition matching the model's primary key.
	@Override
	public final g_2 C(TemplateEntity model) {
		g_2 clause = g_2.v1();
		// A null identifier is passed to p0 as it is.
		clause.s1(LocationProperties.identifierProperty.p0(model.identifier));
		return clause;
	}

	// Fills the model from the cursor's current row.
	@Override
	public final void F(Cursor cursor, TemplateEntity model) {
		// A missing column (index -1) or SQL NULL sets the string field to null, overwriting any
		// previous value on the model.
		int indexidentifier = cursor.getColumnIndex("identifier");
		if (indexidentifier != -1 && !cursor.isNull(indexidentifier)) {
			model.identifier = cursor.getString(indexidentifier);
		} else {
			model.identifier = null;
		}
		int indexidentifierName = cursor.getColumnIndex("identifierName");
		if (indexidentifierName != -1 && !cursor.isNull(indexidentifierName)) {
			model.identifierName = cursor.getString(indexidentifierName);
		} else {
			model.identifierName = null;
		}
		int indexisVisible = cursor.getColumnIndex("isVisible");
		if (indexisVisible != -1 && !cursor.isNull(indexisVisible)) {
			// Only a stored 1 counts as true. A value of 2 or -1 reads as false, and a missing
			// column or NULL also gives false.
			model.visible = cursor.getInt(indexisVisible) == 1;
		} else {
			model.visible = false;
		}
		int indexlocationBeaconEnabled = cursor.getColumnIndex("locationBeaconEnabled");
		if (indexlocationBeaconEnabled != -1 && !cursor.isNull(indexlocationBeaconEnabled)) {
			model.hidden = cursor.getInt(indexlocationBeaconEnabled) == 1;
		} else {
			model.hidden = false;
		}
		int indexlocationGPSEnabled = cursor.getColumnIndex("locationGPSEnabled");
		if (indexlocationGPSEnabled != -1 && !cursor.isNull(indexlocationGPSEnabled)) {
			model.locked = cursor.getInt(indexlocationGPSEnabled) == 1;
		} else {
			model.locked = false;
		}
		int indexlocationMapOnlyEnabled = cursor.getColumnIndex("locationMapOnlyEnabled");
		if (indexlocationMapOnlyEnabled != -1 && !cursor.isNull(indexlocationMapOnlyEnabled)) {
			model.archived = cursor.getInt(indexlocationMapOnlyEnabled) == 1;
		} else {
			model.archived = false;
		}
	}

	@Override
	public final TemplateEntity I() {
		// Returns an empty TemplateEntity for F to fill.
		return new TemplateEntity();
	}

	/**
	 * These six overrides call the superclass method with the same arguments and add no behaviour
	 * of their own.
	 */
	@Override
	public final void c(TemplateEntity model) {
		super.c(model);
	}

	@Override
	public final void e(TemplateEntity model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
		super.e(model, wrapper);
	}

	@Override
	public final void h(TemplateEntity model) {
		super.h(model);
	}

	@Override
	public final void g(TemplateEntity model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
		super.g(model, wrapper);
	}

	@Override
	public final void d(TemplateEntity model) {
		super.d(model);
	}

	@Override
	public final void j(TemplateEntity model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
		super.j(model, wrapper);
	}
}
