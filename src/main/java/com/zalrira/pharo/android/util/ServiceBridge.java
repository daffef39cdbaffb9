/*
 * Connects the app to SyncInstallationService and gives static access to the service's AIDL
 * interface. bind starts the service and binds to it through a ForwardingServiceConnection. When
 * the connection is made, the forwarder stores the proxy in the static field that every query and
 * command method reads. Those methods fall back to null, false or "STOPPED", or do nothing, while
 * the service is unbound or a remote call fails. unbind uses the map of active bindings and clears
 * the proxy once the last one is gone. updateForeground keeps a count of callers in the foreground
 * and informs the service only when that count reaches or leaves zero.
 */
package com.zalrira.pharo.android.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zalrira.aidl.SyncInstallationService2;
import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.service.SyncInstallationService;

import java.util.WeakHashMap;

public final class ServiceBridge
{

    private static final String TAG = Logger.tagOf( ServiceBridge.class );

    /**
     * AIDL proxy set by ForwardingServiceConnection on connect. It is cleared on disconnect or
     * when the last binding is released, and null means unbound.
     */
    public static SyncInstallationService2 service = null;

    /**
     * Number of callers that currently report being in foreground
     */
    private static int foregroundCount = 0;

    /**
     * Maps each binding's wrapper to its forwarder so unbind can pass the same connection object
     * back. The weak keys drop an entry once its wrapper is no longer reachable.
     */
    private static final WeakHashMap<Context, ForwardingServiceConnection> wrapperConnections = new WeakHashMap<Context, ForwardingServiceConnection>();

    /**
     * Token returned by bind and handed to unbind; its wrapper is the lookup key in
     * wrapperConnections.
     */
    public static final class ServiceBinding
    {

        public ContextWrapper wrapper;

        public ServiceBinding( ContextWrapper wrapper )
        {
            this.wrapper = wrapper;
        }
    }

    /**
     * Starts and binds the SyncInstallationService.
     *
     * @return the binding, or null if the service could not be bound
     */
    public static final ServiceBinding bind( Context context, ServiceConnection conn )
    {
        Context firstpartyContext = context;
        Activity parent = ((Activity) context).getParent();
        if ( parent != null )
        {
            firstpartyContext = parent;
        }
        ContextWrapper wrapper = new ContextWrapper( firstpartyContext );
        Intent sysIntent = new Intent( wrapper, SyncInstallationService.class );
        wrapper.startService( sysIntent );
        ForwardingServiceConnection forwarder =
            new ForwardingServiceConnection( conn );
        boolean success =
            wrapper
                .bindService( new Intent().setClass( wrapper,
                    SyncInstallationService.class ),
                    forwarder,
                    0 );
        if ( success )
        {
            wrapperConnections.put( wrapper, forwarder );
            return new ServiceBinding( wrapper );
        }
        return null;
    }

    /**
     * Returns null both when unbound and when the remote call fails.
     */
    public static final String getSyncToken()
    {
        String res = null;
        if ( service != null )
        {
            try
            {
                return service.getSyncToken();
            }
            catch ( RemoteException e )
            {
                return null;
            }
        }
        return res;
    }

    /**
     * Returns the service's installation id, or null when unbound or when the call fails.
     */
    public static final String getSyncState()
    {
        String res = null;
        if ( service != null )
        {
            try
            {
                return service.getInstallationId();
            }
            catch ( RemoteException e )
            {
                return null;
            }
        }
        return res;
    }

    /**
     * Returns the service's device name, or null when unbound or when the call fails.
     */
    public static final String getSyncDetails()
    {
        String res = null;
        if ( service != null )
        {
            try
            {
                return service.getDeviceName();
            }
            catch ( RemoteException e )
            {
                return null;
            }
        }
        return res;
    }

    /**
     * Returns "STOPPED" both when unbound and when the remote call fails, so the two cases cannot
     * be told apart.
     */
    public static final String getStatus()
    {
        if ( service != null )
        {
            try
            {
                return service.getStatus();
            }
            catch ( RemoteException e )
            {
                return "STOPPED";
            }
        }
        return "STOPPED";
    }

