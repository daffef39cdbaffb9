/*
 * Holds one feature row of a plan in the DBFlow database and passes it between Android components
 * as a Parcelable. The row points at its StoredPlan through planRef: bindPlan sets it, and plan
 * reads it back. The secondary constructor fills every column and binds the plan in one step.
 * Parcelling carries only the five column values, so a feature rebuilt from a parcel has no plan
 * reference.
 */
package com.zalrira.pharo.android.base.model.db

import android.os.Parcel
import android.os.Parcelable
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.ForeignKeyAction
import com.raizlabs.android.dbflow.annotation.ForeignKeyReference
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer

@Table(database = AppDatabase::class)
class StoredFeature constructor() : BaseModel(), Parcelable {

    /**
     * Stores the plan's planId in the planRef column. Deleting the plan deletes its features, and
     * saving a feature does not save the plan.
     */
    @ForeignKey(references = arrayOf(ForeignKeyReference(columnName = "planRef", columnType = String::class,
            foreignKeyColumnName = "planId", onDelete = ForeignKeyAction.CASCADE)), saveForeignKeyModel = false)
    var planRef: ForeignKeyContainer<StoredPlan>? = null
    fun bindPlan(plan: StoredPlan) {
        // Wraps the plan in a foreign key container obtained from DBFlow's container adapter for
        // StoredPlan.
        planRef = FlowManager.getContainerAdapter<StoredPlan>(StoredPlan::class.java)
                .toForeignKeyContainer(plan)
    }

    /**
     * Null until bindPlan has run or a loaded row carries a planRef.
     */
    val plan get() = planRef?.model

    @PrimaryKey
    var key: String? = null
    @Column
    var active: Int? = null

    @Column
    var featureId: String? = null
    @Column
    var maxValue: Int? = null
    @Column
    var orderIndex: String? = null


    constructor(key: String?,
                active: Int?,
                featureId: String?,
                maxValue: Int?,
                orderIndex: String?, plan: StoredPlan) : this() {
        this.key = key
        this.active = active
        this.featureId = featureId
        this.maxValue = maxValue
        this.orderIndex = orderIndex
        this.bindPlan(plan)
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one side without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        // readValue with a safe cast lets a null written by writeValue come back as null rather
        // than zero.
        active = parcel.readValue(Int::class.java.classLoader) as? Int
        featureId = parcel.readString()
        maxValue = parcel.readValue(Int::class.java.classLoader) as? Int
        orderIndex = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(active)
        parcel.writeString(featureId)
        parcel.writeValue(maxValue)
        parcel.writeString(orderIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoredFeature> {
        override fun createFromParcel(parcel: Parcel): StoredFeature {
            return StoredFeature(parcel)
        }

        override fun newArray(size: Int): Array<StoredFeature?> {
            return arrayOfNulls(size)
        }
    }

}
