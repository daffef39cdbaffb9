/*
 * Converts between RouteItem objects, key-value containers of their columns, and rows of the
 * TranslationStep table. The constructor registers each container key with its Java type; f, v, n
 * and r copy a container's name, description, locale and the id of its LocalizedPoint step into
 * ContentValues or statement positions, with f and n also writing _id first. F fills a container
 * from a cursor row, Z and a0 convert between a RouteItem and a container, and z with C checks for
 * an existing row by _id.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class TranslationStepAdapter2 extends g_2<RouteItem> {

	public TranslationStepAdapter2(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
		super(databaseHolder);
		// These keys must match the ones read in v, r, F and a0; "step" is held as a nested
		// container rather than a plain value.
		h.put("_id", long.class);
		h.put("name", String.class);
		h.put("description", String.class);
		h.put("locale", String.class);
		h.put("step", com.raizlabs.android.dbflow.structure.container.b_2.class);
	}

	@Override
	public final void f(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model) {
		contentValues.put(StepProperties.idProperty.K0(), model.A("_id"));
		v(contentValues, model);
	}

	@Override
	public final void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model) {
		String refnameString = model.f("name");
		if (refnameString != null) {
			contentValues.put(StepProperties.nameProperty.K0(), refnameString);
		} else {
			contentValues.putNull(StepProperties.nameProperty.K0());
		}

		String refdescriptionString = model.f("description");
		if (refdescriptionString != null) {
			contentValues.put(StepProperties.descriptionProperty.K0(), refdescriptionString);
		} else {
			contentValues.putNull(StepProperties.descriptionProperty.K0());
		}

		String reflocaleString = model.f("locale");
		if (reflocaleString != null) {
			contentValues.put(StepProperties.localeProperty.K0(), reflocaleString);
		} else {
			contentValues.putNull(StepProperties.localeProperty.K0());
		}

		// The value under "step" is passed to B with LocalizedPoint.class; only a non-null result
		// contributes its "id" entry as step_id, otherwise the column is set to null under its
		// literal quoted name.
		com.raizlabs.android.dbflow.structure.container.f_2 rawStepMap = model.B(model.getValue("step"), LocalizedPoint.class);
		if (rawStepMap != null) {
			String refidString = rawStepMap.f("id");
			if (refidString != null) {
				contentValues.put(StepProperties.stepIdProperty.K0(), refidString);
			} else {
				contentValues.putNull(StepProperties.stepIdProperty.K0());
			}

		} else {
			contentValues.putNull("`step_id`");
		}
	}

	@Override
	public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model) {
		// _id takes position 1 and r is called with start 1, so name, description, locale and step
		// id follow at positions 2 to 5.
		databaseStatement.e(1, model.A("_id"));
		r(databaseStatement, model, 1);
	}

	@Override
	public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model, int start) {

		String refnameString = model.f("name");
		if (refnameString != null) {
			databaseStatement.b(start + 1, refnameString);
		} else {
			databaseStatement.h(start + 1);
		}

		String refdescriptionString = model.f("description");
		if (refdescriptionString != null) {
			databaseStatement.b(start + 2, refdescriptionString);
		} else {
			databaseStatement.h(start + 2);
		}

		String reflocaleString = model.f("locale");
		if (reflocaleString != null) {
			databaseStatement.b(start + 3, reflocaleString);
		} else {
			databaseStatement.h(start + 3);
		}

		com.raizlabs.android.dbflow.structure.container.f_2 rawStepMap = model.B(model.getValue("step"), LocalizedPoint.class);
		if (rawStepMap != null) {
			String refidString = rawStepMap.f("id");
			if (refidString != null) {
				databaseStatement.b(start + 4, refidString);
			} else {
				databaseStatement.h(start + 4);
			}

		} else {
			databaseStatement.h(start + 4);
		}
	}

	@Override
	public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
		// An _id of 0 or below returns false without running a query; for example, a container
		// whose _id is 0 is never looked up.
		return model.A("_id") > 0 && new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(RouteItem.class).W(C(model)).D(wrapper) > 0;
	}

	@Override
	public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model) {
		com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
		// Rows are matched on _id alone.
		clause.s1(StepProperties.idProperty.q(model.A("_id")));
		return clause;
	}

	@Override
	public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model) {
		int index_id = cursor.getColumnIndex("_id");
		if (index_id != -1 && !cursor.isNull(index_id)) {
			// Each column that is missing or NULL calls S with its key, while present columns are
			// stored with i under the same key.
			model.i("_id", cursor.getLong(index_id));
		} else {
			model.S("_id");
		}

		int index_name = cursor.getColumnIndex("name");
		if (index_name != -1 && !cursor.isNull(index_name)) {
			model.i("name", cursor.getString(index_name));
		} else {
			model.S("name");
		}

		int index_description = cursor.getColumnIndex("description");
		if (index_description != -1 && !cursor.isNull(index_description)) {
			model.i("description", cursor.getString(index_description));
		} else {
			model.S("description");
		}

		int index_locale = cursor.getColumnIndex("locale");
		if (index_locale != -1 && !cursor.isNull(index_locale)) {
			model.i("locale", cursor.getString(index_locale));
		} else {
			model.S("locale");
		}

		int index_step_id = cursor.getColumnIndex("step_id");
		if (index_step_id != -1 && !cursor.isNull(index_step_id)) {
			// step_id is rebuilt as a LocalizedPoint container holding only its "id", the entry
			// that v and r read back after B.
			com.raizlabs.android.dbflow.structure.container.b_2 targetTranslation = new com.raizlabs.android.dbflow.structure.container.b_2<>(LocalizedPoint.class);
			targetTranslation.i("id", cursor.getString(index_step_id));
			model.i("step", targetTranslation);
		} else {
			model.S("step");
		}
	}

	@Override
	public final com.raizlabs.android.dbflow.structure.container.b_2<RouteItem> Z(RouteItem model) {
		com.raizlabs.android.dbflow.structure.container.b_2<RouteItem> containerModel = new com.raizlabs.android.dbflow.structure.container.b_2<RouteItem>(RouteItem.class);
		// Only the id is copied into the container; name, description, locale and step stay unset.
		containerModel.O(StepProperties.idProperty, model.getId());
		return containerModel;
	}

	@Override
	public final RouteItem a0(com.raizlabs.android.dbflow.structure.container.f_2<RouteItem, ?> model) {
		RouteItem route = new RouteItem();
		route.setId(model.A("_id"));
		route.setName(model.f("name"));
		route.setDescription(model.f("description"));
		// The "locale" entry is passed to setNotes, so the RouteItem holds it as its notes.
		route.setNotes(model.f("locale"));

		a_2 step = model.B(model.getValue("step"), LocalizedPoint.class);
		// The step container is wrapped in a new b_2 only when B returns non-null; otherwise
		// routePointContainer keeps the value the new RouteItem starts with.
		if (step != null)
			route.routePointContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(step);

		return route;
	}

	@Override
	public final Class<RouteItem> B() {
		return RouteItem.class;
	}

	@Override
	public final String l() {
		return "`TranslationStep`";
	}

}
