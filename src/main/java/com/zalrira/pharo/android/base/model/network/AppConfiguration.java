/*
 * Holds one app configuration record read from JSON through Gson's @SerializedName mapping, and
 * lets it be passed between Android components as a Parcelable. The nested GlobalVersion and
 * Settings types and the referenced model classes each parcel themselves through their own
 * writeToParcel and CREATOR. The outer writeToParcel hands each of them off in turn, and the
 * protected Parcel constructor reads the same sequence back. Together the two methods fix one byte
 * layout: a field added, removed or moved must change both at the same position. Besides three
 * setters, fields are filled by Gson through reflection or by the Parcel constructor.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppConfiguration implements Parcelable {

    /**
     * A per-language version entry: default flag, language, version number, date and url. Its JSON
     * names match SupportedLanguage, but its parcel order differs (version before date, language
     * last), so a parcel written by one type cannot be read with the other's CREATOR.
     */
    public static class GlobalVersion implements Parcelable {
        public boolean isDefault() {
            return defaultFlag;
        }

        public Language getLanguage() {
            return language;
        }

        public long getOnlineVersion() {
            return onlineVersion;
        }

        public Date getOnlineDate() {
            return onlineDate;
        }

        public String getUrl() {
            return url;
        }

        @Expose
        @SerializedName("isDefault")
        private boolean defaultFlag;

        @Expose
        @SerializedName("language")
        private Language language;

        @Expose
        @SerializedName("onlineVersion")
        private long onlineVersion;

        @Expose
        @SerializedName("onlineDate")
        private Date onlineDate;

        @Expose
        @SerializedName("url")
        private String url;

        public GlobalVersion(){

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go out as one byte, 1 or 0; the constructor treats any non-zero byte as
            // true.
            dest.writeByte(this.defaultFlag ? (byte) 1 : (byte) 0);
            dest.writeLong(this.onlineVersion);
            // writeLong cannot carry null, so a missing date is written as -1; a set date is
            // written as milliseconds since the epoch, e.g. 1000 for one second after it.
            long tmpOnlineDate = this.onlineDate != null ? this.onlineDate.getTime() : -1;
            dest.writeLong(tmpOnlineDate);
            dest.writeString(this.url);
            // writeParcelable records the class name before Language's own fields, so
            // readParcelable can locate Language's CREATOR; a null language is read back as null.
            dest.writeParcelable(this.language, flags);
        }

        /**
         * Reads byte, long, date long, string, then parcelable, exactly the order writeToParcel
         * used; reading out of order would shift every later value into the wrong field.
         */
        protected GlobalVersion(Parcel in) {
            this.defaultFlag = in.readByte() != 0;
            this.onlineVersion = in.readLong();
            long tmpOnlineDate = in.readLong();
            // -1 maps back to null, undoing the encoding in writeToParcel.
            this.onlineDate = tmpOnlineDate == -1 ? null : new Date(tmpOnlineDate);
            this.url = in.readString();
            this.language = in.readParcelable(Language.class.getClassLoader());
        }

        /**
         * Android looks up this static field by name to rebuild instances from a parcel and to
         * size typed arrays.
         */
        public static final Creator<GlobalVersion> CREATOR = new Creator<GlobalVersion>() {
            @Override
            public GlobalVersion createFromParcel(Parcel source) {
                return new GlobalVersion(source);
            }

            @Override
            public GlobalVersion[] newArray(int size) {
                return new GlobalVersion[size];
            }
        };
    }

    /**
     * Three boolean switches, parceled as three bytes in the order map visible, trail beacon
     * enabled, private; the Parcel constructor reads them back in that order.
     */
    public static class Settings implements Parcelable {
        public boolean isMapVisible() {
            return mapVisible;
        }

        public boolean isPrivate() {
            return privateFlag;
        }

        public boolean isTrailBeaconEnabled() {
            return trailBeaconEnabled;
        }

        @Expose
        @SerializedName("isMapVisible")
        private boolean mapVisible;

        @Expose
        @SerializedName("isTrailBeaconEnabled")
        private boolean trailBeaconEnabled;

        @Expose
        @SerializedName("isPrivate")
        private boolean privateFlag;

        public Settings() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.mapVisible ? (byte) 1 : (byte) 0);
            dest.writeByte(this.trailBeaconEnabled ? (byte) 1 : (byte) 0);
            dest.writeByte(this.privateFlag ? (byte) 1 : (byte) 0);
        }

        protected Settings(Parcel in) {
            this.mapVisible = in.readByte() != 0;
            this.trailBeaconEnabled = in.readByte() != 0;
            this.privateFlag = in.readByte() != 0;
        }

        public static final Creator<Settings> CREATOR = new Creator<Settings>() {
            @Override
            public Settings createFromParcel(Parcel source) {
                return new Settings(source);
            }

            @Override
            public Settings[] newArray(int size) {
                return new Settings[size];
            }
        };
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * configuration and anything parceled from it afterwards.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public LocationSettings getTemplate() {
        return template;
    }

    public String getUdidContentBeacon() {
        return udidContentBeacon;
    }

    public String getUdidTrailBeacon() {
        return udidTrailBeacon;
    }

    public String getUpdatingVersionAndroid() {
        return updatingVersionAndroid;
    }

    public String getUpdatingVersionIOS() {
        return updatingVersionIOS;
    }

    public String getUrlSchema() {
        return urlSchema;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Leaves every field at its default (null, false or 0) until Gson, a setter or nothing else
     * fills it.
     */
    public AppConfiguration() { }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setIdentifierName(String identifierName) {
        this.identifierName = identifierName;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public List<AppConfig> getBrandsBeaconUsed() {
        return brandsBeaconUsed;
    }

    public List<Category> getCategoriesCustom() {
        return categoriesCustom;
    }

    /**
     * The version block reuses Configuration2's nested type, so both classes parcel it with the
     * same layout.
     */
    public Configuration2.ConfigurationVersion getConfigurationVersion() {
        return configurationVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Content> getContents() {
        return contents;
    }

    public String getCurrentVersionAndroid() {
        return currentVersionAndroid;
    }

    public String getCurrentVersionIOS() {
        return currentVersionIOS;
    }

    public GlobalVersion getGlobalVersion() {
        return globalVersion;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getIdentifierName() {
        return identifierName;
    }

    public String getLabelTranslated() {
        return labelTranslated;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationCounty() {
        return locationCounty;
    }

    /**
     * Latitude and longitude are boxed Doubles so an absent JSON value stays null instead of
     * turning into 0.0.
     */
    public Double getLocationLatitude() {
        return locationLatitude;
    }

    public Double getLocationLongitude() {
        return locationLongitude;
    }

    public String getLocationState() {
        return locationState;
    }

    public String getLocationZipcode() {
        return locationZipcode;
    }

    public short getMajorPrefix() {
        return majorPrefix;
    }

    public List<MapFloor> getMaps() {
        return maps;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    /**
     * Returns the stored array itself; editing an element changes this configuration.
     */
    public int[] getRoles() {
        return roles;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public AppConfiguration.Settings getSettings() {
        return settings;
    }

    public List<Configuration2.SupportedLanguage> getSupportedLanguages() {
        return supportedLanguages;
    }

    /**
     * Writes every field in one fixed sequence that the Parcel constructor mirrors; routes are
     * last and are the only list written with writeList, which stores each element's class so
     * readList can rebuild it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appStoreUrl);
        // writeTypedList writes a count and then each element's own fields without class names; a
        // null list is written as count -1 and createTypedArrayList returns null for it.
        dest.writeTypedList(this.brandsBeaconUsed);
        dest.writeTypedList(this.categoriesCustom);
        dest.writeParcelable(this.configurationVersion, flags);
        dest.writeTypedList(this.contents);
        dest.writeString(this.currentVersionAndroid);
        dest.writeString(this.currentVersionIOS);
        dest.writeParcelable(this.globalVersion, flags);
        dest.writeString(this.recordId);
        dest.writeString(this.identifierName);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelTranslated);
        dest.writeString(this.locationAddress);
        dest.writeString(this.locationCity);
        dest.writeString(this.locationCounty);
        // writeValue writes a type tag first, so a null coordinate survives the round trip as
        // null, where writeDouble would fail on unboxing.
        dest.writeValue(this.locationLatitude);
        dest.writeValue(this.locationLongitude);
        dest.writeString(this.locationState);
        dest.writeString(this.locationZipcode);
        // The short is widened to an int here and narrowed back by a cast on read, e.g. 513 goes
        // out as int 513 and returns as short 513.
        dest.writeInt(this.majorPrefix);
        dest.writeTypedList(this.maps);
        dest.writeTypedList(this.schedules);
        dest.writeString(this.playStoreUrl);
        // writeIntArray writes the length first; a null array is written as -1 and createIntArray
        // returns null for it.
        dest.writeIntArray(this.roles);
        dest.writeParcelable(this.settings, flags);
        dest.writeTypedList(this.supportedLanguages);
        dest.writeTypedList(this.tags);
        dest.writeParcelable(this.template, flags);
        dest.writeString(this.udidContentBeacon);
        dest.writeString(this.udidTrailBeacon);
        dest.writeString(this.updatingVersionAndroid);
        dest.writeString(this.updatingVersionIOS);
        dest.writeString(this.urlSchema);
        // Routes must stay the final entry, because the constructor reads them after everything
        // else.
        dest.writeList(this.routes);
    }

    /**
     * Rebuilds the object by reading values in the same order writeToParcel wrote them; each typed
     * list is rebuilt with its element class's CREATOR, which must match the type written at that
     * position.
     */
    protected AppConfiguration(Parcel in) {
        this.appStoreUrl = in.readString();
        this.brandsBeaconUsed = in.createTypedArrayList(AppConfig.CREATOR);
        this.categoriesCustom = in.createTypedArrayList(Category.CREATOR);
        this.configurationVersion = in.readParcelable(Configuration2.ConfigurationVersion.class.getClassLoader());
        this.contents = in.createTypedArrayList(Content.CREATOR);
        this.currentVersionAndroid = in.readString();
        this.currentVersionIOS = in.readString();
        this.globalVersion = in.readParcelable(GlobalVersion.class.getClassLoader());
        this.recordId = in.readString();
        this.identifierName = in.readString();
        this.visible = in.readByte() != 0;
        this.labelTranslated = in.readString();
        this.locationAddress = in.readString();
        this.locationCity = in.readString();
        this.locationCounty = in.readString();
        // readValue returns the tagged value as Object, so it is cast back to Double; a null
        // written by writeValue comes back as null.
        this.locationLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.locationLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.locationState = in.readString();
        this.locationZipcode = in.readString();
        // Narrows the int written from majorPrefix back to a short.
        this.majorPrefix = (short) in.readInt();
        this.maps = in.createTypedArrayList(MapFloor.CREATOR);
        this.schedules = in.createTypedArrayList(Schedule.CREATOR);
        this.playStoreUrl = in.readString();
        this.roles = in.createIntArray();
        this.settings = in.readParcelable(Settings.class.getClassLoader());
        this.supportedLanguages = in.createTypedArrayList(Configuration2.SupportedLanguage.CREATOR);
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.template = in.readParcelable(LocationSettings.class.getClassLoader());
        this.udidContentBeacon = in.readString();
        this.udidTrailBeacon = in.readString();
        this.updatingVersionAndroid = in.readString();
        this.updatingVersionIOS = in.readString();
        this.urlSchema = in.readString();
        // readList fills an existing list, so one must be created first
        this.routes = new ArrayList<>();
        in.readList(this.routes, Route.class.getClassLoader());
    }

    public static final Creator<AppConfiguration> CREATOR = new Creator<AppConfiguration>() {
        @Override
        public AppConfiguration createFromParcel(Parcel source) {
            return new AppConfiguration(source);
        }

        @Override
        public AppConfiguration[] newArray(int size) {
            return new AppConfiguration[size];
        }
    };

    @Expose
    @SerializedName("appStoreUrl")
    private String appStoreUrl;
    @Expose
    @SerializedName("brandsBeaconUsed")
    private List<AppConfig> brandsBeaconUsed;
    @Expose
    @SerializedName("categoriesCustom")
    private List<Category> categoriesCustom;
    @Expose
    @SerializedName("configurationVersion")
    private Configuration2.ConfigurationVersion configurationVersion;
    @Expose
    @SerializedName("contents")
    private List<Content> contents;
    @Expose
    @SerializedName("currentVersionAndroid")
    private String currentVersionAndroid;
    @Expose
    @SerializedName("currentVersionIOS")
    private String currentVersionIOS;
    @Expose
    @SerializedName("globalVersion")
    private GlobalVersion globalVersion;
    /**
     * The JSON key "id" lands in recordId; setRecordId can overwrite what Gson read.
     */
    @Expose
    @SerializedName("id")
    private String recordId;
    @Expose
    @SerializedName("identifierName")
    private String identifierName;
    @Expose
    @SerializedName("isVisible")
    private boolean visible;
    @Expose
    @SerializedName("labelTranslated")
    private String labelTranslated;
    @Expose
    @SerializedName("locationAddress")
    private String locationAddress;
    @Expose
    @SerializedName("locationCity")
    private String locationCity;
    @Expose
    @SerializedName("locationCounty")
    private String locationCounty;
    @Expose
    @SerializedName("locationLatitude")
    private Double locationLatitude;
    @Expose
    @SerializedName("locationLongitude")
    private Double locationLongitude;
    @Expose
    @SerializedName("locationState")
    private String locationState;
    @Expose
    @SerializedName("locationZipcode")
    private String locationZipcode;
    @Expose
    @SerializedName("majorPrefix")
    private short majorPrefix;
    @Expose
    @SerializedName("maps")
    private List<MapFloor> maps;
    @Expose
    @SerializedName("schedules")
    private List<Schedule> schedules;
    @Expose
    @SerializedName("playStoreUrl")
    private String playStoreUrl;
    @Expose
    @SerializedName("roles")
    private int[] roles;
    @Expose
    @SerializedName("settings")
    private Settings settings;
    @Expose
    @SerializedName("supportedLanguages")
    private List<Configuration2.SupportedLanguage> supportedLanguages;
    @Expose
    @SerializedName("tags")
    private List<Tag> tags;
    @Expose
    @SerializedName("template")
    private LocationSettings template;
    @Expose
    @SerializedName("udidContentBeacon")
    private String udidContentBeacon;
    @Expose
    @SerializedName("udidTrailBeacon")
    private String udidTrailBeacon;
    @Expose
    @SerializedName("updatingVersionAndroid")
    private String updatingVersionAndroid;
    @Expose
    @SerializedName("updatingVersionIOS")
    private String updatingVersionIOS;
    @Expose
    @SerializedName("urlSchema")
    private String urlSchema;
    /**
     * Routes is the only list here with a setter, and it is parceled with writeList rather than
     * writeTypedList.
     */
    @Expose
    @SerializedName("routes")
    private List<Route> routes;
}
