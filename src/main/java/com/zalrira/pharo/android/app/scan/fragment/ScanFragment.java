/*
 * Runs a scan screen that switches between camera QR scanning and an NFC panel, based on which
 * readers the installation enables. onViewCreated picks the mode, starts the camera scanner when
 * QR is enabled and wires the buttons. The two refresh methods then show or hide panels according
 * to mScanMode, camera permission and NFC state. Decoded text reaches onTextScanned on the UI
 * thread: "share" links post a content detail request, "speech" links show and speak text, and
 * anything else restarts the preview. The camera permission is requested with code 3, and a
 * granted PermissionResultEvent with that code retries scanner setup. The scanner is released on
 * pause and its preview restarted on resume.
 */
package com.zalrira.pharo.android.app.scan.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.app.ScanActivity;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.IntentLauncher;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.SpeechUtils;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.HtmlTextView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;

import permission.PermissionResultEvent;
import sessiondata.ContentDetailOpenEvent;
import sessiondata.ContentDetailRequestEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScanFragment extends BaseFragment implements View.OnClickListener {

    public static final int SCAN_MODE_QRCODE = 100;
    public static final int SCAN_MODE_NFC = 101;

    private static final String TAG = Logger.tagOf( ScanFragment.class );

    /**
     * Lets lint check that only the two mode constants are assigned to annotated ints; source
     * retention leaves nothing at runtime.
     */
    @IntDef( value = {
            SCAN_MODE_QRCODE, SCAN_MODE_NFC
    } )
    @Retention( RetentionPolicy.SOURCE )
    public @interface ScanMode {}

    /**
     * Starts at 0, which is neither mode. If initScanFeatures finds no reader enabled it stays 0,
     * and both refresh methods then hide all their panels.
     */
    @ScanMode
    private int mScanMode;
    /**
     * Stays null until initCodeScanner runs with the camera permission granted, so the lifecycle
     * and mode-switch code checks for null before using it.
     */
    private CodeScanner mCodeScanner;

    /**
     * Opens the system NFC settings from the NFC-disabled panel; onResume refreshes the panels
     * when the user comes back.
     */
    private View.OnClickListener mNfcDisabledButtonClickListener = view -> IntentLauncher.openNfcSettings( getContext() );
    /**
     * The placeholder's allow button retries setup, which requests the permission again if it is
     * still missing.
     */
    private View.OnClickListener mQrCodePlaceholderAllowButtonClickListener = view -> initCodeScanner();
    /**
     * Tapping the scanner view restarts the preview, for example after a scan result has been
     * handled.
     */
    private View.OnClickListener mCodeScannerViewClickListener = view -> mCodeScanner.startPreview();
    /**
     * The decoded text is handed to onTextScanned on the UI thread, since that method changes
     * views and controls the scanner.
     */
    private DecodeCallback mCodeScannerDecodeCallback = result -> getActivity().runOnUiThread( () -> onTextScanned( result.getText() ) );

    public static BaseFragment newInstance() {
        return new ScanFragment();
    }

    public ScanFragment() {
        super();
    }

    private ScanActivity getScanActivity() {
        return ( getBaseActivity() != null ) ? (ScanActivity)getBaseActivity() : null;
    }

    private EventsFragmentBinding getViewBinding() {
        return ( mViewBinding != null ) ? (EventsFragmentBinding)mViewBinding : null;
    }

    /**
     * With the camera permission granted, this creates a new scanner, shows the QR panel, attaches
     * listeners and starts the preview. Without it, the permission is requested and the result
     * returns through onConsume.
     */
    private void initCodeScanner() {
        if( ContextCompat.checkSelfPermission( getContext(), Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED ) {
            mCodeScanner = new CodeScanner( getActivity(), getViewBinding().codeScannerView );
            refreshScanQrCodeContainers();
            initCodeScannerListeners();
            mCodeScanner.startPreview();
        }
        else {
            // Request code 3 must match the check in onConsume(PermissionResultEvent), or a
            // granted permission never restarts setup.
            ActivityCompat.requestPermissions( getActivity(), new String[]{ Manifest.permission.CAMERA }, 3 );
        }
    }

    private void initCodeScannerListeners() {
        mCodeScanner.setDecodeCallback( mCodeScannerDecodeCallback );
        getViewBinding().codeScannerView.setOnClickListener( mCodeScannerViewClickListener );
    }

    private void initListeners() {
        getViewBinding().nfcButton.setOnClickListener( this );
        getViewBinding().qrCodeButton.setOnClickListener( this );
        getViewBinding().nfcDisabledSettingsButton.setOnClickListener( mNfcDisabledButtonClickListener );
        getViewBinding().qrCodePlaceholderAllowButton.setOnClickListener( mQrCodePlaceholderAllowButtonClickListener );
    }

    /**
     * Mode choice traced: NFC only gives SCAN_MODE_NFC and hides the NFC switch button; QR only
     * gives SCAN_MODE_QRCODE; both give QR, because the second block overrides the first, and both
     * switch buttons stay visible; neither leaves the mode unchanged.
     */
    private void initScanFeatures() {
        boolean nfcReaderEnabled = FeatureChecker.INSTANCE.isNfcReaderEnabled( installation, getContext() );
        if( nfcReaderEnabled ) {
            if( !FeatureChecker.INSTANCE.isQrCodeReaderEnabled( installation ) ) {
                mScanMode = SCAN_MODE_NFC;
            }
            getViewBinding().nfcButton.setVisibility( ( FeatureChecker.INSTANCE.isQrCodeReaderEnabled( installation ) ) ? View.VISIBLE : View.GONE );
        }

        if( FeatureChecker.INSTANCE.isQrCodeReaderEnabled( installation ) ) {
            mScanMode = SCAN_MODE_QRCODE;
            initCodeScanner();
            getViewBinding().qrCodeButton.setVisibility( ( FeatureChecker.INSTANCE.isNfcReaderEnabled( installation, getContext() ) ) ? View.VISIBLE : View.GONE );
        }
    }

    /**
     * Vibrates, then requests details keyed by the scanned content id; the reply is handled by
     * onConsumeEvent(ContentDetailOpenEvent).
     */
    private void onShareContentTextScanned( String contentId ) {
        DeviceUtils.vibrate( getActivity() );
        EventBus.post( ContentDetailRequestEvent.newInstance( ScanFragment.class, "Session.Key.ContentIdentifier", contentId, String.class ) );
    }

    private void onSpeechTextScanned( String speechText ) {
        DeviceUtils.vibrate( getActivity() );

        // Inflated with a null parent because the toast owns this view and there is no container
        // to attach it to.
        View view = LayoutInflater.from( getContext() ).inflate( R.layout.layout_custom_toast, null );
        HtmlTextView toastText = view.findViewById( R.id.toast_text );
        toastText.setHtmlText( speechText );

        // A long, centered toast with a custom view renders the text as HTML; the same text is
        // then spoken aloud.
        Toast toast = new Toast( getContext() );
        toast.setDuration( Toast.LENGTH_LONG );
        toast.setGravity( Gravity.CENTER, 0, 0 );
        toast.setView( view );
        toast.show();

        SpeechUtils.speak( getContext(), speechText );
    }

    /**
     * Only the second path segment selects the action. For example, a URL with the path
     * /app/share?contentId=42 has the segments app and share, so the id 42 is requested. Handled
     * cases return without restarting the preview; invalid URLs, unknown actions or missing
     * parameters fall through to restart it.
     */
    private void onTextScanned( String value ) {
        if( URLUtil.isValidUrl( value ) ) {
            Uri uri = Uri.parse( value );
            // URLs with fewer than two path segments are not app links
            String scheme = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get( 1 ) : "";
            switch( scheme ) {
                case "share": {
                    String contentId = uri.getQueryParameter( "contentId" );
                    if( !TextUtils.isEmpty( contentId ) ) {
                        onShareContentTextScanned( contentId );
                        return;
                    }
                    break;
                }
                case "speech": {
                    // Prefers the parameter named after the current locale and falls back to the
                    // one named AppConfig.DEFAULT_LANGUAGE; if both are empty, the preview
                    // restarts.
                    String speechText = uri.getQueryParameter( Preferences.getLangLocale() );
                    if( TextUtils.isEmpty( speechText ) ) {
                        speechText = uri.getQueryParameter( AppConfig.DEFAULT_LANGUAGE );
                    }
                    if( !TextUtils.isEmpty( speechText ) ) {
                        onSpeechTextScanned( speechText );
                        return;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        mCodeScanner.startPreview();
    }

    /**
     * The NFC panels appear only when NFC is enabled for the installation, the device has NFC
     * hardware and the mode is NFC. Whether NFC is switched on picks the normal or the disabled
     * panel; otherwise both stay hidden, so at most one is ever visible.
     */
    private void refreshScanNfcContainers() {
        if( FeatureChecker.INSTANCE.isNfcReaderEnabled( installation, getContext() ) && DeviceUtils.hasNfc( getContext() ) && SCAN_MODE_NFC == mScanMode ) {
            if( DeviceUtils.isNfcEnabled( getContext() ) ) {
                getViewBinding().nfcContainer.setVisibility( View.VISIBLE );
                getViewBinding().nfcDisabledContainer.setVisibility( View.GONE );
            }
            else {
                getViewBinding().nfcDisabledContainer.setVisibility( View.VISIBLE );
                getViewBinding().nfcContainer.setVisibility( View.GONE );
            }
        }
        else {
            getViewBinding().nfcContainer.setVisibility( View.GONE );
            getViewBinding().nfcDisabledContainer.setVisibility( View.GONE );
        }
    }

    /**
     * Mirrors the NFC logic: in QR mode with the feature enabled, the camera permission decides
     * between the scanner panel and the allow placeholder; otherwise both are hidden.
     */
    private void refreshScanQrCodeContainers() {
        if( FeatureChecker.INSTANCE.isQrCodeReaderEnabled( installation ) && SCAN_MODE_QRCODE == mScanMode ) {
            if( ContextCompat.checkSelfPermission( getContext(), Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED ) {
                getViewBinding().qrCodeContainer.setVisibility( View.VISIBLE );
                getViewBinding().qrCodePlaceholderContainer.setVisibility( View.GONE );
            }
            else {
                getViewBinding().qrCodePlaceholderContainer.setVisibility( View.VISIBLE );
                getViewBinding().qrCodeContainer.setVisibility( View.GONE );
            }
        }
        else {
            getViewBinding().qrCodeContainer.setVisibility( View.GONE );
            getViewBinding().qrCodePlaceholderContainer.setVisibility( View.GONE );
        }
    }

    private void startNfc() {
        // The mode is set before refreshing because both refresh methods read it; the preview is
        // stopped so the camera does not keep running behind the NFC panel.
        mScanMode = SCAN_MODE_NFC;
        refreshScanQrCodeContainers();
        refreshScanNfcContainers();
        if( mCodeScanner != null ) {
            mCodeScanner.stopPreview();
        }
    }

    private void startQrCode() {
        // The preview restarts only if a scanner already exists; without the permission, the
        // placeholder panel shows instead.
        mScanMode = SCAN_MODE_QRCODE;
        refreshScanQrCodeContainers();
        refreshScanNfcContainers();
        if( mCodeScanner != null ) {
            mCodeScanner.startPreview();
        }
    }



    // Accessibility text




    @Override
    public CharSequence getAccessibilityText() {
        return LocalizationHelper.getLocalizedString(R.string.system_screen_scan_accessibility_message);
    }

    @Override
    public void onClick( View view ) {
        // Dispatches on view id for the two mode buttons that initListeners registers with this
        // fragment.
        int id = view.getId();
        if( R.id.scan_nfc_btn == id ) {
            startNfc();
        }
        else if( R.id.scan_qrcode_btn == id ) {
            startQrCode();
        }
    }

    // Events



    @Produce
    public void onConsume( PermissionResultEvent event ) {
        // Only a granted result for request code 3 retries setup; a denial leaves the placeholder
        // in place.
        if( event.getRequestCode() == 3 && event.isGranted() ) {
            initCodeScanner();
        }
    }

    @Produce
    public void onConsumeEvent( ContentDetailOpenEvent event ) {
        // Only responses addressed to this class open the detail screen, since other fragments
        // handle the same event type.
        if( event.isFor(ScanFragment.class) ) {
            //noinspection ConstantConditions
            ContentDetailActivity.Companion.start( getActivity(), null );
        }
    }

    // Lifecycle

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        LayoutInflater newInflater = LayoutInflater.from( getContext() );
        View view = newInflater.inflate( R.layout.fragment_scan, container, false );
        initViewBinding( view, EventsFragmentBinding.class );
        // Inside MainActivity, bottom padding equal to the bottom bar height keeps the button row
        // clear of that bar.
        if( getActivity() instanceof MainActivity ) {
            view.findViewById( R.id.buttonContainer ).setPadding( 0, 0, 0, getResources().getDimensionPixelSize( R.dimen.bottombar_height ) );
        }
        return view;
    }

    @Override
    public void onPause() {
        // Camera resources are freed before the superclass pause runs; onResume only restarts the
        // preview on the existing scanner.
        if( mCodeScanner != null ) {
            mCodeScanner.releaseResources();
        }
        super.onPause();
    }

    @Override
    public void onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached();
        // Only presenter -1 is requested here, and it is released in onPresenterRequesterDetached.
        mIsPresenterAvailable = requestPresenter( -1 );
    }

    @Override
    public void onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached();
        mIsPresenterAvailable = false;
        releasePresenter( -1 );
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen( getActivity(), "scan" );
        // Refreshing on every resume picks up permission or NFC changes made while the fragment
        // was paused, such as in system settings.
        refreshScanQrCodeContainers();
        refreshScanNfcContainers();
        if( mCodeScanner != null ) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        // initScanFeatures must run first, because it sets the mode that the two refresh calls
        // read.
        initScanFeatures();
        initListeners();
        refreshScanNfcContainers();
        refreshScanQrCodeContainers();
        // The mode switch row is shown only when both readers are enabled, since otherwise there
        // is nothing to switch between.
        if( !FeatureChecker.INSTANCE.isQrCodeReaderEnabled( installation ) || !FeatureChecker.INSTANCE.isNfcReaderEnabled( installation, getContext() ) ) {
            view.findViewById( R.id.buttonContainer ).setVisibility( View.GONE );
        }
        // Without QR, NFC mode is forced; if NFC is disabled too, the refresh inside startNfc
        // simply hides every panel.
        if( !FeatureChecker.INSTANCE.isQrCodeReaderEnabled( installation ) ) {
            startNfc();
        }
    }

    // View binding

    public static final class EventsFragmentBinding extends ViewBinder.BaseViewBinding {
        /**
         * Fields stay null until bind() runs; every getViewBinding access in the fragment relies
         * on that having happened.
         */
        Button qrCodeButton;
        Button nfcButton;
        Button nfcDisabledSettingsButton;
        Button qrCodePlaceholderAllowButton;
        CodeScannerView codeScannerView;
        View qrCodeContainer;
        View nfcContainer;
        View qrCodePlaceholderContainer;
        View nfcDisabledContainer;

        public EventsFragmentBinding( View rootView ) {
            super( rootView );
        }

        @Override
        public void bind() {
            // Each view is looked up by its id in the inflated layout, typed as Button or
            // CodeScannerView where the fragment needs those types.
            nfcButton = ViewUtils.findViewOfType( rootView, R.id.scan_nfc_btn, Button.class );
            qrCodeButton = ViewUtils.findViewOfType( rootView, R.id.scan_qrcode_btn, Button.class );
            qrCodeContainer = ViewUtils.findView( rootView, R.id.scan_qrcode_container );
            qrCodePlaceholderContainer = ViewUtils.findView( rootView, R.id.scan_qrcode_placeholder_container );
            qrCodePlaceholderAllowButton = ViewUtils.findViewOfType( rootView, R.id.scan_qrcode_placeholder_allow_button, Button.class );
            codeScannerView = ViewUtils.findViewOfType( rootView, R.id.scan_qrcode_scanner_view, CodeScannerView.class );
            nfcContainer = ViewUtils.findView( rootView, R.id.scan_nfc_container );
            nfcDisabledContainer = ViewUtils.findView( rootView, R.id.scan_nfc_disabled_container );
            nfcDisabledSettingsButton = ViewUtils.findViewOfType( rootView, R.id.scan_nfc_disabled_settings_button, Button.class );
        }
    }
}
