/*
 * Lists an organization's installations grouped by section, with an optional search, and acts as
 * the root of its task. Creation clears beacon and current-content state, then builds both
 * adapters from OrganizationContentController.settings. One RecyclerView switches between the
 * sectioned adapter and a filterable search adapter as the query changes. Tapping an installation,
 * directly or from the info bottom sheet, posts a NetworkModelEvent. A matching NetworkEvent then
 * logs analytics, opens SyncActivity and closes this screen.
 */
package com.zalrira.pharo.android.app.organization

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.app.SyncActivity
import com.zalrira.pharo.android.app.organization.adapter.InstallationSearchAdapter
import com.zalrira.pharo.android.app.organization.adapter.SectionedInstallationAdapter
import com.zalrira.pharo.android.base.activity.BaseActivity
import com.zalrira.pharo.android.base.dataprovider.OrganizationContentController
import com.zalrira.pharo.android.base.events.data.NetworkEvent
import com.zalrira.pharo.android.base.events.data.NetworkModelEvent
import com.zalrira.pharo.android.base.model.network.AppConfiguration
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.rx.annotations.Produce
import app.ui.binding.OrganizationBinding
import app.organization.AppSetting
import app.organization.Installations
import app.organization.Organization
import app.organization.OrganizationSection

class OrganizationActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /* ---------- View Binding ---------- */
    private lateinit var binding: OrganizationBinding

    /* ---------- Adapters ---------- */
    var adapter: SectionedInstallationAdapter? = null
    private var searchAdapter: InstallationSearchAdapter? = null

    /* ---------- Data ---------- */
    private var installations: List<Installations> = emptyList()

    companion object Launcher {

        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, OrganizationActivity::class.java))
            // finishAffinity closes the caller and every activity below it with the same affinity,
            // so this screen becomes the only one left in the task.
            activity.finishAffinity()
        }

    }

    /* ---------- Life‑cycle ---------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrganizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Runs before the settings are read, so no beacon monitor or selected content from an
        // earlier installation survives.
        clearSessionData()
        val settings: AppSetting? = OrganizationContentController.settings
        val organization: Organization? = settings?.organization

        /* ---- dataset di ricerca ---- */
        installations = organization?.installations.orEmpty()
        // The search adapter gets its own mutable copy, so filtering never changes the
        // installations field.
        searchAdapter = InstallationSearchAdapter(
            this,
            installations.toMutableList(),
            ::onInfoClicked
        )

        /* ---- titolo toolbar ---- */
        supportActionBar?.title = organization?.title?.value

        /* ---- RecyclerView organice ---- */
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // A null organization gives an empty map, which leaves an empty sectioned list.
        val sectionMap: Map<OrganizationSection, List<Installations>> =
            organization?.groupInstallationsBySection().orEmpty()
        adapter = SectionedInstallationAdapter(
            sectionMap,
            ::onItemClicked,
            ::onInfoClicked
        )
        binding.recycler.adapter = adapter

        /* ---- SearchView ---- */
        binding.searchView.isVisible = organization?.searchAvailable == true
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.queryHint =
            LocalizationHelper.getLocalizedString(R.string.contents_tab_title)
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()
        // Because && short-circuits, presenter 2 is not requested if 4 is refused. Detach releases
        // both anyway.
        mIsPresenterAvailable =
            requestPresenter(4) && requestPresenter(2)
    }

    /**
     * Resume is a no-op here, so the base implementation is skipped.
     */
    override fun onPresenterRequesterResumed() = Unit

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()
        releasePresenter(4)
        releasePresenter(2)
    }

    /* ---------- Funzioni Utility ---------- */
    private fun clearSessionData() {
        ItCBaseApplication.getInstance().releaseBeaconMonitor()
        ItCBaseApplication.getInstance().clearCurrentContent()
    }

    /**
     * The event targets this class, and onConsume below reacts to NetworkEvents aimed at the same
     * class. A null title becomes "".
     */
    fun onItemClicked(installations: Installations) {
        EventBus.post(
            NetworkModelEvent(OrganizationActivity::class.java).apply {
                networkModel = AppConfiguration().apply {
                    recordId       = installations.id
                    identifierName = installations.title?.value.orEmpty()
                }
            }
        )
    }

    /**
     * The sheet gets onItemClicked, so choosing from it takes the same path as tapping the row.
     */
    private fun onInfoClicked(inst: Installations) {
        InstallationDetailBottomSheet.show(
            inst,
            ::onItemClicked,
            supportFragmentManager
        )
    }

    /* ---------- Search handling ---------- */
    override fun onQueryTextSubmit(query: String?): Boolean {
        applyQuery(query)
        // Returning false lets SearchView run its default submit action after filtering, while
        // change events are reported as handled.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        applyQuery(newText)
        return true
    }

    private fun applyQuery(query: String?) {
        // A null or empty query restores the sectioned list and clears focus 100 ms later on the
        // main thread.
        if (query.isNullOrEmpty()) {
            binding.recycler.adapter = adapter
                Handler(Looper.getMainLooper()).postDelayed(
                    { binding.searchView.clearFocus() }, 100)
        } else {
            // The adapter is swapped only when leaving the sectioned view. Typing "ab" swaps on
            // "a", and "b" only refilters the adapter that is already attached.
            if (binding.recycler.adapter is SectionedInstallationAdapter)
                binding.recycler.adapter = searchAdapter
            searchAdapter?.filter?.filter(query)
        }
    }

    /* ---------- Event bus ---------- */
    @Produce
    fun onConsume(event: NetworkEvent) {
        // The stored installation id becomes an analytics user property before the installation
        // name is logged and passed as SyncActivity's title. The screen then finishes after its
        // exit transition.
        if (event.isFor(OrganizationActivity::class.java)) {
            AnalyticsTracker.setUserProperty2(
                this, "installation_id",
                Preferences.getInstallationId()
            )
            AnalyticsTracker.logInstallation(this, event.network.identifierName)
            SyncActivity.startWithTitle(this, event.network.identifierName)
            androidx.core.app.ActivityCompat.finishAfterTransition(this)
        }
    }
}
