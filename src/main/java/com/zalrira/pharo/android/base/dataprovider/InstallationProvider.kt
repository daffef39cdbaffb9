/*
 * Looks up the single StoredPlan row whose installation identifier column equals the given id,
 * using a DBFlow query; querySingle yields null when no row matches.
 */
package com.zalrira.pharo.android.base.dataprovider

import com.zalrira.pharo.android.base.model.db.ContractColumns
import com.zalrira.pharo.android.base.model.db.StoredPlan
import com.raizlabs.android.dbflow.sql.language.SQLite

object InstallationProvider {
    fun findByInstallationId(installationId: String): StoredPlan? = SQLite
        .select()
        .from(StoredPlan::class.java)
        .where(ContractColumns.installationIdentifier.eq(installationId))
        .querySingle()
}
