/*
 * Base model for database entities that carry an identifier, a display name and a visibility flag,
 * and that pick a localized entry from their items. getTitle relies on getId, which relies on
 * getFirstItem, and each keeps its result in a field once it is non-null. Equality and hashing use
 * identifier alone. Parceling carries identifier, identifierName and visible in a fixed order.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import com.zalrira.pharo.android.util.Logger;
import appcontext.AppContextHolder;

import java.util.List;

public abstract class BaseEntity extends com.raizlabs.android.dbflow.structure.b_2 implements Parcelable, ItemHolder {
  private final static String TAG = Logger.tagOf(BaseEntity.class);
  String identifier;
  String identifierName;
  boolean visible;

  String name;

  String displayName;

  /**
   * Cached result of getFirstItem. It is transient and never parceled, so a copy rebuilt from a
   * Parcel has to select again.
   */
  transient Localization selected;

  public BaseEntity() {
  }

  public String getIdentifierName() {
    return identifierName;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setIdentifierName(String identifierName) {
    this.identifierName = identifierName;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  @Override
  public String getTitle() {
    // Computed once: a non-empty getId() wins, otherwise identifierName is used, so an id of ""
    // gives identifierName. A null result is computed again on the next call.
    if (this.displayName == null) {
      String id = getId();
      if (TextUtils.isEmpty(id)) {
        this.displayName = identifierName;
      } else {
        this.displayName = id;
      }
    }
    return displayName;
  }

  public String getSessionToken() {
    return identifier;
  }

  @Override
  public Localization getFirstItem() {
    // When no item matches the locale, selected stays null, and the whole lookup, including a new
    // LanguageCache, runs again on every call.
    if (selected == null) {
      List<Localization> items = getItems();
      if (items == null || items.isEmpty()) {
        selected = null;
      } else {
        try {
          LanguageCache cache = new LanguageCache(AppContextHolder.getContext());
          String locale = cache.getLocale();
          if (!TextUtils.isEmpty(locale)) {
            // the last item matching the current locale wins
            for (int i = items.size() - 1; i >= 0; i--) {
              Localization item = items.get(i);
              if (item != null && TextUtils.equals(locale, item.getLocale())) {
                selected = item;
                break;
              }
            }
          }
        } catch (Exception e) {
          // A failure while reading the locale is only logged, and the method then returns
          // whatever selected holds.
          Logger.warn(TAG, e.getMessage());
        }
      }
    }
    return selected;
  }

  @Override
  public String getId() {
    if (name == null) {
      Localization item = getFirstItem();
      if (item != null) {
        this.name = item.getName();
      }
    }
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Because getClass is compared, a subclass instance never equals a parent-class instance with
    // the same identifier. Two null identifiers compare equal.
    if (o == null || getClass() != o.getClass()) return false;

    BaseEntity that = (BaseEntity) o;

    if (identifier != null
        ? !identifier.equals(that.identifier)
        : that.identifier != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return identifier != null ? identifier.hashCode() : 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the reads in the Parcel constructor. name, displayName and
    // selected are not carried.
    dest.writeString(this.identifier);
    dest.writeString(this.identifierName);
    dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
  }

  protected BaseEntity(Parcel in) {
    this.identifier = in.readString();
    this.identifierName = in.readString();
    this.visible = in.readByte() != 0;
  }

  @Override
  public String toString() {
    return "BaseEntity{" +
        "identifierName='" + identifierName + '\'' +
        ", identifier='" + identifier + '\'' +
        '}';
  }
}
