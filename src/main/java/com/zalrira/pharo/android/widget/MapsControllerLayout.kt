/*
 * A RelativeLayout strip that pages through a list of map content items, showing the selected
 * map's title, previous/next arrows and a dot page indicator, plus center-POI, routes and
 * my-position buttons whose clicks run lambdas supplied by the caller. The constructors inflate
 * and bind the child views, and setMaps then loads the list and selects its first item. selectMap,
 * selectMapForBeacon and the arrow clicks each move currentIndex and then refresh the title,
 * arrows and indicator in the same order. Each change of selection posts a MapSelectedEvent on the
 * EventBus, and a tap on the title or indicator posts a MapsListEvent with the whole list and the
 * current item.
 */
package com.zalrira.pharo.android.widget

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.base.model.db.ContentItem
import com.zalrira.pharo.android.base.model.db.Visit
import com.zalrira.pharo.android.service.location.MyLocationManager
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.CollectionUtils
import com.pelvaren.core.events.Event
import com.pelvaren.core.events.EventBus

class MapsControllerLayout : RelativeLayout, View.OnClickListener {

    private var titleView: TextView? = null
    private var prevButton: ImageButton? = null
    private var centerPoiButton: ImageButton? = null
    private var showRoutesButton: ImageButton? = null
    private var myPositionButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var pageIndicator: InkPageIndicator? = null

    /**
     * Position of the shown map in maps; while maps is non-empty it stays between 0 and maps.size
     * - 1, and setMaps resets it to 0.
     */
    private var currentIndex = 0

    private var maps: List<ContentItem> = emptyList()

