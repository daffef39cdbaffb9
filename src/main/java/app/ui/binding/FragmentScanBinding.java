/*
 * Holds typed references to the required child views of the fragment_scan layout, whose root is a
 * RelativeLayout. The layout has a button container, an NFC section with a separate disabled-state
 * section, and a QR-code section with a placeholder and a CodeScannerView. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only on request, and pass the root
 * to bind. bind looks up each child by ID and stops at the first missing one with a
 * NullPointerException that names its resource ID. A built object therefore has every field
 * filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

/**
 * The constructor is private, so instances come only from bind. Nothing here changes visibility or
 * state; the object only exposes the views it found.
 */
public final class FragmentScanBinding implements ViewBinding {

  /**
   * This is the layout root returned by getRoot. bind casts it to RelativeLayout after all the
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * The field name differs from its ID: bind looks this button up as scan_nfc_btn.
   */
  @NonNull
  public final LocalizableButton scanNfcButton;

  @NonNull
  public final RelativeLayout scanNfcContainer;

  /**
   * The disabled-state views sit in a container separate from scanNfcContainer. Both containers
   * are required, so the layout must include both for bind to succeed.
   */
  @NonNull
  public final RelativeLayout scanNfcDisabledContainer;

  @NonNull
  public final View scanNfcDisabledDivider;

  @NonNull
  public final ImageView scanNfcDisabledImage;

  @NonNull
  public final LocalizableButton scanNfcDisabledSettingsButton;

  @NonNull
  public final LocalizableTextView scanNfcDisabledText;

  @NonNull
  public final View scanNfcDivider;

  @NonNull
  public final ImageView scanNfcImage;

  @NonNull
  public final LocalizableTextView scanNfcText;

  /**
   * The field name differs from its ID: bind looks this button up as scan_qrcode_btn.
   */
  @NonNull
  public final LocalizableButton scanQrcodeButton;

  @NonNull
  public final RelativeLayout scanQrcodeContainer;

  @NonNull
  public final LocalizableButton scanQrcodePlaceholderAllowButton;

  /**
   * The placeholder views form a container beside scanQrcodeContainer. Like the NFC pair, both
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout scanQrcodePlaceholderContainer;

  @NonNull
  public final View scanQrcodePlaceholderDivider;

  @NonNull
  public final ImageView scanQrcodePlaceholderImage;

  @NonNull
  public final LocalizableTextView scanQrcodePlaceholderText;

  /**
   * This is the view from the codescanner library. bind only finds it; nothing in this class
   * starts or configures scanning.
   */
  @NonNull
  public final CodeScannerView scanQrcodeScannerView;

