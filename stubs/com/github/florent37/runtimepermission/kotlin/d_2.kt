// Stand-in for florent37's runtime-permission (Kotlin API), which no registry here serves, under
// the names its caller (DeviceUtil) uses: d_2.b(activity, permissions) { accepted } asks for the
// permissions through a headless fragment; .b { response -> } is told when some were declined.
package com.github.florent37.runtimepermission.kotlin

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object d_2 {

    fun b(activity: FragmentActivity, vararg permissions: String, acceptedBlock: () -> Unit): PermissionRequest =
        PermissionRequest(activity, permissions.toList(), acceptedBlock).also { it.ask() }
}

class PermissionRequest(
    private val activity: FragmentActivity,
    private val permissions: List<String>,
    private val acceptedBlock: () -> Unit
) {
    private var declinedBlock: ((PermissionResponse) -> Unit)? = null
    private var pending: PermissionResponse? = null

    /** Sets what runs when at least one permission is declined. */
    fun b(block: (PermissionResponse) -> Unit): PermissionRequest {
        declinedBlock = block
        pending?.let { pending = null; block(it) }
        return this
    }

    internal fun ask() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            acceptedBlock()
            return
        }
        val fragment = PermissionFragment()
        fragment.request = this
        fragment.permissions = missing.toTypedArray()
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    internal fun onResult(fragment: Fragment, asked: Array<out String>, grantResults: IntArray) {
        val accepted = permissions.filter { it !in asked }.toMutableList()
        val denied = ArrayList<String>()
        val foreverDenied = ArrayList<String>()
        asked.forEachIndexed { i, permission ->
            if (i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                accepted.add(permission)
            } else if (fragment.shouldShowRequestPermissionRationale(permission)) {
                denied.add(permission)
            } else {
                foreverDenied.add(permission)
            }
        }
        if (denied.isEmpty() && foreverDenied.isEmpty()) {
            acceptedBlock()
        } else {
            val response = PermissionResponse(activity, accepted, denied, foreverDenied)
            declinedBlock?.invoke(response) ?: run { pending = response }
        }
    }

    companion object {
        private const val TAG = "RuntimePermissionFragment"
    }
}

/** What came of a request: b() = the permissions accepted, h() = some were denied for good, f() = open the app's settings. */
class PermissionResponse internal constructor(
    private val activity: FragmentActivity,
    private val accepted: List<String>,
    private val denied: List<String>,
    private val foreverDenied: List<String>
) {
    fun b(): List<String> = accepted

    fun h(): Boolean = foreverDenied.isNotEmpty()

    fun f() {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)))
    }
}

class PermissionFragment : Fragment() {
    internal var request: PermissionRequest? = null
    internal var permissions: Array<String> = emptyArray()

    override fun onStart() {
        super.onStart()
        if (request != null && permissions.isNotEmpty()) {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        } else {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val r = request
        request = null
        this.permissions = emptyArray()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        r?.onResult(this, permissions, grantResults)
    }

    companion object {
        private const val REQUEST_CODE = 42
    }
}
