/*
 * Shows a vertical list built from one WrapperBase, which start() places in a companion field just
 * before launching the activity. onCreate reads that field, so start must run before the activity
 * is created; if it is null the screen stays empty. Presenters 2 and -1 are held from attach to
 * detach. Item-view events for this class post a ContentDetailRequestEvent carrying the item's
 * session token, and ContentDetailOpenEvent for this class opens ContentDetailActivity with
 * request code 900.
 */
package com.zalrira.pharo.android.app.contentexploration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrira.pharo.android.app.ContentDetailActivity
import com.zalrira.pharo.android.base.activity.BaseActivity
import com.zalrira.pharo.android.base.model.wrapper.WrapperBase
import com.zalrira.pharo.android.widget.ContentItemHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.rx.annotations.Produce
import app.ui.binding.ExplorationDetailBinding
import sessiondata.ContentDetailOpenEvent
import sessiondata.ContentDetailRequestEvent
import exploration.adapter.ExplorationAdapter

class DetailExplorationActivity : BaseActivity() {
    /*
     ############################ Fields ############################
     */
    private lateinit var binding: ExplorationDetailBinding

    /*
     ############################ Companion ############################
     */
    companion object Launcher {
        // Content shown by the next started activity
        private var pendingContent: WrapperBase? = null

        /**
         * The field is shared by every instance and is not cleared here. A second call before the
         * first activity is created overwrites it, and a recreated activity reads the same value
         * again.
         */
        fun start(context: Context, objects: WrapperBase) {
            pendingContent = objects
            val intent = Intent(context, DetailExplorationActivity::class.java)
            context.startActivity(intent)
        }
    }

    /*
     ############################ Overrides ############################
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExplorationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no pending content the layout stays inflated, but the recycler, toolbar and title
        // are all left unset.
        val content = pendingContent ?: return
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = ExplorationAdapter(content)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = content.getTitle()
    }

    override fun onBackPressed() {
        // Back only finishes this activity and does not call super.
        finish()
    }

    override fun onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated()
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()
        // && short-circuits, so presenter -1 is not requested when 2 is refused. Detach still
        // releases both.
        mIsPresenterAvailable = requestPresenter(2) && requestPresenter(-1)
    }

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()
        mIsPresenterAvailable = false
        releasePresenter(2)
        releasePresenter(-1)
    }

    @Produce
    fun onConsumeEvent(event: ContentDetailOpenEvent) {
        // isFor drops events aimed at other classes. The detail screen starts with a null second
        // argument, and request code 900 identifies its result.
        if (event.isFor(DetailExplorationActivity::class.java)) {
            ContentDetailActivity.startForResult(this, null, 900)
        }
    }

    @Produce
    fun onConsumeEvent(event: ContentItemHelper.ItemViewEvent) {
        if (event.isFor(DetailExplorationActivity::class.java)) {
            // The request names this class, the key string and String as the expected type, and
            // passes the tapped item's sessionToken as the value.
            EventBus.post(ContentDetailRequestEvent.newInstance(
                DetailExplorationActivity::class.java,
                        "Session.Key.ContentIdentifier",
                        event.content.sessionToken,
                        String::class.java))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen the same way as back.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
