/*
 * Models one entry of a Beacon's contents together with three nested Parcelable types. ContentType
 * describes the kind of content and lists its ContentField definitions. Each ContentValue holds a
 * filled-in value and points to the ContentField it fills through contentFieldStructure. Every
 * class is decoded by Gson through @SerializedName keys and written to a Parcel by hand, so each
 * writeToParcel and its matching Parcel constructor must keep the same field order. Short fields
 * are widened to int for parcelling and narrowed back on read.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The no-argument constructor is there for Gson; the protected Parcel constructor is reached
 * through CREATOR.
 */
public class Content implements Parcelable{
    @Expose
    @SerializedName("contentType")
    private ContentType contentType;

    @Expose
    @SerializedName("contentValues")
    private List<ContentValue> contentValues;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifierName")
    private String identifierName;

    /**
     * The JSON key "isVisible" maps to visible; a missing key leaves false.
     */
    @Expose
    @SerializedName("isVisible")
    private boolean visible;

    /**
     * The ordering and protection fields are primitive shorts, so absent keys decode as 0.
     */
    @Expose
    @SerializedName("orderIndexForBeacon")
    private short orderIndexForBeacon;

    @Expose
    @SerializedName("orderIndexForContentType")
    private short orderIndexForContentType;

    @Expose
    @SerializedName("protectionLevel")
    private short protectionLevel;


    /**
     * Schedules are held only as Identifier references carrying an id, not as full Schedule
     * objects.
     */
    @Expose
    @SerializedName("schedules")
    private List<Identifier> schedules;

    @Expose
    @SerializedName("tags")
    private List<Identifier> tags;

