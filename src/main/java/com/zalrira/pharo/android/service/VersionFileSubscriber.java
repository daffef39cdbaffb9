/*
 * Observes the download of the installation version file for SyncInstallationService. A response
 * carrying an installation moves the service to the persisting stage and starts the sync from it.
 * A missing response, a missing installation or a download error stops syncing and sets error code
 * 2.
 */
package com.zalrira.pharo.android.service;

import com.zalrira.pharo.android.base.model.network.response.InstallationDetailResponse;
import com.zalrira.pharo.android.util.Logger;

import observers.DataHolderObserver;

class VersionFileSubscriber extends DataHolderObserver<InstallationDetailResponse> {

    final SyncInstallationService service;

    @Override
    public void onNext(InstallationDetailResponse response) {
        Logger.debug(SyncInstallationService.getLogTag(), "Installation version file downloaded. Checking integrity...");
        // A null response and a null installation are handled the same way as a failed download.
        if (response == null
                || response.getInstallation() == null) {
            SyncInstallationService.setSyncing(service, false);
            service.setError(2);
            return;
        }

        // Status and a progress of 10 are set and broadcast before the sync starts, so listeners
        // see PERSISTING first.
        SyncInstallationService.setStatus(service, "PERSISTING");
        SyncInstallationService.setProgress(service, 10);
        SyncInstallationService.broadcastState(service, SyncInstallationService.ACTION_STATE_CHANGED);
        SyncInstallationService.startSyncFromService(service, response);
    }

    @Override
    public void onError(Throwable e) {
        Logger.errorWithCause(SyncInstallationService.getLogTag(), "Error during getting installation version file from Google Storage [error: " + e.getMessage(), e);
        SyncInstallationService.setSyncing(service, false);
        service.setError(2);
    }

    VersionFileSubscriber(SyncInstallationService service) {
        this.service = service;
    }
}
