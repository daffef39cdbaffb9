/*
 * Translates ContentType data held in generic containers, keyed by column name, to and from the
 * `ContentType` table's row format. The constructor records a Java type for each column key
 * through h.put. r and v write the columns in one fixed order: identifier, identifierName,
 * isVisible, orderIndex, type, then the template foreign key. F reads them back from a cursor, and
 * the foreign key is stored flattened as only the referenced TemplateEntity's identifier. C builds
 * the identifier condition that z uses for its existence check, while Z and a0 convert between a
 * ContentType object and containers.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

// Container adapter mapping ContentType model containers to the `ContentType` table.
public final class ContentTypeAdapter2 extends g_2<ContentType> {
	/**
	 * Only holderDefinition reaches the superclass. The six entries added after it pair each
	 * container key with the Java type of its value.
	 */
	public ContentTypeAdapter2(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holderDefinition) {
		super(holderDefinition);
		// Column value types of the container.
		h.put("identifier", String.class);
		h.put("identifierName", String.class);
		h.put("isVisible", boolean.class);
		h.put("orderIndex", short.class);
		h.put("type", int.class);
		// The foreign key entry is typed as a container class rather than a plain value, matching
		// how F and a0 hold the template reference.
		h.put("templateEntityForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
	}

	// Model class handled by this adapter.
	@Override
	public final Class<ContentType> B() {
		return ContentType.class;
	}

	@Override
	public final String l() {
		return "`ContentType`";
	}

	@Override
	public final void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?> model) {
		// Delegates to v, so both entry points produce the same column set.
		v(values, model);
	}

	@Override
	public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?>  model) {
		// Starting at offset 0 makes r bind identifier at index 1 and the template key at index 6,
		// matching one-based statement parameters.
		r(statement, model, 0);
	}

	// Binds the container's columns to the statement, offset by start.
	@Override
	public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?>  model, int start) {
		// Each string column is bound when present and otherwise falls back to h at the same
		// index. This way every index from start+1 to start+6 receives exactly one call, whatever
		// the values are.
		if (model.f("identifier") != null) {
			statement.b(start + 1, model.f("identifier"));
		} else {
			statement.h(start + 1);
		}
		if (model.f("identifierName") != null) {
			statement.b(start + 2, model.f("identifierName"));
		} else {
			statement.h(start + 2);
		}
		// isVisible becomes 1L or 0L, while orderIndex and type are read through m and g and bound
		// with e unchanged.
		statement.e(start + 3, model.v("isVisible") ? 1L : 0L);
		statement.e(start + 4, model.m("orderIndex"));
		statement.e(start + 5, model.g("type"));
		// B turns the stored foreign key value into a TemplateEntity container. When B yields
		// null, or the container's identifier is null, index start+6 takes the same fallback as a
		// null string column.
		com.raizlabs.android.dbflow.structure.container.f_2 tempContainertemplateEntityForeignKeyContainer = model.B(model.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
		if (tempContainertemplateEntityForeignKeyContainer != null) {
			if (tempContainertemplateEntityForeignKeyContainer.f("identifier") != null) {
				statement.b(start + 6, tempContainertemplateEntityForeignKeyContainer.f("identifier"));
			} else {
				statement.h(start + 6);
			}
		} else {
			statement.h(start + 6);
		}
	}

	// Copies the container's columns into the content values.
	@Override
	public final void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?> model) {
		// Writes the same six columns as r, under the names returned by each property's K0. Absent
		// strings use putNull, so every key is still present in the ContentValues.
		if (model.f("identifier") != null) {
			contentValues.put(TemplateProperties.identifier.K0(), model.f("identifier"));
		} else {
			contentValues.putNull(TemplateProperties.identifier.K0());
		}
		if (model.f("identifierName") != null) {
			contentValues.put(TemplateProperties.identifierName.K0(), model.f("identifierName"));
		} else {
			contentValues.putNull(TemplateProperties.identifierName.K0());
		}
		contentValues.put(TemplateProperties.isVisible.K0(), model.v("isVisible"));
		contentValues.put(TemplateProperties.orderIndex.K0(), model.m("orderIndex"));
		contentValues.put(TemplateProperties.type.K0(), model.g("type"));
		com.raizlabs.android.dbflow.structure.container.f_2 tempContainertemplateEntityForeignKeyContainer = model.B(model.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
		if (tempContainertemplateEntityForeignKeyContainer != null) {
			if (tempContainertemplateEntityForeignKeyContainer.f("identifier") != null) {
				contentValues.put(TemplateProperties.templateEntityForeignKeyContainerIdentifier.K0(), tempContainertemplateEntityForeignKeyContainer.f("identifier"));
			} else {
				contentValues.putNull(TemplateProperties.templateEntityForeignKeyContainerIdentifier.K0());
			}
		} else {
			// Without a template container, the null goes under the literal column name instead of
			// a name taken from K0.
			contentValues.putNull("`templateEntityForeignKeyContainer_identifier`");
		}
	}

	// True if a row with the container's primary key exists.
	@Override
	public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?>  model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
		// Reuses C(model) as the filter, so the check depends only on identifier. It returns true
		// only when D yields a value above zero.
		return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ContentType.class).W(C(model)).D(wrapper) > 0;
	}

	// Condition matching the container's primary key.
	@Override
	public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?>  model) {
		// Starts from the clause v1 returns and adds the single condition p0 builds from the
		// container's identifier; a null identifier is passed as it is.
		com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
		clause.s1(TemplateProperties.identifier.p0(model.f("identifier")));
		return clause;
	}

	// Fills the container from the cursor's current row.
	@Override
	public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?>  model) {
		// getColumnIndex gives -1 when the cursor lacks a column. A missing column or SQL NULL
		// both call S on the key; otherwise the typed cursor value is stored under it. The same
		// pattern repeats for each column.
		int indexidentifier = cursor.getColumnIndex("identifier");
		if (indexidentifier != -1 && !cursor.isNull(indexidentifier)) {
			model.i("identifier", cursor.getString(indexidentifier));
		} else {
			model.S("identifier");
		}
		int indexidentifierName = cursor.getColumnIndex("identifierName");
		if (indexidentifierName != -1 && !cursor.isNull(indexidentifierName)) {
			model.i("identifierName", cursor.getString(indexidentifierName));
		} else {
			model.S("identifierName");
		}
		int indexisVisible = cursor.getColumnIndex("isVisible");
		if (indexisVisible != -1 && !cursor.isNull(indexisVisible)) {
			// isVisible is stored as the raw int from the cursor, not converted to a boolean here.
			model.i("isVisible", cursor.getInt(indexisVisible));
		} else {
			model.S("isVisible");
		}
		int indexorderIndex = cursor.getColumnIndex("orderIndex");
		if (indexorderIndex != -1 && !cursor.isNull(indexorderIndex)) {
			model.i("orderIndex", cursor.getShort(indexorderIndex));
		} else {
			model.S("orderIndex");
		}
		int indextype = cursor.getColumnIndex("type");
		if (indextype != -1 && !cursor.isNull(indextype)) {
			model.i("type", cursor.getInt(indextype));
		} else {
			model.S("type");
		}
		// The flattened key column is rebuilt into a new TemplateEntity container that holds only
		// identifier. No other TemplateEntity columns are read here.
		int indextemplateEntityForeignKeyContainer_identifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
		if (indextemplateEntityForeignKeyContainer_identifier != -1 && !cursor.isNull(indextemplateEntityForeignKeyContainer_identifier)) {
			com.raizlabs.android.dbflow.structure.container.b_2 tempContainertemplateEntityForeignKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(TemplateEntity.class);
			tempContainertemplateEntityForeignKeyContainer.i("identifier", cursor.getString(indextemplateEntityForeignKeyContainer_identifier));
			model.i("templateEntityForeignKeyContainer", tempContainertemplateEntityForeignKeyContainer);
		} else {
			model.S("templateEntityForeignKeyContainer");
		}
	}

	// Builds a foreign key container holding the model's primary key.
	@Override
	public final com.raizlabs.android.dbflow.structure.container.b_2<ContentType> Z(ContentType model) {
		// Only identifier is copied, so the resulting container can locate the row but carries no
		// other ContentType fields.
		com.raizlabs.android.dbflow.structure.container.b_2<ContentType> foreignKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<ContentType>(ContentType.class);
		foreignKeyContainer.O(TemplateProperties.identifier, model.identifier);
		return foreignKeyContainer;
	}

	// Builds a model from the container's values.
	@Override
	public final ContentType a0(com.raizlabs.android.dbflow.structure.container.f_2<ContentType, ?> foreignKeyContainer) {
		// Container keys map to differently named fields: isVisible goes to visible, orderIndex to
		// priority and type to version.
		ContentType model = new ContentType();
		model.identifier = foreignKeyContainer.f("identifier");
		model.identifierName = foreignKeyContainer.f("identifierName");
		model.visible = foreignKeyContainer.v("isVisible");
		model.priority = foreignKeyContainer.m("orderIndex");
		model.version = foreignKeyContainer.g("type");
		a_2 tempTemplatetemplateEntityForeignKeyContainer = foreignKeyContainer.B(foreignKeyContainer.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
		// installation is assigned only when B yields a template container; otherwise it keeps
		// whatever value new ContentType() gave it.
		if (tempTemplatetemplateEntityForeignKeyContainer != null) {
			model.installation = new com.raizlabs.android.dbflow.structure.container.b_2<>(tempTemplatetemplateEntityForeignKeyContainer);
		}
		return model;
	}
}
