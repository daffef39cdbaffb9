/*
 * Keeps a plan as a DBFlow row tied to an installation, with its features held as a one-to-many
 * child list, and passes it between components as a Parcelable. bindInstallation sets the
 * installation link. getFeatures loads features from the database when none are held. isExpired
 * and isBlocked derive the plan's state from expirationDate, blockWhenExpired and the current
 * time. needsUpdate compares the row with a plan from the network by id and update time.
 */
package com.zalrira.pharo.android.base.model.db

import android.os.Parcel
import android.os.Parcelable
import com.zalrira.pharo.android.base.model.network.Plan
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.ForeignKeyAction
import com.raizlabs.android.dbflow.annotation.ForeignKeyReference
import com.raizlabs.android.dbflow.annotation.OneToMany
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer
import java.util.Date

@Table(database = AppDatabase::class)
class StoredPlan() : BaseModel(), Parcelable {

    /**
     * Stores the installation's identifier in installationRef. Deleting the installation deletes
     * the plan, and saving the plan does not save the installation.
     */
    @ForeignKey(references = arrayOf(ForeignKeyReference(columnName = "installationRef", columnType = String::class,
            foreignKeyColumnName = "identifier", onDelete = ForeignKeyAction.CASCADE)), saveForeignKeyModel = false)
    var installationRef: ForeignKeyContainer<ContentDetail>? = null
    fun bindInstallation(installation: ContentDetail) {
        installationRef = FlowManager.getContainerAdapter<ContentDetail>(ContentDetail::class.java)
                .toForeignKeyContainer(installation)
    }
    val installation get() = installationRef?.model

    @Column
    var blockWhenExpired: Int? = null

    @Column
    var expirationDate: Date? = null

    @Column
    var contractId: String? = null

    @PrimaryKey(autoincrement = false, rowID = false)
    var planId: String? = null

    @JvmField
    var features: List<StoredFeature>? = null

    // Loads the plan's features from the database when none are held yet
    @OneToMany(methods = [OneToMany.Method.ALL], variableName = "features")
    fun getFeatures(): List<StoredFeature>? {
        // A null or an empty list both trigger the query, so a plan with no features queries again
        // on each call.
        if (features.isNullOrEmpty()) {
            features = SQLite
                .select()
                .from(StoredFeature::class.java)
                .where(FeatureProperties.planProperty.eq(planId))
                .queryList()
        }
        return features
    }

    @Column
    var updateDate: Date? = null

    /**
     * A null expirationDate counts as never expiring; otherwise the plan is expired once the date
     * is before the current moment.
     */
    val isExpired: Boolean
        get() {
            expirationDate?.let {
                return it.before(Date())
            }
            return false
        }

    /**
     * Example: expired yesterday with blockWhenExpired 1 gives true; blockWhenExpired 0 or null,
     * or a plan not yet expired, gives false.
     */
    val isBlocked: Boolean
        get() {
            if (isExpired) {
                return blockWhenExpired != null && blockWhenExpired == 1
            }
            return false
        }

    // Dates are parcelled as epoch millis, -1 standing for null
    constructor(parcel: Parcel) : this() {
        blockWhenExpired = parcel.readValue(Int::class.java.classLoader) as? Int
        expirationDate = parcel.readLong().let { if (it == -1L) null else Date(it) }
        contractId = parcel.readString()
        planId = parcel.readString()
        // Uses StoredFeature's CREATOR. A null list written by writeTypedList reads back as null,
        // and the features come back without their plan reference.
        features = parcel.createTypedArrayList(StoredFeature)
        updateDate = parcel.readLong().let { if (it == -1L) null else Date(it) }
    }

    /**
     * installationRef is not parcelled, so the receiving side gets no installation link.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(blockWhenExpired)
        parcel.writeLong(expirationDate?.time ?: -1)
        parcel.writeString(contractId)
        parcel.writeString(planId)
        // Writes the field as held, without calling getFeatures, so features not yet loaded are
        // sent as null.
        parcel.writeTypedList(features)
        parcel.writeLong(updateDate?.time ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoredPlan> {
        override fun createFromParcel(parcel: Parcel): StoredPlan {
            return StoredPlan(parcel)
        }

        override fun newArray(size: Int): Array<StoredPlan?> {
            return arrayOfNulls(size)
        }
    }

    // True when the given plan differs in id or update date
    fun needsUpdate(plan: Plan?): Boolean {
        // Compares ids and update times in milliseconds, null-safe. Example: stored p1 at 1000
        // against network p1 at 2000 gives true. A null plan gives true unless the stored planId
        // and updateDate are both null.
        val needUpdate = planId != plan?.planId || updateDate?.time != plan?.updateDate?.time
        return needUpdate
    }
}
