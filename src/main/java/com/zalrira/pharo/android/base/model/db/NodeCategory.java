/*
 * Base type for categories that can be parcelled and sorted by identifier name. Its static helpers
 * dispatch on two concrete subtypes, ModelWithRelations and InstallationDetails. For any other
 * subtype or null, they return false or null.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;

import java.util.Comparator;
import java.util.List;

public abstract class NodeCategory extends BaseEntity {
  /**
   * Any category that is neither ModelWithRelations nor InstallationDetails counts as inactive.
   */
  public static boolean isCategoryActive(NodeCategory category) {
    if (category == null) {
      return false;
    } else if (category instanceof ModelWithRelations) {
      return ((ModelWithRelations) category).isActive();
    } else if (category instanceof InstallationDetails) {
      return ((InstallationDetails) category).isActive();
    } else {
      return false;
    }
  }

  /**
   * Returns null rather than an empty list for null or unknown subtypes, so callers must check
   * before iterating.
   */
  public static List<Visit> getBeacons(NodeCategory category) {
    if (category == null) {
      return null;
    } else if (category instanceof ModelWithRelations) {
      return ((ModelWithRelations) category).loadOptions();
    } else if (category instanceof InstallationDetails) {
      return ((InstallationDetails) category).getWaypoints();
    } else {
      return null;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Only position is appended after the superclass data. The three lists are not written, so
    // they arrive null after a round trip.
    dest.writeInt(this.position);
  }

  public NodeCategory() {
    super();
  }

  protected NodeCategory(Parcel in) {
    super(in);
    // Must read position after super(in), the same order writeToParcel uses, or the int would be
    // taken from the superclass's data.
    this.position = in.readInt();
  }

  List<Visit> beacons;
  int position;
  List<Localization> localizations;
  List<DetailedTag> detailedTags;

  public static final Comparator<NodeCategory> COMPARATOR = (o1, o2) -> NodeCategory.compareByIdentifierName(o1, o2);

  /**
   * Plain String ordering, case-sensitive. A null identifier name on the first argument throws
   * NullPointerException.
   */
  private static int compareByIdentifierName(NodeCategory o1, NodeCategory o2) {
    return o1.getIdentifierName().compareTo(o2.getIdentifierName());
  }

  public int getPosition() {
    return position;
  }

  public void setBeacons(List<Visit> beacons) {
    this.beacons = beacons;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  @Override
  public void setItems(List<Localization> localizations) {
    this.localizations = localizations;
  }

  public void setDetailedTags(List<DetailedTag> detailedTags) {
    this.detailedTags = detailedTags;
  }
}
