/*
 * Declares a beacon scanner: setup with an Application, monitoring and ranging of a BeaconRegion
 * with RangingCallback results, ScanAction listeners, and pause, resume, stop and release
 * controls.
 */
package beacon;

import android.app.Application;

import com.zalrira.pharo.android.beacons.proximity.RangingCallback;
import com.zalrira.pharo.android.beacons.proximity.ScanAction;

public  interface  BeaconService {
  String TAG = "BeaconMagic";
  void initialize(Application application);
  void startMonitoring(BeaconRegion region);
  void startRanging(BeaconRegion region, RangingCallback callback);
  boolean isActive();
  void release();
  void addListener(ScanAction scanAction);
  void pause();
  void resume();
  void stop();
}