    public Content() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract with Content(Parcel): contentType, contentValues, id,
     * identifierName, visible, the three shorts, schedules, then tags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.contentType, flags);
        dest.writeTypedList(this.contentValues);
        dest.writeString(this.id);
        dest.writeString(this.identifierName);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        // Parcel has no writeShort, so each short is widened to int; the reader casts back with
        // (short), which loses nothing because the value started as a short, for example 300 goes
        // to 300 and back to 300.
        dest.writeInt(this.orderIndexForBeacon);
        dest.writeInt(this.orderIndexForContentType);
        dest.writeInt(this.protectionLevel);
        dest.writeTypedList(this.schedules);
        dest.writeTypedList(this.tags);
    }

    protected Content(Parcel in) {
        this.contentType = in.readParcelable(ContentType.class.getClassLoader());
        this.contentValues = in.createTypedArrayList(ContentValue.CREATOR);
        this.id = in.readString();
        this.identifierName = in.readString();
        this.visible = in.readByte() != 0;
        this.orderIndexForBeacon = (short) in.readInt();
        this.orderIndexForContentType = (short) in.readInt();
        this.protectionLevel = (short) in.readInt();
        // schedules and tags both use Identifier.CREATOR, so only their position tells them apart;
        // swapping these two reads would swap the lists without any error.
        this.schedules = in.createTypedArrayList(Identifier.CREATOR);
        this.tags =  in.createTypedArrayList(Identifier.CREATOR);
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    public ContentType getContentType() {
        return contentType;
    }

    public List<ContentValue> getContentValues() {
        return contentValues;
    }

    public String getId() {
        return id;
    }

    public String getIdentifierName() {
        return identifierName;
    }

    public boolean isVisible() {
        return visible;
    }

    public short getOrderIndexForBeacon() {
        return orderIndexForBeacon;
    }

    public short getOrderIndexForContentType() {
        return orderIndexForContentType;
    }

    public short getProtectionLevel() {
        return protectionLevel;
    }

    public List<Identifier> getSchedules() {
        return schedules;
    }

    public List<Identifier> getTags() {
        return tags;
    }

    /**
     * Describes one kind of content: its ordered ContentField definitions, translations,
     * orderIndex and a numeric type code.
     */
    public static class ContentType implements Parcelable{
        @Expose
        @SerializedName("fields")
        private List<ContentField> fields;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("identifierName")
        private String identifierName;

        @Expose
        @SerializedName("orderIndex")
        private short orderIndex;

        @Expose
        @SerializedName("translations")
        private List<Translation> translations;

        @Expose
        @SerializedName("type")
        private short type;

        public ContentType() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here must match ContentType(Parcel): fields, id, identifierName, orderIndex,
         * translations, type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.fields);
            dest.writeString(this.id);
            dest.writeString(this.identifierName);
            // Widened to int for the Parcel and cast back to short on read, as with type.
            dest.writeInt(this.orderIndex);
            dest.writeTypedList(this.translations);
            dest.writeInt(this.type);
        }

        protected ContentType(Parcel in) {
            this.fields = in.createTypedArrayList(ContentField.CREATOR);
            this.id = in.readString();
            this.identifierName = in.readString();
            this.orderIndex = (short) in.readInt();
            this.translations = in.createTypedArrayList(Translation.CREATOR);
            this.type = (short) in.readInt();
        }

        public static final Parcelable.Creator<ContentType> CREATOR = new Parcelable.Creator<ContentType>() {
            @Override
            public ContentType createFromParcel(Parcel source) {
                return new ContentType(source);
            }

            @Override
            public ContentType[] newArray(int size) {
                return new ContentType[size];
            }
        };

        public List<ContentField> getFields() {
            return fields;
        }

        public String getId() {
            return id;
        }

        public String getIdentifierName() {
            return identifierName;
        }

        public short getOrderIndex() {
            return orderIndex;
        }

        public List<Translation> getTranslations() {
            return translations;
        }

        public short getType() {
            return type;
        }
    }

    /**
     * One concrete value of a content item, with its label, accessibility label, language, order
     * and the ContentField definition it fills.
     */
    public static class ContentValue implements Parcelable{
        @Expose
        @SerializedName("isVisible")
        private boolean visible;

        @Expose
        @SerializedName("language")
        private Language language;

        @Expose
        @SerializedName("accessibilityLabel")
        private String accessibilityLabel;

        @Expose
        @SerializedName("contentFieldStructure")
        private ContentField contentFieldStructure;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("label")
        private String label;

        @Expose
        @SerializedName("orderIndex")
        private short orderIndex;

        @Expose
        @SerializedName("value")
        private String value;

        public ContentValue() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here must match ContentValue(Parcel), starting with visible as a single byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
            // writeValue chooses its encoding from the runtime type of language, and the reader
            // restores it with Language's class loader; the cast on the read side relies on that
            // same type coming back.
            dest.writeValue(this.language);
            dest.writeString(this.accessibilityLabel);
            // The field definition is parcelled inline, so after unparcelling each value holds its
            // own ContentField object rather than one shared with ContentType.fields.
            dest.writeParcelable(this.contentFieldStructure, flags);
            dest.writeString(this.id);
            dest.writeString(this.label);
            dest.writeInt(this.orderIndex);
            dest.writeString(this.value);
        }

        /**
         * Reads in the same order as writeToParcel above; a null value, label or id string reads
         * back as null.
         */
        protected ContentValue(Parcel in) {
            this.visible = in.readByte() != 0;
            this.language = (Language) in.readValue(Language.class.getClassLoader());
            this.accessibilityLabel = in.readString();
            this.contentFieldStructure = in.readParcelable(ContentField.class.getClassLoader());
            this.id = in.readString();
            this.label = in.readString();
            this.orderIndex = (short) in.readInt();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<ContentValue> CREATOR = new Parcelable.Creator<ContentValue>() {
            @Override
            public ContentValue createFromParcel(Parcel source) {
                return new ContentValue(source);
            }

            @Override
            public ContentValue[] newArray(int size) {
                return new ContentValue[size];
            }
        };

        public String getAccessibilityLabel() {
            return accessibilityLabel;
        }

        public ContentField getContentFieldStructure() {
            return contentFieldStructure;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public Language getLanguage() {
            return language;
        }

        public short getOrderIndex() {
            return orderIndex;
        }

        public String getValue() {
            return value;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    /**
     * Defines one field of a content type: whether it carries an accessibility label, a label or a
     * localized name, whether it is mandatory, and its order, quantity, type code and
     * translations.
     */
    public static class ContentField implements Parcelable{
        @Expose
        @SerializedName("hasAccessibilityLabel")
        private boolean hasAccessibilityLabel;

        @Expose
        @SerializedName("hasLabel")
        private boolean hasLabel;

        @Expose
        @SerializedName("hasLocalizedName")
        private boolean hasLocalizedName;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("identifierName")
        private String identifierName;


        @Expose
        @SerializedName("mandatory")
        private boolean mandatory;

        @Expose
        @SerializedName("orderIndex")
        private short orderIndex;

        @Expose
        @SerializedName("quantity")
        private short quantity;

        @Expose
        @SerializedName("type")
        private short type;

        @Expose
        @SerializedName("translations")
        private List<Translation> translations;

        public ContentField() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here must match ContentField(Parcel); the four booleans are not written side by
         * side, because mandatory comes after identifierName.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean takes one byte, 1 or 0, and is read back as true when non-zero.
            dest.writeByte(this.hasAccessibilityLabel ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasLabel ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasLocalizedName ? (byte) 1 : (byte) 0);
            dest.writeString(this.id);
            dest.writeString(this.identifierName);
            dest.writeByte(this.mandatory ? (byte) 1 : (byte) 0);
            // orderIndex, quantity and type are widened to int here and narrowed back with (short)
            // on read.
            dest.writeInt(this.orderIndex);
            dest.writeInt(this.quantity);
            dest.writeInt(this.type);
            dest.writeTypedList(this.translations);
        }

        protected ContentField(Parcel in) {
            this.hasAccessibilityLabel = in.readByte() != 0;
            this.hasLabel = in.readByte() != 0;
            this.hasLocalizedName = in.readByte() != 0;
            this.id = in.readString();
            this.identifierName = in.readString();
            this.mandatory = in.readByte() != 0;
            this.orderIndex = (short) in.readInt();
            this.quantity = (short) in.readInt();
            this.type = (short) in.readInt();
            this.translations = in.createTypedArrayList(Translation.CREATOR);
        }

        public static final Parcelable.Creator<ContentField> CREATOR = new Parcelable.Creator<ContentField>() {
            @Override
            public ContentField createFromParcel(Parcel source) {
                return new ContentField(source);
            }

            @Override
            public ContentField[] newArray(int size) {
                return new ContentField[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getIdentifierName() {
            return identifierName;
        }

        public short getOrderIndex() {
            return orderIndex;
        }

        public short getQuantity() {
            return quantity;
        }

        public List<Translation> getTranslations() {
            return translations;
        }

        public short getType() {
            return type;
        }

        public boolean hasAccessibilityLabel() {
            return hasAccessibilityLabel;
        }

        public boolean hasLabel() {
            return hasLabel;
        }

        public boolean hasLocalizedName() {
            return hasLocalizedName;
        }

        public boolean isMandatory() {
            return mandatory;
        }
    }

}
