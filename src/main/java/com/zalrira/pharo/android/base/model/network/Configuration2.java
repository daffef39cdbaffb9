/*
 * Models a configuration record made of a contract, a version block, a list of supported languages
 * and an id, mapped from JSON by Gson through @SerializedName. The nested Parcelable types
 * ConfigurationVersion and SupportedLanguage carry the version metadata and the per-language
 * entries, and AppConfiguration reuses both. The outer writeToParcel and Parcel constructor share
 * one layout: the version parcelable first, then the typed language list. Contract is the only
 * outer field with a setter.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Configuration2  implements Parcelable {

    /**
     * Version metadata: an id, an integer version number and two dates, parceled as string, int,
     * then two longs.
     */
    public static class ConfigurationVersion implements Parcelable {

        public String getVersionId() {
            return versionId;
        }

        public int getOnlineVersion() {
            return onlineVersion;
        }

        public Date getUpdateDate() {
            return updateDate;
        }

        public Date getUpdateMinDate() {
            return updateMinDate;
        }

        @Expose
        @SerializedName("id")
        private String versionId;

        @Expose
        @SerializedName("onlineVersion")
        private int onlineVersion;

        @Expose
        @SerializedName("updateDate")
        private Date updateDate;

        @Expose
        @SerializedName("updateMinDate")
        private Date updateMinDate;

        public ConfigurationVersion(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.versionId);
            dest.writeInt(this.onlineVersion);
            // writeLong takes only a primitive, so a null date is written as -1; each date is
            // encoded on its own, so either can be null while the other is set.
            long tmpUpdateDate = this.updateDate != null ? this.updateDate.getTime() : -1;
            dest.writeLong(tmpUpdateDate);
            long tmpUpdateMinDate = this.updateMinDate != null ? this.updateMinDate.getTime() : -1;
            dest.writeLong(tmpUpdateMinDate);
        }

        /**
         * Reads back in write order; changing the order in one method but not the other would put
         * each date into the other's field.
         */
        protected ConfigurationVersion(Parcel in) {
            this.versionId = in.readString();
            this.onlineVersion = in.readInt();
            long tmpUpdateDate = in.readLong();
            this.updateDate = tmpUpdateDate == -1 ? null : new Date(tmpUpdateDate);
            long tmpUpdateMinDate = in.readLong();
            this.updateMinDate = tmpUpdateMinDate == -1 ? null : new Date(tmpUpdateMinDate);
        }

        public static final Creator<ConfigurationVersion> CREATOR = new Creator<ConfigurationVersion>() {
            @Override
            public ConfigurationVersion createFromParcel(Parcel source) {
                return new ConfigurationVersion(source);
            }

            @Override
            public ConfigurationVersion[] newArray(int size) {
                return new ConfigurationVersion[size];
            }
        };
    }

    /**
     * One language entry from the server plus five local flags. The first five fields come from
     * JSON. The five flags carry no Gson annotations and are set through setters, yet all ten
     * fields are parceled, so the flags survive being passed between components.
     */
    public static class SupportedLanguage implements Parcelable {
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

        /**
         * Five flags set only through their setters; each starts false on a new or Gson-built
         * instance.
         */
        private boolean installationAvailable;
        private boolean installationUpdateAvailable;
        private boolean installationSupportedLanguageUpdateAvailable;
        private boolean labelsLocalizationAvailable;
        private boolean labelsLocalizationUpdateAvailable;

        public SupportedLanguage() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order here is flag, language, date, version, url, then the five local flags;
            // GlobalVersion writes the same JSON fields in a different order.
            dest.writeByte(this.defaultFlag ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.language, flags);
            long tmpOnlineDate = this.onlineDate != null ? this.onlineDate.getTime() : -1;
            dest.writeLong(tmpOnlineDate);
            dest.writeLong(this.onlineVersion);
            dest.writeString(this.url);
            dest.writeByte(this.installationAvailable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.installationUpdateAvailable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.installationSupportedLanguageUpdateAvailable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.labelsLocalizationAvailable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.labelsLocalizationUpdateAvailable ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel field by field; the five trailing bytes map to the flags in the
         * same order they were written.
         */
        protected SupportedLanguage(Parcel in) {
            this.defaultFlag = in.readByte() != 0;
            this.language = in.readParcelable(Language.class.getClassLoader());
            long tmpOnlineDate = in.readLong();
            this.onlineDate = tmpOnlineDate == -1 ? null : new Date(tmpOnlineDate);
            this.onlineVersion = in.readLong();
            this.url = in.readString();
            this.installationAvailable = in.readByte() != 0;
            this.installationUpdateAvailable = in.readByte() != 0;
            this.installationSupportedLanguageUpdateAvailable = in.readByte() != 0;
            this.labelsLocalizationAvailable = in.readByte() != 0;
            this.labelsLocalizationUpdateAvailable = in.readByte() != 0;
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

        public boolean isInstallationAvailable() {
            return installationAvailable;
        }

        public boolean isInstallationUpdateAvailable() {
            return installationUpdateAvailable;
        }

        public boolean isInstallationSupportedLanguageUpdateAvailable() {
            return installationSupportedLanguageUpdateAvailable;
        }

        public boolean isLabelsLocalizationAvailable() {
            return labelsLocalizationAvailable;
        }

        public boolean isLabelsLocalizationUpdateAvailable() {
            return labelsLocalizationUpdateAvailable;
        }

        /**
         * Lets code mark a language as default after loading, replacing the value Gson read from
         * isDefault.
         */
        public void setDefault(boolean aDefault) {
            defaultFlag = aDefault;
        }

        public void setLanguage(Language language) {
            this.language = language;
        }

        public void setInstallationAvailable(boolean installationAvailable) {
            this.installationAvailable = installationAvailable;
        }

        public void setInstallationUpdateAvailable(boolean installationUpdateAvailable) {
            this.installationUpdateAvailable = installationUpdateAvailable;
        }

        public void setInstallationSupportedLanguageUpdateAvailable(boolean installationSupportedLanguageUpdateAvailable) {
            this.installationSupportedLanguageUpdateAvailable = installationSupportedLanguageUpdateAvailable;
        }

        public void setLabelsLocalizationAvailable(boolean labelsLocalizationAvailable) {
            this.labelsLocalizationAvailable = labelsLocalizationAvailable;
        }

        public void setLabelsLocalizationUpdateAvailable(boolean labelsLocalizationUpdateAvailable) {
            this.labelsLocalizationUpdateAvailable = labelsLocalizationUpdateAvailable;
        }

        public void setOnlineDate(Date onlineDate) {
            this.onlineDate = onlineDate;
        }

        public void setOnlineVersion(long onlineVersion) {
            this.onlineVersion = onlineVersion;
        }

        public void setUrl(String url) {
            this.url = url;
        }



        /**
         * Shows four of the five flags plus the language through Language.toString; url, version,
         * date and installationUpdateAvailable are not printed.
         */
        @Override
        public String toString() {
            return "SupportedLanguage{" +
                    "installationAvailable=" + installationAvailable +
                    ", installationSupportedLanguageUpdateAvailable=" + installationSupportedLanguageUpdateAvailable +
                    ", labelsLocalizationAvailable=" + labelsLocalizationAvailable +
                    ", labelsLocalizationUpdateAvailable=" + labelsLocalizationUpdateAvailable +
                    ", language=" + language +
                    '}';
        }
    }

    /**
     * Leaves every field null until Gson or setContract fills it.
     */
    public Configuration2() {
    }

    @Expose
    @SerializedName("contract")
    private Contract contract;

    @Expose
    @SerializedName("configurationVersion")
    private ConfigurationVersion configurationVersion;

    @Expose
    @SerializedName("supportedLanguages")
    private List<SupportedLanguage> supportedLanguages;

    /**
     * The JSON key "id" is stored as configurationId.
     */
    @Expose
    @SerializedName("id")
    private String configurationId;

    public  ConfigurationVersion getConfigurationVersion() {
        return configurationVersion;
    }

    public Contract getContract() {
        return contract;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    /**
     * Returns the stored list itself; changing an entry through its setters changes this
     * configuration.
     */
    public  List<SupportedLanguage> getSupportedLanguages() {
        return supportedLanguages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The version block goes first and the language list second; the Parcel constructor reads
        // them in that order.
        dest.writeParcelable(this.configurationVersion, flags);
        dest.writeTypedList(this.supportedLanguages);
    }

    /**
     * Assigns the version and the language list; contract and configurationId keep their null
     * default on an instance rebuilt this way.
     */
    protected Configuration2(Parcel in) {
        this.configurationVersion = in.readParcelable(Configuration2.ConfigurationVersion.class.getClassLoader());
        this.supportedLanguages = in.createTypedArrayList(Configuration2.SupportedLanguage.CREATOR);
    }

    public static final Creator<Configuration2> CREATOR = new Creator<Configuration2>() {
        @Override
        public Configuration2 createFromParcel(Parcel source) {
            return new Configuration2(source);
        }

        @Override
        public Configuration2[] newArray(int size) {
            return new Configuration2[size];
        }
    };

    public void setContract(Contract contract) {
        this.contract = contract;
    }
}