  /**
   * Only bind calls this, after every lookup returned non-null. It stores each argument in its
   * field without checks.
   */
  private FragmentScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull LocalizableButton scanNfcButton,
      @NonNull RelativeLayout scanNfcContainer,
      @NonNull RelativeLayout scanNfcDisabledContainer, @NonNull View scanNfcDisabledDivider,
      @NonNull ImageView scanNfcDisabledImage,
      @NonNull LocalizableButton scanNfcDisabledSettingsButton,
      @NonNull LocalizableTextView scanNfcDisabledText, @NonNull View scanNfcDivider,
      @NonNull ImageView scanNfcImage, @NonNull LocalizableTextView scanNfcText,
      @NonNull LocalizableButton scanQrcodeButton,
      @NonNull RelativeLayout scanQrcodeContainer,
      @NonNull LocalizableButton scanQrcodePlaceholderAllowButton,
      @NonNull RelativeLayout scanQrcodePlaceholderContainer,
      @NonNull View scanQrcodePlaceholderDivider, @NonNull ImageView scanQrcodePlaceholderImage,
      @NonNull LocalizableTextView scanQrcodePlaceholderText,
      @NonNull CodeScannerView scanQrcodeScannerView) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.scanNfcButton = scanNfcButton;
    this.scanNfcContainer = scanNfcContainer;
    this.scanNfcDisabledContainer = scanNfcDisabledContainer;
    this.scanNfcDisabledDivider = scanNfcDisabledDivider;
    this.scanNfcDisabledImage = scanNfcDisabledImage;
    this.scanNfcDisabledSettingsButton = scanNfcDisabledSettingsButton;
    this.scanNfcDisabledText = scanNfcDisabledText;
    this.scanNfcDivider = scanNfcDivider;
    this.scanNfcImage = scanNfcImage;
    this.scanNfcText = scanNfcText;
    this.scanQrcodeButton = scanQrcodeButton;
    this.scanQrcodeContainer = scanQrcodeContainer;
    this.scanQrcodePlaceholderAllowButton = scanQrcodePlaceholderAllowButton;
    this.scanQrcodePlaceholderContainer = scanQrcodePlaceholderContainer;
    this.scanQrcodePlaceholderDivider = scanQrcodePlaceholderDivider;
    this.scanQrcodePlaceholderImage = scanQrcodePlaceholderImage;
    this.scanQrcodePlaceholderText = scanQrcodePlaceholderText;
    this.scanQrcodeScannerView = scanQrcodeScannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root comes back detached and the
    // inflater has no parent from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The result is the layout root itself, while a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because the root is added
    // with parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any inflated view whose children carry these IDs. The order of the lookups
   * decides which ID is reported when more than one is absent.
   */
  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the exception below.
    int id;
    // For example, if buttonContainer and scan_nfc_btn are found but scan_nfc_container is not, id
    // holds R.id.scan_nfc_container at the break, and the remaining lookups are skipped.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.scan_nfc_btn;
      LocalizableButton scanNfcButton = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcButton == null) {
        break missingId;
      }

      id = R.id.scan_nfc_container;
      RelativeLayout scanNfcContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcContainer == null) {
        break missingId;
      }

      id = R.id.scan_nfc_disabled_container;
      RelativeLayout scanNfcDisabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcDisabledContainer == null) {
        break missingId;
      }

      id = R.id.scan_nfc_disabled_divider;
      View scanNfcDisabledDivider = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcDisabledDivider == null) {
        break missingId;
      }

      id = R.id.scan_nfc_disabled_image;
      ImageView scanNfcDisabledImage = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcDisabledImage == null) {
        break missingId;
      }

      id = R.id.scan_nfc_disabled_settings_button;
      LocalizableButton scanNfcDisabledSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcDisabledSettingsButton == null) {
        break missingId;
      }

      id = R.id.scan_nfc_disabled_text;
      LocalizableTextView scanNfcDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcDisabledText == null) {
        break missingId;
      }

      id = R.id.scan_nfc_divider;
      View scanNfcDivider = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcDivider == null) {
        break missingId;
      }

      id = R.id.scan_nfc_image;
      ImageView scanNfcImage = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcImage == null) {
        break missingId;
      }

      id = R.id.scan_nfc_text;
      LocalizableTextView scanNfcText = ViewBindings.findChildViewById(rootView, id);
      if (scanNfcText == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_btn;
      LocalizableButton scanQrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeButton == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_container;
      RelativeLayout scanQrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeContainer == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_placeholder_allow_button;
      LocalizableButton scanQrcodePlaceholderAllowButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodePlaceholderAllowButton == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_placeholder_container;
      RelativeLayout scanQrcodePlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodePlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_placeholder_divider;
      View scanQrcodePlaceholderDivider = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodePlaceholderDivider == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_placeholder_image;
      ImageView scanQrcodePlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodePlaceholderImage == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_placeholder_text;
      LocalizableTextView scanQrcodePlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodePlaceholderText == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_scanner_view;
      CodeScannerView scanQrcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeScannerView == null) {
        break missingId;
      }

      // This line is reached only when all the lookups succeeded. A root that is not a
      // RelativeLayout fails at this cast with ClassCastException.
      return new FragmentScanBinding((RelativeLayout) rootView, buttonContainer, scanNfcButton,
          scanNfcContainer, scanNfcDisabledContainer, scanNfcDisabledDivider, scanNfcDisabledImage,
          scanNfcDisabledSettingsButton, scanNfcDisabledText, scanNfcDivider, scanNfcImage,
          scanNfcText, scanQrcodeButton, scanQrcodeContainer, scanQrcodePlaceholderAllowButton,
          scanQrcodePlaceholderContainer, scanQrcodePlaceholderDivider, scanQrcodePlaceholderImage,
          scanQrcodePlaceholderText, scanQrcodeScannerView);
    }
    // The numeric ID is turned into its full resource name, so the message shows a readable
    // package:type/entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reports only the first missing view, because the lookups after it did not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
