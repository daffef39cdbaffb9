/*
 * Shows one installation in a bottom sheet that opens fully expanded, with its title, HTML
 * description, header image and an open button that passes the installation to the caller's
 * callback. The installation and callback arrive only through the constructor and are not saved,
 * so a sheet rebuilt from saved state closes itself in onCreate. The show listener expands the
 * sheet, onCreateView inflates the binding, onViewCreated fills the views and sets up the toolbar,
 * and onDestroyView clears the binding, so binding may only be read between those two calls.
 */
package com.zalrira.pharo.android.app.organization

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import app.ui.binding.LayoutOrganizationInstallationDetailBinding
import app.organization.Installations

class InstallationDetailBottomSheet(val installation: Installations, private val onItemClick: (Installations) -> Unit) :
    BottomSheetDialogFragment() {

    /**
     * The fragment manager rebuilds a shown sheet with this constructor, after a rotation or a
     * restart; with no installation to show, that sheet closes at once (onCreate).
     */
    constructor() : this(Installations(null, null, null, null, null, null, null, null), {})

    companion object {
        // Each call builds a new sheet and adds it under the same tag, so two calls show two
        // sheets.
        fun show(installation: Installations, onItemClick: (Installations) -> Unit, fragmentManager: FragmentManager) {
            val fragment = InstallationDetailBottomSheet(installation, onItemClick)
            fragment.show(fragmentManager, "InstallationDetailBottomSheet")
        }
    }

    /**
     * Runs from the show listener, once the dialog has its sheet container; the !! throws if the
     * Material container id is not found.
     */
    private fun expandSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Set the peek height to the height of the display.
        // This will make the Bottom Sheet full screen when shown.
        val displayMetrics = Resources.getSystem().displayMetrics
        // System display metrics give the full screen height, e.g. 2400 px on a 1080×2400 display,
        // so even the collapsed state covers the screen.
        behavior.peekHeight = displayMetrics.heightPixels
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /* ───────────────────────── ViewBinding (view-scoped) ───────────────────── */
    private var _binding: LayoutOrganizationInstallationDetailBinding? = null
    private val binding get() = _binding!!

    /* ────────────────────────────  Lifecycle hooks  ───────────────────────── */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first show passes null here, so only a sheet rebuilt by the fragment manager is
        // dismissed.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion waits for the show event; the listener runs again each time this dialog is
        // shown.
        dialog.setOnShowListener { dialogInterface ->
            expandSheet(dialogInterface)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate through ViewBinding – safer than findViewById
        _binding = LayoutOrganizationInstallationDetailBinding.inflate(inflater, container, false)

        /* setup logic lives in onViewCreated – here we only return the root view. */
        return binding.root
    }

    // Clean up to avoid leaking the view binding instance
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes through the dialog and returns false; any other item goes to the default
        // handling.
        return if (item.itemId == com.zalrira.pharo.android.R.id.close) {
            dialog?.dismiss()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        binding.openButton.text = LocalizationHelper.getLocalizedString(com.zalrira.pharo.android.R.string.common_open)
        // A missing title gives empty text here, while the collapsing toolbar below receives null.
        binding.title.text = installation.title?.getText() ?: ""
        binding.description.setHtmlText(installation.description?.getText() ?: "")
        binding.collapsingToolbar.title = installation.title?.getText()

        // The open button only reports the installation; this sheet does not dismiss itself on
        // that click.
        binding.openButton.setOnClickListener(::notifyItemClicked)

        ImageLoader.getPicasso(view.context, true)
            .load(installation.imageUrl)
            .fit()
            .centerCrop()
            .into(binding.headerImage)

        setupToolbar()
    }

    private fun notifyItemClicked(view: View) {
        onItemClick(installation)
    }

    private fun setupToolbar() {
        // Takes the toolbar menu's first item as the close item; an empty menu throws here.
        val menuItem: MenuItem = binding.toolbar.menu.getItem(0)
        menuItem.setOnMenuItemClickListener(::dismissFromMenu)

        // The menu title is used as a localization key: an empty resolved text blanks the title,
        // and an empty key leaves it unchanged.
        val titleKey = menuItem.title
        if (!TextUtils.isEmpty(titleKey)) {
            val localized = LocalizationHelper.resolveKey(titleKey.toString())
            if (!TextUtils.isEmpty(localized))
                menuItem.title = localized
            else
                menuItem.title = ""
        }
    }

    private fun dismissFromMenu(menuItem: MenuItem): Boolean {
        dismiss()

        return true
    }
}
