/*
 * A stored route point that can also travel in a Parcel and answer LocationProvider queries. Each
 * LocationProvider method prefers the related Content in the private area field and otherwise
 * falls back to this object's own title, sort index or coordinates. area is filled only by
 * getArea(), so until that call has returned a Content those methods use the fallbacks.
 * Translations are loaded lazily by a query keyed on title and the saved language, and the first
 * one supplies the translated name.
 */
package com.zalrira.pharo.android.base.model.db;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.service.location.LocationProvider;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class LocalizedPoint extends com.raizlabs.android.dbflow.structure.b_2
        implements Parcelable, LocationProvider {

    @Override
    @androidx.annotation.NonNull
    public String getUserId() {
        // When area is loaded, its display name serves as the id; in the fallback, string
        // concatenation turns a null sort index into the text null.
        if (area != null)
            return area.getDisplayName();
        else
            // Without an area, fall back to the localized instruction followed by the sort index
            return LocalizationHelper.getLocalizedString(R.string.route_instruction) + getSortIndex();
    }

    @Override
    @androidx.annotation.Nullable
    public Location getPosition() {
        // Three outcomes: an area without meta gives null, an area with meta gives the meta's
        // position, and no area gives a new Location from latitude and longitude, which are
        // unboxed here and so must both be set.
        if (area != null) {
            if (area.getMeta() == null)
                return null;
            else
                return area.getMeta().getPosition();
        } else {
            Location l = new Location("");
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            return l;
        }
    }

    public void setAreaIdentifier(String identifier) {
        Content content = new Content();
        content.identifier = identifier;
        // Builds a Content that holds only the identifier and passes it to
        // FlowManager.c(Content.class).Z to get the container; an already cached area is not
        // cleared, so getArea keeps returning the old one.
        areaContainer = FlowManager
                .c(Content.class)
                .Z(content);
    }

    @Override
    @androidx.annotation.NonNull
    public String getDeviceId() {
        // An area without meta yields the literal string "null"; with no area the title is used.
        if (area != null) {
            if (area.getMeta() == null)
                return "null";
            else
                return area.getMeta().identifier;
        } else {
            return getSessionToken();
        }
    }

    @Override
    @androidx.annotation.NonNull
    public String getSessionToken() {
        return title;
    }

    @Override
    @androidx.annotation.NonNull
    public String getProviderName() {
        // For example, title "Gate" with an area whose identifierName is "B" gives "Gate - B";
        // with no area loaded, the part after the dash is empty.
        String areaId = area != null ? area.identifierName : "";
        return getSessionToken() + " - " + areaId;
    }

    public static final Creator<LocalizedPoint> CREATOR = new Creator<LocalizedPoint>() {
        @Override
        public LocalizedPoint createFromParcel(Parcel in) {
            return new LocalizedPoint(in);
        }

        @Override
        public LocalizedPoint[] newArray(int size) {
            return new LocalizedPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCategory(Place category) {
        this.categoryContainer = FlowManager
                .c(Place.class)
                .Z(category);
    }

    public com.raizlabs.android.dbflow.structure.container.b_2<Content> getAreaContainer() {
        return areaContainer;
    }

    public String getTitle() {
        return title;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public Integer getSortIndexValue() {
        return sortIndex;
    }

    public String getCode() {
        return code;
    }

    public Integer getOrder() {
        return order;
    }

    public com.raizlabs.android.dbflow.structure.container.b_2<Place> getCategoryContainer() {
        return categoryContainer;
    }

    public Integer getPriority() {
        return priority;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Reads the six values in exactly the order writeToParcel writes them; sortIndex,
     * translatedName, translations and both containers are not carried, so an unparcelled copy
     * starts without them.
     */
    protected LocalizedPoint(Parcel in) {
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        priority = (Integer) in.readValue(Integer.class.getClassLoader());
        order = (Integer) in.readValue(Integer.class.getClassLoader());
        code = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
    }

    public LocalizedPoint() {
    }


    public void setAreaContainer(com.raizlabs.android.dbflow.structure.container.b_2<Content> areaContainer) {
        this.areaContainer = areaContainer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setTranslations(List<RouteItem> translations) {
        this.translations = translations;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Content getArea() {
        // Takes the area from areaContainer.h() once and caches it; while that returns null, the
        // lookup is repeated on the next call.
        if (area == null && areaContainer != null) area = areaContainer.h();
        return area;
    }

    private Integer sortIndex;
    private Integer order;
    private String code;
    private String title;
    private String translatedName;
    private List<RouteItem> translations = null;
    private Double latitude;
    private Double longitude;
    private com.raizlabs.android.dbflow.structure.container.b_2<Content> areaContainer;
    private Content area;
    private Integer priority;
    com.raizlabs.android.dbflow.structure.container.b_2<Place> categoryContainer;

    public String getTranslatedName() {
        try {
            // Reads the translations field directly, so it never starts the query in
            // getTranslations. It stays null until translations are set or loaded, and any
            // exception is printed and swallowed, with the current value returned.
            if (translatedName == null && translations != null && translations.size() > 0) {
                translatedName = translations.get(0).getDescription();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return translatedName;
    }

    public List<RouteItem> getTranslations() {
        if (translations == null) {
            // Builds a RouteItem query with one condition pairing stepIdProperty with title and
            // another pairing localeProperty with the saved language. The result is cached, so
            // later changes to title or language take effect only after setTranslations(null).
            translations =
                    com.raizlabs.android.dbflow.sql.language.v_2.i()
                            .c(RouteItem.class)
                            .W(
                                    StepProperties.stepIdProperty.p0(title))
                            .s(
                                    StepProperties.localeProperty.p0(LocaleUtils.getSavedLanguage()))
                            .w0();
        }
        return translations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(priority);
        dest.writeValue(order);
        dest.writeValue(code);
        dest.writeValue(title);
    }
}
