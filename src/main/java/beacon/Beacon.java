/*
 * Reads one detected beacon: its major, minor and UUID, a distance, and its BeaconRegion.
 */
package beacon;

import java.util.UUID;

public interface Beacon {
    Integer getMajor();
    Integer getMinor();
    UUID getUuid();
    double getDistance();
    BeaconRegion getRegion();
}
