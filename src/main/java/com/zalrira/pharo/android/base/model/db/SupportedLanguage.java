/*
 * Holds one language entry for an installation. It keeps the locale, an active flag, an online
 * date and version, and a link to a ContentDetail held through a DBFlow foreign-key container. It
 * can be parcelled and compared. equals and hashCode depend only on locale and the linked
 * installation.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;

public class SupportedLanguage extends BaseModel implements Parcelable {

  /**
   * Holds the ContentDetail link. setInstallation replaces it and getInstallation unwraps it,
   * yielding null while it is unset.
   */
  ForeignKeyContainer<ContentDetail> installationContainer;

  boolean active;

  String locale;

  Date onlineDate;

  long onlineVersion;

  public SupportedLanguage() {
    super();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    dest.writeString(this.locale);
    // A null onlineDate is written as -1. A Date whose getTime() is exactly -1 therefore reads
    // back as null.
    dest.writeLong(this.onlineDate != null ? this.onlineDate.getTime() : -1);
    dest.writeLong(this.onlineVersion);
    // The installation is written last. The reading constructor takes the fields in this exact
    // order: active byte, locale, date long, version, installation.
    dest.writeParcelable(getInstallation(), flags);
  }

  protected SupportedLanguage(Parcel in) {
    this.active = in.readByte() != 0;
    this.locale = in.readString();
    long tmpOnlineDate = in.readLong();
    // Reverses the -1 encoding from writeToParcel: -1 becomes null, and any other value becomes a
    // Date with that millisecond time.
    this.onlineDate = tmpOnlineDate == -1 ? null : new Date(tmpOnlineDate);
    this.onlineVersion = in.readLong();
    ContentDetail tmpInstallation = in.readParcelable(ContentDetail.class.getClassLoader());
    // When the parcel carried no installation, setInstallation is skipped and
    // installationContainer stays null.
    if(tmpInstallation != null) {
      setInstallation(tmpInstallation);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SupportedLanguage that = (SupportedLanguage) o;

    // active, onlineDate and onlineVersion take no part in equality. Two entries with the same
    // locale and installation are equal even if their versions differ.
    if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
    ContentDetail installation = getInstallation();
    return installation != null ? installation.equals(that.getInstallation()) : that.getInstallation() == null;
  }

  @Override
  public int hashCode() {
    // Combines the same two values that equals compares, so equal objects get equal hashes; for
    // example a null locale and no installation give 0.
    int result = locale != null ? locale.hashCode() : 0;
    ContentDetail installation = getInstallation();
    result = 31 * result + (installation != null ? installation.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    ContentDetail installation = getInstallation();
    return "SupportedLanguage{" +
        "locale='" + locale + '\'' +
        ", onlineDate=" + onlineDate +
        ", onlineVersion=" + onlineVersion +
        ", installation=" + (installation != null ? installation.getIdentifierName() : null) +
        '}';
  }

  public void setInstallation(ContentDetail installation) {
    // Replaces any existing container with the result of
    // FlowManager.c(ContentDetail.class).Z(installation).
    this.installationContainer = FlowManager.c(ContentDetail.class).Z(installation);
  }

  public ContentDetail getInstallation() {
    return installationContainer != null ? installationContainer.h() : null;
  }

  public String getLocale() {
    return locale;
  }

  public Date getOnlineDate() {
    return onlineDate;
  }

  public long getOnlineVersion() {
    return onlineVersion;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setOnlineDate(Date onlineDate) {
    this.onlineDate = onlineDate;
  }

  public void setOnlineVersion(long onlineVersion) {
    this.onlineVersion = onlineVersion;
  }

  public static final Creator<SupportedLanguage> CREATOR = new Creator<SupportedLanguage>() {
    @Override
    public SupportedLanguage createFromParcel(Parcel source) {
      return new SupportedLanguage(source);
    }

    @Override
    public SupportedLanguage[] newArray(int size) {
      return new SupportedLanguage[size];
    }
  };
}
