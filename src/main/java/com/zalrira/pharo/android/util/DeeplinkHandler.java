/*
 * Recognises deep links arriving either as plain intent data or on NFC tags, and acts on them
 * later. handleIntent takes the URI from the intent data or, for an NDEF discovery, from the first
 * record of the first NDEF message. It stores that URI in the application only if it matches the
 * content-share or speech pattern defined in string resources. handleDeepLink later reads the
 * stored URI and either opens content detail for a share link or shows, vibrates and speaks a
 * speech link's text, then clears it. contentHandled is a process-wide flag exposed only through
 * its getter and setter.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.app.ProxyActivity;
import com.zalrira.pharo.android.widget.HtmlTextView;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeeplinkHandler
{

    private static final String TAG = "o";

    /**
     * Query parameter carrying the content id. A share link without a non-empty value for it is
     * not accepted.
     */
    public static final String CONTENT_ID_PARAM = "contentId";

    /**
     * Flag read by isContentHandled() and written by setContentHandled().
     */
    private static AtomicBoolean contentHandled = new AtomicBoolean( false );

    /**
     * Reads only the first record of the first message. The high bit of the first payload byte
     * selects UTF-16 when set and UTF-8 when clear. Returns null for null input, or after logging
     * when the charset is unsupported.
     */
    private static String decodeText( NdefMessage[] ndefMessages )
    {
        if ( ndefMessages != null )
        {
            byte[] payload = ndefMessages[0].getRecords()[0].getPayload();
            String textEncoding = ( ( payload[0] & 128 ) == 0 ) ? "UTF-8" : "UTF-16"; // Get the Text Encoding
            try
            {
                // Get the Text
                return new String( payload, textEncoding );
            }
            catch ( UnsupportedEncodingException e )
            {
                Logger.exception( TAG, e );
            }
        }
        return null;
    }

    /**
     * Returns true only when a content-share link was consumed. A speech link is still shown and
     * cleared, but the method returns false for it, and also when no link is stored. The link must
     * already have been stored by handleIntent.
     */
    public static boolean handleDeepLink( Context context )
    {
        if ( ItCBaseApplication.hasDeepLink() )
        {
            Uri dl = ItCBaseApplication.Companion.getDeepLinkUri();
            if ( isContentShareLink( context, dl ) )
            {
                ProxyActivity.startContentDetail( context,
                    dl.getQueryParameter( DeeplinkHandler.CONTENT_ID_PARAM ) );
                ItCBaseApplication.clearDeepLink();
                return true;
            }
            else if ( isSpeechLink( context, dl ) )
            {
                // Looks up the text under the parameter named after the user's language, then
                // falls back to the app's default language. If both are empty, nothing is shown or
                // spoken, but the link is still cleared.
                String textToSpeech = dl.getQueryParameter( Preferences.getLangLocale() );
                if ( TextUtils.isEmpty( textToSpeech ) )
                {
                    textToSpeech = dl.getQueryParameter( AppConfig.DEFAULT_LANGUAGE );
                }
                if ( !TextUtils.isEmpty( textToSpeech ) )
                {
                    DeviceUtils.vibrate( context );

                    LayoutInflater inflater =
                        LayoutInflater.from( context );
                    // The view is inflated without a parent because the Toast attaches it itself
                    // through setView.
                    View layout =
                        inflater.inflate( R.layout.layout_custom_toast,
                            null /* no parent */);

                    ( (HtmlTextView) layout
                        .findViewById( R.id.toast_text ) ).setHtmlText( textToSpeech );
                    Toast toast = new Toast( context );
                    toast.setDuration( Toast.LENGTH_LONG );
                    toast.setGravity( Gravity.CENTER, 0, 0 );
                    toast.setView( layout );
                    toast.show();

                    SpeechUtils.speak( context, textToSpeech );
                }
                ItCBaseApplication.clearDeepLink();
            }
        }
        return false;
    }

    /**
     * Scheme, host and path must each equal the configured strings exactly, and contentId must be
     * non-empty. Null data gives false. The context must be non-null, because resources are
     * fetched before data is checked.
     */
    public static boolean isContentShareLink( Context context, Uri data )
    {
        Resources res = context.getResources();
        if ( data != null )
        {
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            return res.getString( R.string.deeplinking_https_scheme ).equals( scheme )
                && res.getString( R.string.deeplinking_https_host ).equals( host )
                && res.getString( R.string.deeplinking_https_path_content_share ).equals( path )
                && !TextUtils.isEmpty( data.getQueryParameter( CONTENT_ID_PARAM ) );
        }
        return false;
    }

    /**
     * Matches the same scheme and host but the speech path, and requires no query parameter; the
     * text itself is only checked in handleDeepLink.
     */
    public static boolean isSpeechLink( Context context, Uri data )
    {
        Resources res = context.getResources();
        if ( data != null )
        {
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            return res.getString( R.string.deeplinking_https_scheme ).equals( scheme )
                && res.getString( R.string.deeplinking_https_host ).equals( host )
                && res.getString( R.string.deeplinking_https_path_content_speech ).equals( path );
        }
        return false;
    }

    /**
     * Returns silently for a null context or intent. A URI that matches neither pattern is
     * dropped, which leaves any link stored earlier in place.
     */
    public static void handleIntent( Context context, Intent intent )
    {
        if ( context == null )
        {
            return;
        }
        if ( intent == null )
        {
            return;
        }

        Uri data;
        if ( NfcAdapter.ACTION_NDEF_DISCOVERED.equals( intent.getAction() ) )
        {
            data = getNfcUri( intent );
        }
        else
        {
            data = intent.getData();
        }

        if ( isContentShareLink( context, data ) || isSpeechLink( context, data ) )
        {
            ItCBaseApplication.Companion.setDeepLinkUri( data );
        }

    }

    /**
     * Casts every parcelable extra to NdefMessage. Without the extra the array stays null, and
     * toUri2 then returns null.
     */
    private static Uri getNfcUri( Intent intent )
    {
        NdefMessage[] ndefMessages = null;
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra( NfcAdapter.EXTRA_NDEF_MESSAGES );
        if ( rawMsgs != null )
        {
            ndefMessages = new NdefMessage[rawMsgs.length];
            for ( int i = 0; i < rawMsgs.length; i++ )
            {
                ndefMessages[i] = (NdefMessage) rawMsgs[i];
            }
        }
        return toUri2( ndefMessages );
    }

    DeeplinkHandler()
    {
    }
    
    /**
     * Uses only the first record of the first message, converted with NdefRecord.toUri; any later
     * records or messages are ignored.
     */
    private static Uri toUri2(  NdefMessage[] rawMsgs )
    {
        return rawMsgs != null
           ? rawMsgs[0].getRecords()[0].toUri()
           : null;
    }

    public static boolean isContentHandled()
    {
        return contentHandled.get();
    }

    public static void setContentHandled( boolean contentHandled )
    {
        DeeplinkHandler.contentHandled.set( contentHandled );
    }

}