    /**
     * Replaces the list and selects its first entry. For an empty list, the view removes itself
     * from a ViewGroup parent if it has one; otherwise it clears the title, hides the arrows and
     * indicator, and detaches the click listeners.
     */
    fun setMaps(maps: List<ContentItem>) {
        this.maps = maps
        currentIndex = 0
        val hasMaps = CollectionUtils.isNotEmpty(maps)
        if (hasMaps) {
            val currentItem = maps[0]
            titleView!!.text = currentItem.title
            updatePrevButton()
            updateNextButton()
            pageIndicator!!.setPageCount(maps.size)
            updatePageIndicator()
            // With a single map there is only one page, so the dots are hidden: 3 maps gives
            // VISIBLE, 1 map gives GONE.
            pageIndicator!!.visibility = if (maps.size > 1) View.VISIBLE else View.GONE
            pageIndicator!!.invalidate()
            // Title and indicator taps are wired only when AccessibilityUtils reports
            // accessibility off, so only then can those taps open the maps list.
            if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
                titleView!!.setOnClickListener(this)
                pageIndicator!!.setOnClickListener(this)
            }
            prevButton!!.setOnClickListener(this)
            nextButton!!.setOnClickListener(this)
            // Posts the initial selection, so subscribers learn about item 0 without waiting for
            // user input.
            EventBus.post(MapSelectedEvent.create(currentItem))
        } else {
            val parent  = parent
            if(parent != null && parent is ViewGroup){
                parent.removeView(this)
            }else{
                titleView!!.text = null
                prevButton!!.visibility = View.GONE
                nextButton!!.visibility = View.GONE
                pageIndicator!!.setPageCount(0)
                pageIndicator!!.visibility = View.GONE
                titleView!!.setOnClickListener(null)
                pageIndicator!!.setOnClickListener(null)
                prevButton!!.setOnClickListener(null)
                nextButton!!.setOnClickListener(null)
            }
        }
    }

    /**
     * Null when no maps are loaded; otherwise the item at currentIndex.
     */
    val currentMap: ContentItem?
        get() = if (CollectionUtils.isNotEmpty(maps)) maps[currentIndex] else null

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context, attrs)
    }

    /**
     * Inflates with this view as the attach root, so the layout's children become children of this
     * RelativeLayout and findViewById can reach them. The as casts fail if a required id is
     * missing from the layout; only my_position may be absent.
     */
    private fun initViews(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_maps_controller, this, true)
        titleView = findViewById<View>(R.id.mapscontrollerlayout_title) as TextView
        prevButton = findViewById<View>(R.id.mapscontrollerlayout_prev_button) as ImageButton
        centerPoiButton = findViewById<View>(R.id.center_poi) as ImageButton
        showRoutesButton = findViewById<View>(R.id.show_routes) as ImageButton
        // optional in the layout, so it may stay null
        myPositionButton = findViewById(R.id.my_position)
        nextButton = findViewById<View>(R.id.mapscontrollerlayout_next_button) as ImageButton
        pageIndicator = findViewById<View>(R.id.mapscontrollerlayout_pageindicator) as InkPageIndicator
        val paddingSize = resources.getDimensionPixelSize(R.dimen.mapscontrollerlayout_padding_vertical)
        setPadding(0, paddingSize, 0, paddingSize)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.palette_color_medium))
        minimumHeight = resources.getDimensionPixelSize(R.dimen.mapscontrollerlayout_height)
        // ViewCompat sets the elevation in a way that works across API levels.
        ViewCompat.setElevation(this, resources.getDimension(R.dimen.mapscontrollerlayout_elevation))
        // keeps this container itself out of accessibility services
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (isInEditMode) return
    }

    /**
     * These visibility setters use safe calls, so they do nothing if the button was not found.
     */
    fun setCenterPoiVisible(visible: Boolean) {
        centerPoiButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMyPositionVisible(visible: Boolean) {
        myPositionButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setShowRoutesVisible(visible: Boolean) {
        showRoutesButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Finds the beacon's mission in maps through indexOf, which compares with equals. Returns true
     * only when the mission is found and is not already selected. An empty list, an unknown
     * mission or the current map gives false and posts nothing.
     */
    fun selectMapForBeacon(beacon: Visit): Boolean {
        if (CollectionUtils.isNotEmpty(maps)) {
            val map = beacon.mission
            val index = maps.indexOf(map)
            if(index != -1 && index != currentIndex) {
                currentIndex = index
                titleView!!.text = map!!.title
                updatePrevButton()
                updateNextButton()
                updatePageIndicator()
                EventBus.post(MapSelectedEvent.create(map))
                return true
            }
        }
        return false
    }

    /**
     * Works like selectMapForBeacon, but without a result; selecting the map that is already
     * current does nothing and posts no event.
     */
    fun selectMap(map: ContentItem) {
        if (CollectionUtils.isNotEmpty(maps)) {
            val index = maps.indexOf(map)
            if(index > -1 && index < maps.size && index != currentIndex) {
                currentIndex = index
                titleView!!.text = map.title
                updatePrevButton()
                updateNextButton()
                updatePageIndicator()
                EventBus.post(MapSelectedEvent.create(map))
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. With 3 maps at index 2, next does nothing, while prev
     * moves to index 1, shows both arrows and posts that map.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (R.id.mapscontrollerlayout_prev_button == id) {
            // At the first map, prev is a no-op, so the index never goes below 0.
            if (currentIndex != 0) {
                currentIndex--
                val map = maps[currentIndex]
                titleView!!.text = map.title
                updatePrevButton()
                updateNextButton()
                updatePageIndicator()
                EventBus.post(MapSelectedEvent.create(map))
            }
        } else if (R.id.mapscontrollerlayout_next_button == id) {
            // Stops at the last index, so maps[currentIndex] stays in range.
            if (CollectionUtils.isNotEmpty(maps) && currentIndex != maps.size - 1) {
                currentIndex++
                val map = maps[currentIndex]
                titleView!!.text = map.title
                updatePrevButton()
                updateNextButton()
                updatePageIndicator()
                EventBus.post(MapSelectedEvent.create(map))
            }
        } else if (R.id.mapscontrollerlayout_title == id || R.id.mapscontrollerlayout_pageindicator == id) {
            // Reaches this branch only through listeners that setMaps attaches for a non-empty
            // list, so maps[currentIndex] exists here.
            EventBus.post(MapsListEvent.create(maps, maps[currentIndex]))
        }
    }

    /**
     * Next is shown only when there are at least two maps and the current one is not the last:
     * with 3 maps, index 1 gives VISIBLE and index 2 gives GONE.
     */
    private fun updateNextButton() {
        nextButton!!.visibility =
                if (CollectionUtils.isNotEmpty(maps)) if (maps.size > 1) if (currentIndex != maps.size - 1) View.VISIBLE else View.GONE else View.GONE else View.GONE
    }

    private fun updatePageIndicator() {
        pageIndicator!!.setSelectedPage(currentIndex)
    }

    /**
     * Mirrors updateNextButton: prev is shown only when there are at least two maps and the
     * current index is not 0.
     */
    private fun updatePrevButton() {
        prevButton!!.visibility = if (CollectionUtils.isNotEmpty(maps)) {
            if (maps.size > 1) if (currentIndex != 0) View.VISIBLE else View.GONE else View.GONE
        } else {
            View.GONE
        }
    }

    /**
     * A long press on the center-POI button calls toggle on the MyLocationManager instance and
     * shows a short toast with the value it returns; the long press counts as consumed.
     */
    fun enableCenterPoiLongClick() {
        centerPoiButton?.setOnLongClickListener { v ->
            Toast.makeText(v.context, "Demo mode " + MyLocationManager.getOrCreate(v.context).toggle(), Toast.LENGTH_SHORT).show()
            true
        }
    }

    /**
     * Each call replaces the button's click listener with the given action; it does nothing when
     * the button is null.
     */
    fun setCenterPoiAction(action:()->Unit){
        centerPoiButton?.setOnClickListener { action() }
    }

    fun setMyPositionAction(action:()->Unit){
        myPositionButton?.setOnClickListener { action() }
    }

    fun setShowRouteAction(action:()->Unit){
        showRoutesButton?.setOnClickListener { action() }
    }

    @Event(type = Event.Type.UI)
    class MapSelectedEvent {
        var map: ContentItem? = null
            private set

        companion object {
            fun create(map: ContentItem): MapSelectedEvent {
                val out = MapSelectedEvent()
                out.map = map
                return out
            }
        }
    }


    @Event(type = Event.Type.UI)
    class MapsListEvent {
        var maps = emptyList<ContentItem>()
            private set
        var currentMap: ContentItem? = null
            private set

        companion object {
            fun create(maps: List<ContentItem>, currentMap: ContentItem): MapsListEvent {
                val out = MapsListEvent()
                out.maps = maps
                out.currentMap = currentMap
                return out
            }
        }
    }
}
