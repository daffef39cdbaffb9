/*
 * Holds a resource record (identifier, name, locale, level and resource path), links it to a
 * Content and an ApplicationConfig through containers, and carries it across a Parcel.
 * getUrlString builds a remote URL, getPathString turns that URL into a local path through
 * DownloadTask, and isCachedLocally checks that path with FileManager, so each step calls the one
 * before it. The URL and path are kept in fields once computed. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.io.DownloadTask;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.net.URI;
import java.util.List;

public class ResourceEntity extends BaseEntity {

    private static final String LOG_TAG = Logger.tagOf(ResourceEntity.class);

    /**
     * Rebuilds entities through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ResourceEntity> CREATOR = new Parcelable.Creator<ResourceEntity>() {
        @Override
        public ResourceEntity createFromParcel(Parcel in) {
            return new ResourceEntity(in);
        }

        @Override
        public ResourceEntity[] newArray(int size) {
            return new ResourceEntity[size];
        }
    };

    /**
     * Sorts by ascending level, so a negative result puts e1 first. Because levels are shorts, the
     * difference always fits in an int; for example, level 3 against level 5 gives -2.
     */
    public static final rx.functions.Func2<ResourceEntity, ResourceEntity, Integer> LEVEL_COMPARATOR =
            (e1, e2) -> compareByLevel(e1, e2);

    String identifier;

    String name;

    String locale;

    short level;

    String resourcePath;

    /**
     * Set only through setDetailingContent and read only through getDetailingContent.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<Content> detailingContentContainer;

    com.raizlabs.android.dbflow.structure.container.b_2<ApplicationConfig> templateEntityContainer;

    /**
     * Cache fields, filled by getUrlString and getPathString on their first success and never
     * cleared, so later changes to resourcePath or title do not refresh them.
     */
    String urlString;
    String pathString;

    private static Integer compareByLevel(ResourceEntity t1, ResourceEntity t2) {
        return t1.getLevel() - t2.getLevel();
    }

    /**
     * Returns a new array on each call, holding q0() of ten LocalizedStringProperties columns.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllColumns() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[] {
                LocalizedStringProperties.identifier.q0(),
                LocalizedStringProperties.identifierName.q0(),
                LocalizedStringProperties.isVisible.q0(),
                LocalizedStringProperties.accessibilityLabel.q0(),
                LocalizedStringProperties.label.q0(),
                LocalizedStringProperties.locale.q0(),
                LocalizedStringProperties.orderIndex.q0(),
                LocalizedStringProperties.value.q0(),
                LocalizedStringProperties.contentIdentifier.q0(),
                LocalizedStringProperties.fieldStructureIdentifier.q0()};
    }

    public ResourceEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: superclass fields, four strings, level, then the
     * two parcelables. level travels as an int and is cast back to short. A null parcelable leaves
     * its container null, so the matching getter returns null.
     */
    protected ResourceEntity(Parcel in) {
        super(in);
        identifier = in.readString();
        name = in.readString();
        locale = in.readString();
        level = (short) in.readInt();
        resourcePath = in.readString();

        Parcelable detailingContent = in.readParcelable(Content.class.getClassLoader());
        if(detailingContent != null){
            setDetailingContent((Content) detailingContent);
        }

        Parcelable templateEntity = in.readParcelable(ApplicationConfig.class.getClassLoader());
        if(templateEntity != null){
            setTemplateEntity((ApplicationConfig) templateEntity);
        }
    }

    @Override
    public void setItems(List<Localization> items) {
        // Resources carry no items.
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * Returns null rather than an empty list, so callers must check for null.
     */
    @Override
    public List<Localization> getItems() {
        return null;
    }

    /**
     * Builds the remote storage URL for the given resource path.
     */
    private String buildRemoteUrl(String resourcePath) {
        String storageBaseUrl = RemoteConfig.Defaults.STORAGE_BASE_URL;
        String resourcePathPattern = RemoteConfig.Defaults.RESOURCE_PATH_PATTERN;
        String bucket = RemoteConfig.Defaults.PROJECT_NAME;
        // getDetailingContent() returns null when no content is linked. In that case this line
        // throws, and getUrlString logs the error and leaves urlString null.
        String exclusion = getDetailingContent().getExclusions().getSessionToken();

        // The sum only sets the builder's starting capacity. The real result can be longer or
        // shorter once the placeholders are replaced, and StringBuilder grows as needed.
        int finalLength = storageBaseUrl.length() +
                resourcePathPattern.length() +
                bucket.length() +
                exclusion.length() +
                resourcePath.length();

        // For example, base "B/[bucket]/", pattern "[installation_id]/[resource_path]", bucket
        // "p", token "t" and path "a.png" give "B/p/t/a.png".
        return String.valueOf(
                (new StringBuilder(finalLength))
                        .append(storageBaseUrl.replace("[bucket]", bucket))
                        .append(resourcePathPattern.replace("[installation_id]", exclusion)
                                .replace("[resource_path]", resourcePath)));
    }

    /**
     * Retrieves the URL string that references the resource.
     * It may be null if the URL cannot be built.
     *
     * @return The resource URL string.
     */
    @androidx.annotation.Nullable
    public String getUrlString() {

        // A null field means the URL is not yet built or an earlier attempt failed, so it is
        // retried on each call until it succeeds.
        if(urlString==null){
            try {
                // A null title leaves urlString null.
                String title = getTitle();
                if (title != null) {
                    // A title that begins with http in any letter case takes resourcePath
                    // unchanged as the URL; any other title gets a URL from buildRemoteUrl.
                    if (title.toLowerCase().startsWith("http")) {
                        urlString = resourcePath;
                    } else {
                        urlString = buildRemoteUrl(resourcePath);
                    }
                }
            }catch(Exception e){
                Logger.errorWithCause(LOG_TAG,"Error during getUrlString() method execution.",e);
            }
        }
        return urlString;
    }


    /**
     * Retrieves the path string that references the resource in the local storage.
     * It may be null if the path cannot be resolved.
     *
     * @return The resource path string.
     */
    public String getPathString() {

        // Same retry rule as getUrlString: only a non-null result is kept.
        if(pathString==null) {
            try {
                String urlString = getUrlString();
                // A null or empty URL skips the download lookup and leaves pathString null.
                if (!TextUtils.isEmpty(urlString)) {
                    // URI.create throws IllegalArgumentException for a malformed URL, and that
                    // exception ends up in the catch below.
                    DownloadTask task = DownloadTask.DownloadTaskFactory.create(URI.create(urlString));
                    // A null task leaves pathString null, so the next call tries again.
                    if (task != null) {
                        this.pathString = task.getPath();
                    }
                }
            }catch(Exception e){
                Logger.errorWithCause(LOG_TAG,"Error during getPathString() method execution.",e);
            }

        }
        return pathString;
    }

    public boolean isCachedLocally() {

        String path =getPathString();

        // Returns false without touching storage when no path can be resolved.
        if(!TextUtils.isEmpty(path)) {
            return FileManager.getInstance().fileExists(path);
        }
        return false;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id is resourcePath, not identifier and not the row key set through setId.
     */
    @Override
    public String getId() {
        return resourcePath;
    }

    /**
     * The field order here must match the Parcel constructor. The related objects are taken from
     * their containers, so an absent link is written as a null parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(locale);
        dest.writeInt(level);
        dest.writeString(resourcePath);
        dest.writeParcelable(getDetailingContent(), flags);
        dest.writeParcelable(getTemplateEntity(), flags);
    }

    /**
     * equals and hashCode both defer to BaseEntity, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Stores the container that FlowManager.c(Content.class).Z returns for the given object. The
     * Parcel constructor calls this when a Content was written.
     */
    public void setDetailingContent(Content detailingContent) {
        this.detailingContentContainer = FlowManager.c(Content.class).Z(detailingContent);
    }

    public void setTemplateEntity(ApplicationConfig templateEntity) {
        this.templateEntityContainer = FlowManager.c(ApplicationConfig.class).Z(templateEntity);
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns null when no container has been set.
     */
    public Content getDetailingContent() {
        return this.detailingContentContainer != null?this.detailingContentContainer.h():null;
    }

    public ApplicationConfig getTemplateEntity() {
        return this.templateEntityContainer != null?this.templateEntityContainer.h() :null;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }

    public short getLevel() {
        return level;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * Sets the row key (BaseEntity's identifier); setIdentifier sets this class's own identifier,
     * the accessibility label.
     */
    public void setId(String id) {
        super.setIdentifier(id);
    }
}
