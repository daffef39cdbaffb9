/*
 * Describes a region by a string identifier plus the UUID, major and minor that Beacon also
 * reports.
 */
package beacon;

import java.util.UUID;

public interface BeaconRegion {
    String getIdentifier();
    Integer getMajor();
    Integer getMinor();
    UUID getUuid();
}
