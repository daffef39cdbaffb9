/*
 * Maps SupportedLanguage models to and from the SupportedLanguage table, whose rows are keyed by
 * locale together with the identifier of a ContentDetail installation. Writes go two ways,
 * positional statement values through r and n, and ContentValues through v and f; both store
 * active under isDefault, convert onlineDate through dateConverter and take the installation
 * identifier from the model's container. F reads rows back, C builds the key clause that z queries
 * with, and the remaining overrides supply the class, table name, SQL text and property lookups
 * from SystemVersionProperties.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

import java.util.Date;

public final class SupportedLanguageAdapter extends h_2<SupportedLanguage> {

	private final v3.DateConverter dateConverter;

	public SupportedLanguageAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition_, com.raizlabs.android.dbflow.config.b_2 databaseHolder_) {
		super(databaseHolder_);
		// The Date converter registered with the database definition is fetched once and cast to
		// v3.DateConverter; every date read or written in this adapter goes through it.
		dateConverter = (v3.DateConverter) databaseDefinition_.getTypeConverterForClass(Date.class);
	}

	@Override
	public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, SupportedLanguage model, int start) {

		// Positions start + 1 to start + 5 follow the column order of the INSERT text in Z and e0:
		// isDefault, locale, onlineDate, onlineVersion, then the installation identifier; n passes
		// start 0, so the values land on positions 1 to 5.
		databaseStatement.e(start + 1, model.active ? 1L : 0L);
		if (model.locale != null) {
			databaseStatement.b(start + 2, model.locale);
		} else {
			databaseStatement.h(start + 2);
		}

		Date date = model.onlineDate;
		Long refonlineDate = null;
		// A null onlineDate skips the converter and sends position start + 3 to h instead.
		if (date != null) {
			refonlineDate = dateConverter.a(date);
		}

		if (refonlineDate != null) {
			databaseStatement.e(start + 3, refonlineDate);
		} else {
			databaseStatement.h(start + 3);
		}

		databaseStatement.e(start + 4, model.onlineVersion);

		com.raizlabs.android.dbflow.structure.container.h_2 installationForeignKeyContainer = model.installationContainer;
		// The identifier column gets the container's "identifier" entry; a missing container and a
		// container without that entry both take the h branch.
		if (installationForeignKeyContainer != null) {
			if (installationForeignKeyContainer.f("identifier") != null) {
				databaseStatement.b(start + 5, model.installationContainer.f("identifier"));
			} else {
				databaseStatement.h(start + 5);
			}
		} else {
			databaseStatement.h(start + 5);
		}
	}

	@Override
	public final void v(ContentValues contentValues, SupportedLanguage model) {
		contentValues.put(SystemVersionProperties.isDefault.K0(), model.active ? 1 : 0);
		if (model.locale != null) {
			contentValues.put(SystemVersionProperties.locale.K0(), model.locale);
		} else {
			contentValues.putNull(SystemVersionProperties.locale.K0());
		}

		Date date = model.onlineDate;
		Long refonlineDate = null;
		if (date != null) {
			refonlineDate = dateConverter.a(date);
		}
		if (refonlineDate != null) {
			contentValues.put(SystemVersionProperties.onlineDate.K0(), refonlineDate);
		} else contentValues.putNull(SystemVersionProperties.onlineDate.K0());


		contentValues.put(SystemVersionProperties.onlineVersion.K0(), model.onlineVersion);

		com.raizlabs.android.dbflow.structure.container.h_2 installationForeignKeyContainer = model.installationContainer;
		if (installationForeignKeyContainer != null) {
			if (installationForeignKeyContainer.f("identifier") != null) {
				contentValues.put(SystemVersionProperties.installationForeignKeyContainer_identifier.K0(), model.installationContainer.f("identifier"));
			} else {
				contentValues.putNull(SystemVersionProperties.installationForeignKeyContainer_identifier.K0());
			}
		} else {
			// With no container the key is written literally as the quoted column name instead of
			// coming from SystemVersionProperties.
			contentValues.putNull("`installationForeignKeyContainer_identifier`");
		}
	}

	@Override
	public final void f(ContentValues contentValues, SupportedLanguage model) {
		v(contentValues, model);
	}

	@Override
	public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, SupportedLanguage model) {
		r(databaseStatement, model, 0);
	}

	@Override
	public final boolean z(SupportedLanguage model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
		// Returns true only when the value D gives for the query narrowed by C(model) is above
		// zero.
		return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R())
			.c(SupportedLanguage.class)
			.W(C(model)).D(wrapper) > 0;
	}

	@Override
	public final g_2 C(SupportedLanguage model) {
		// The clause covers both parts of the primary key declared in a0, locale and installation
		// identifier; with no container the identifier part is compared against null.
		g_2 clause = g_2.v1();
		clause.s1(SystemVersionProperties.locale.p0(model.locale));
		com.raizlabs.android.dbflow.structure.container.h_2 installationForeignKeyContainer = model.installationContainer;
		if (installationForeignKeyContainer != null) {
			clause.s1(SystemVersionProperties.installationForeignKeyContainer_identifier.p0(installationForeignKeyContainer.f(ApplicationProperties.identifierProperty.n0())));
		} else {
			clause.s1(SystemVersionProperties.installationForeignKeyContainer_identifier.p0(null));
		}
		return clause;
	}

	@Override
	public final void F(Cursor cursor, SupportedLanguage model) {
		int index_isDefault = cursor.getColumnIndex("isDefault");
		if (index_isDefault != -1 && !cursor.isNull(index_isDefault)) {
			// Only a stored 1 reads as true: a stored 2 or 0 gives false, as does a missing or
			// NULL column.
			model.active = cursor.getInt(index_isDefault) == 1;
		} else {
			model.active = false;
		}

		int index_locale = cursor.getColumnIndex("locale");
		if (index_locale != -1 && !cursor.isNull(index_locale)) {
			model.locale = cursor.getString(index_locale);
		} else {
			model.locale = null;
		}

		int index_onlineDate = cursor.getColumnIndex("onlineDate");
		if (index_onlineDate != -1 && !cursor.isNull(index_onlineDate)) {
			model.onlineDate = dateConverter.b(cursor.getLong(index_onlineDate));
		} else {
			model.onlineDate = null;
		}

		int index_onlineVersion = cursor.getColumnIndex("onlineVersion");
		if (index_onlineVersion != -1 && !cursor.isNull(index_onlineVersion)) {
			model.onlineVersion = cursor.getLong(index_onlineVersion);
		} else {
			model.onlineVersion = 0;
		}


		int index_installationForeignKeyContainer_identifier = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
		// This column has no else branch, so when it is missing or NULL installationContainer
		// keeps whatever the model held before; otherwise a fresh container for ContentDetail gets
		// the value under "identifier".
		if (index_installationForeignKeyContainer_identifier != -1 && !cursor.isNull(index_installationForeignKeyContainer_identifier)) {
			com.raizlabs.android.dbflow.structure.container.b_2 installation = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
			installation.i("identifier", cursor.getString(index_installationForeignKeyContainer_identifier));
			model.installationContainer = installation;
		}
	}

	@Override
	public final Class<SupportedLanguage> B() {
		return SupportedLanguage.class;
	}

	@Override
	public final String l() {
		return "`SupportedLanguage`";
	}

	@Override
	public final String Z() {
		return "INSERT INTO `SupportedLanguage`(`isDefault`,`locale`,`onlineDate`,`onlineVersion`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String a0() {
		// The composite primary key allows each locale once per installation identifier, and the
		// foreign key points at the identifier column of the ContentDetail table.
		return "CREATE TABLE IF NOT EXISTS `SupportedLanguage`(`isDefault` INTEGER,`locale` TEXT,`onlineDate` INTEGER,`onlineVersion` INTEGER,`installationForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`locale`,`installationForeignKeyContainer_identifier`), FOREIGN KEY(`installationForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentDetail.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final String e0() {
		return "INSERT INTO `SupportedLanguage`(`isDefault`,`locale`,`onlineDate`,`onlineVersion`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final SupportedLanguage I() {
		return new SupportedLanguage();
	}

	@Override
	public final a_2 i0(String s) {
		return SystemVersionProperties.propertyByColumnName(s);
	}

	@Override
	public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
		return SystemVersionProperties.getAllProperties();
	}

}
