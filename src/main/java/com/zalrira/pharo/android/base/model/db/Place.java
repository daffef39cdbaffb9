/*
 * Holds a place record that is stored through DBFlow's BaseModel and passed between Android
 * components as a Parcelable. Scalar fields come from the database or from setters, while related
 * data is loaded on first access and then cached in fields. Beacons and contents come from rows
 * whose route id equals identifier, the localized name and description come from the NamedRecord
 * for the saved language, and the installation comes through a foreign-key container. The resource
 * URL is expanded against configured templates and then turned into a local path through
 * DownloadTask, so isFileAvailable can check the file on disk. Pipe-separated tag strings are
 * split into arrays on demand.
 */
package com.zalrira.pharo.android.base.model.db;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.base.model.IndexedLocation;
import com.zalrira.pharo.android.io.DownloadTask;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.zalrira.pharo.android.util.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class Place extends BaseModel implements Parcelable {

    public static final String NATURE_TAG = "nature";
    public static final String BLIND_TAG = "blind";
    public static final String LOW_VISION_TAG = "low_vision";
    public static final String DEAF_TAG = "deaf";
    public static final String WHEELCHAIR_TAG = "wheelchair";
    public static final String CHILDREN_TAG = "children";
    public static final String ART_TAG = "art";
    public static final String SCIENCE_TAG = "science";

    /**
     * Maps each tag constant to a display string resource. It is a public static HashMap filled
     * once by an instance initializer, and looking up a tag with no entry returns null.
     */
    public static HashMap<String, Integer> tagToResourceId = new HashMap<String, Integer>() {{
        put(BLIND_TAG, R.string.user_blind);
        put(LOW_VISION_TAG, R.string.user_low_vision);
        put(DEAF_TAG, R.string.user_deaf);
        put(WHEELCHAIR_TAG, R.string.user_wheelchair);
        put(CHILDREN_TAG, R.string.user_children);
        put(ART_TAG, R.string.category_art);
        put(SCIENCE_TAG, R.string.category_science);
        put(NATURE_TAG, R.string.category_nature);
    }};

    /**
     * cachedUrl and cachedPath stay null until the first successful resolution, and a null value
     * means the next call tries again.
     */
    String cachedUrl;

    String cachedPath;

    public boolean resolved = false;

    private String identifier;

    private String name;

    private String cachedName;

    private String cachedDescription;

    private String tags;

    private String userTypes;

    private String categoryTypes;

    private Integer sortOrder;

    private String url;

    /**
     * Holds the installation reference as a container that getInstallation resolves into the
     * installation field on first use.
     */
    private ForeignKeyContainer<ContentDetail> installationContainer;

    private Integer rank;

    private Integer photoCount;

    private ContentDetail installation;

    /**
     * Here null means "not loaded yet" for the lazy getters. An empty list returned by the query
     * is kept and is not loaded again.
     */
    private List<LocalizedPoint> beacons = null;

    private List<NamedRecord> contents = null;

    private List<IndexedLocation> locations;

    /**
     * Reads the nine values in exactly the order writeToParcel writes them; changing the order on
     * one side alone swaps fields without any error. The lazy lists and cached text are rebuilt
     * from identifier on demand, but the installation is not carried across.
     */
    protected Place(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        tags = (String) in.readValue(String.class.getClassLoader());
        userTypes = (String) in.readValue(String.class.getClassLoader());
        sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        categoryTypes = (String) in.readValue(String.class.getClassLoader());
        rank = (Integer) in.readValue(Integer.class.getClassLoader());
        photoCount = (Integer) in.readValue(Integer.class.getClassLoader());
        identifier = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * The first call loads every LocalizedPoint whose route id equals identifier. Later calls
     * return that same list, so rows added afterwards are not seen unless setBeacons(null) clears
     * it.
     */
    public List<LocalizedPoint> getBeacons() {
        if (beacons == null) {
            beacons = SQLite.select()
                    .from(LocalizedPoint.class)
                    .where(RoutePointProperties.routeIdColumn.eq(identifier))
                    .queryList();
        }
        return beacons;
    }

    /**
     * Loaded once per object for the language saved at that moment; a later language change keeps
     * the old list until setContents(null) clears it.
     */
    public List<NamedRecord> getContents() {
        if (contents == null) {
            contents = SQLite.select()
                    .from(NamedRecord.class)
                    .where(TextProperties.routeIdProperty.eq(identifier))
                    .and(StepProperties.localeProperty.eq(LocaleUtils.getSavedLanguage()))
                    .queryList();
        }
        return contents;
    }

    // Fills the bucket, installation id and resource path into the configured URL templates.
    private String buildFullUrl(String urlPath) {
        // The base template gets the project name in place of [bucket], and the path template gets
        // the session token and urlPath in place of [installation_id] and [resource_path]; the
        // path result is appended to the base result. A null installation throws here, and
        // getUrlString3 catches and logs that.
        String storageBaseUrl = RemoteConfig.Defaults.STORAGE_BASE_URL;
        String pathPattern = RemoteConfig.Defaults.RESOURCE_PATH_PATTERN;
        String projectName = RemoteConfig.Defaults.PROJECT_NAME;
        String installationId = getInstallation().getSessionToken();
        // The summed lengths only set the builder's starting capacity; the result is correct
        // whatever its final length.
        int length = storageBaseUrl.length()
                + pathPattern.length()
                + projectName.length()
                + installationId.length()
                + urlPath.length();
        String url = String.valueOf(new StringBuilder(length)
                .append(storageBaseUrl.replace("[bucket]", projectName))
                .append(pathPattern.replace("[installation_id]", installationId).replace("[resource_path]", urlPath)));
        return url;
    }

    public String getUrlString3() {
        // A url that starts with http in any letter case is returned as is and is not cached, so
        // it is checked again on each call. A relative path is expanded once and cached. A null
        // url or a failed expansion falls into the catch, and the method returns null.
        if (cachedUrl == null) {
            try {
                if (url.toLowerCase().startsWith("http")) {
                    return url;
                } else {
                    cachedUrl = buildFullUrl(url);
                }
            } catch (Exception e){
                Logger.errorWithCause("TAG", "Error during getUrlString() method execution.", e);
            }
        }
        return cachedUrl;
    }

    public String getPathString3() {
        // Derives the local path from the resolved URL through a download task. An empty URL, a
        // null task or an exception leaves cachedPath null, so the next call tries again.
        if (cachedPath == null) {
            try {
                String urlString = getUrlString3();
                if (!TextUtils.isEmpty(urlString)) {
                    DownloadTask task = DownloadTask.DownloadTaskFactory.create(URI.create(urlString));
                    if (task != null) {
                        cachedPath = task.getPath();
                    }
                }
            } catch (Exception e) {
                Logger.errorWithCause("TAG", "Error during getPathString() method execution.", e);
            }
        }
        return cachedPath;
    }

    public boolean isFileAvailable() {
        String filePath = getPathString3();
        // With no path the result is false, and the file system is not touched.
        return !TextUtils.isEmpty(filePath) ? FileManager.getInstance().fileExists(filePath) : false;
    }

    public String[] getUserTypes() {
        if (userTypes == null) {
            return new String[0];
        }
        // Pattern.quote is needed because | means alternation in a regex, and an unquoted split
        // would break the string between every character. Example: "blind|deaf" gives ["blind",
        // "deaf"]; split drops trailing empty parts.
        return userTypes.split(Pattern.quote("|"));
    }

    public String[] getCategoryTypes() {
        if (categoryTypes == null) {
            return new String[0];
        }
        return categoryTypes.split(Pattern.quote("|"));
    }

    public String[] getTags() {
        if (tags == null) {
            return new String[0];
        }
        return tags.split(Pattern.quote("|"));
    }

    public String getDescription() {
        try {
            // querySingle gives null when no text row exists for this route and language, so the
            // following getSubtitle call throws. The catch leaves cachedDescription null, and a
            // later call runs the query again.
            if (cachedDescription == null) {
                cachedDescription = SQLite.select()
                        .from(NamedRecord.class)
                        .where(TextProperties.routeIdProperty.eq(identifier))
                        .and(TextProperties.localeProperty.eq(LocaleUtils.getSavedLanguage()))
                        .querySingle()
                        .getSubtitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedDescription;
    }

    public List<IndexedLocation> getLocations() {
        // Makes sure beacons is loaded first, because the loop reads the field directly.
        getBeacons();
        if (locations == null) {
            locations = new ArrayList<>();
            // index counts only the beacons that are kept, so the numbering has no gaps. Example:
            // of five beacons where positions 0 and 2 have areas, positions 1, 3 and 4 get indexes
            // 1, 2 and 3.
            int index = 0;
            // Only beacons without an area become numbered locations.
            for (int i = 0; i < beacons.size(); i++) {
                if (beacons.get(i).getArea() == null) {
                    LocalizedPoint beacon = beacons.get(i);
                    index++;
                    // The Location gets an empty provider name, and only its latitude and
                    // longitude are set.
                    Location location = new Location("");
                    location.setLatitude(beacon.getLatitude());
                    location.setLongitude(beacon.getLongitude());
                    IndexedLocation point = new IndexedLocation(beacon.getTitle(), index, beacon.getTranslatedName(), location);
                    locations.add(point);
                }
            }
        }
        return locations;
    }

    public ContentDetail getInstallation() {
        // The container is resolved only the first time; later calls return the cached object even
        // after setInstallation replaces the container.
        if (installation == null && installationContainer != null) {
            installation = installationContainer.h();
        }
        return installation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryTypesString() {
        return categoryTypes;
    }

    public String getName() {
        return name;
    }

    public String getTagsString() {
        return tags;
    }

    public String getUserTypesString() {
        return userTypes;
    }

    public String getCachedName() {
        // Runs the same lookup as getDescription but keeps the name. A missing row leaves null,
        // and the query runs again on the next call.
        try {
            if (cachedName == null) {
                cachedName = SQLite.select()
                        .from(NamedRecord.class)
                        .where(TextProperties.routeIdProperty.eq(identifier))
                        .and(TextProperties.localeProperty.eq(LocaleUtils.getSavedLanguage()))
                        .querySingle()
                        .getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. writeValue records each value's
        // type, so null fields come back as null after the round trip.
        dest.writeValue(name);
        dest.writeValue(tags);
        dest.writeValue(userTypes);
        dest.writeValue(sortOrder);
        dest.writeValue(url);
        dest.writeValue(categoryTypes);
        dest.writeValue(rank);
        dest.writeValue(photoCount);
        dest.writeValue(identifier);
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) { return new Place(in); }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }

    };

    public void setInstallation(ContentDetail installation) {
        // Stores only a foreign-key container built from the given object, and leaves the cached
        // installation field as it was.
        this.installationContainer = FlowManager.getContainerAdapter(ContentDetail.class).toForeignKeyContainer(installation);
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getRank() {
        return rank;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserTypes(String userTypes) {
        this.userTypes = userTypes;
    }

    public void setCategoryTypes(String categoryTypes) {
        this.categoryTypes = categoryTypes;
    }

    public ForeignKeyContainer<ContentDetail> getInstallationContainer() {
        return installationContainer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Integer getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(Integer photoCount) {
        this.photoCount = photoCount;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setBeacons(List<LocalizedPoint> beacons) {
        this.beacons = beacons;
    }

    public void setContents(List<NamedRecord> contents) {
        this.contents = contents;
    }

    public void setInstallationContainer(ForeignKeyContainer<ContentDetail> installationContainer) {
        this.installationContainer = installationContainer;
    }

    public Place() {
    }
}