    public static final boolean isRunning()
    {
        boolean state = false;
        if ( service != null )
        {
            try
            {
                state = service.isSyncing();
            }
            catch ( RemoteException e )
            {
                return false;
            }
        }
        return state;

    }

    /**
     * A null binding, or a second unbind of the same binding, is a no-op because the map entry is
     * already gone. The proxy is cleared only when no other binding remains.
     */
    public static void unbind( ServiceBinding binding )
    {
        if ( binding == null )
            return;

        Context binder = binding.wrapper;
        ForwardingServiceConnection conn =
            wrapperConnections.remove( binder );
        if ( conn == null )
            // already unbound
            return;

        binder.unbindService( conn );
        if ( wrapperConnections.isEmpty() )
        {
            service = null;
        }

    }

    /**
     * Sends the state only when the count moves from or to zero. Going 0→1 sends true, 1→2 and 2→1
     * send nothing, and 1→0 sends false. Calls must therefore be paired, with each true matched by
     * a false.
     */
    public static void updateForeground( Context context, boolean nowInForeground )
    {
        int prevCount = foregroundCount;
        if ( nowInForeground ) ++foregroundCount;
        else --foregroundCount;

        if ( prevCount == 0 || foregroundCount == 0 )
        {
            // notify the service when the count leaves or reaches zero
            Intent msg = new Intent( context, SyncInstallationService.class );
            msg.setAction( SyncInstallationService.ACTION_FG_STATE_CHANGED );
            msg.putExtra( "nowinforeground", foregroundCount != 0 );
            context.startService( msg );
        }
    }

    /**
     * Asks the service to reset its state. Does nothing when unbound, and remote failures are
     * ignored.
     */
    public static final void requestSync()
    {
        try
        {
            if ( service != null ) service.resetState();
        }
        catch ( RemoteException e )
        {
        }
    }

    public static void stopSync()
    {
        try
        {
            if ( service != null ) service.stop();
        }
        catch ( RemoteException e )
        {
        }
    }

    /**
     * Returns silently when the URL or key is empty, or when the service is unbound. Remote
     * failures are swallowed, so the caller never learns whether the installation started.
     */
    public static void syncInstallation( String appLogBaseUrl, String publicKey, String email, String password )
    {
        // the third argument may be empty only while AppConfig.pendingRequestCount is not zero
        if ( TextUtils.isEmpty( appLogBaseUrl ) || TextUtils.isEmpty( publicKey ) ||
            (AppConfig.pendingRequestCount == 0 && TextUtils.isEmpty( email )) ) return;

        // service isn't bound
        if ( service == null ) return;

        if (service != null)
        {
            try
            {
                service.startInstallation( appLogBaseUrl, publicKey, email, password );
            }
            catch ( RemoteException e )
            {
            }
        }
        else
        {
            Logger.warn( TAG, "installationSync: cannot perform sync, SyncInstallationService is null!" );
        }
    }

    /**
     * Wraps the caller's connection so that the static proxy is kept in step with the binding
     * lifecycle.
     */
    public static final class ForwardingServiceConnection implements ServiceConnection
    {

        private final ServiceConnection delegate;

        public ForwardingServiceConnection( ServiceConnection delegate )
        {
            this.delegate = delegate;
        }

        @Override
        public void onServiceConnected( ComponentName cname, IBinder binder )
        {
            // The proxy is stored before the delegate runs, so the delegate can already use the
            // static getters inside its callback.
            service =
                SyncInstallationService2.Stub.asInterface( binder );
            if ( delegate != null )
            {
                delegate.onServiceConnected( cname, binder );
            }
        }

        @Override
        public void onServiceDisconnected( ComponentName cname )
        {
            // The delegate is notified while the proxy is still set; only afterwards is the proxy
            // cleared.
            if ( delegate != null )
            {
                delegate.onServiceDisconnected( cname );
            }
            service = null;
        }
    }

}
