/*
 * Holds a user's account data as received in JSON (username, names, three flags, status, id and
 * role strings) and passes it through a Parcel in a fixed field order. Two users count as equal
 * when their id strings are equal, and hashCode uses the same id, so users are matched in sets and
 * maps by id alone.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User implements Parcelable{

    @SerializedName("username")
    private String username;
    @SerializedName("name")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("demoUser")
    private boolean demoUser;
    @SerializedName("superUser")
    private boolean superUser;
    /**
     * A primitive int, so an absent status key leaves it at 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("id")
    private String id;
    @SerializedName("roles")
    private List<String> roles;

    public User(){}

    @Override
    public boolean equals(Object o){
        if(this == o) return true;

        // Comparing with getClass rather than instanceof means an instance of a subclass never
        // equals a plain User.
        if(o == null || getClass() != o.getClass()) return  false;

        User u = (User) o;

        // Only id is compared, so two users that both have id "u1" are equal even when their names
        // or roles differ.
        return this.id.equals(u.id);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.demoUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.superUser ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeString(this.id);
        // writeStringList keeps the list order and also a null list, which createStringArrayList
        // returns as null again.
        dest.writeStringList(this.roles);
    }

    protected User(Parcel in) {
        this.username = in.readString();
        this.name = in.readString();
        this.surname = in.readString();
        this.verified = in.readByte() != 0;
        this.demoUser = in.readByte() != 0;
        this.superUser = in.readByte() != 0;
        this.status = in.readInt();
        this.id = in.readString();
        this.roles = in.createStringArrayList();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getRoles() {
        return roles;
    }

    public int getStatus() {
        return status;
    }

    public String getSurname() {
        return surname;
    }

    public String getUsername() {
        return username;
    }

    public boolean isDemoUser() {
        return demoUser;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    @Override
    public int hashCode(){
        // Hashes only id, matching equals, so equal users always share a hash code.
        return id.hashCode();
    }

    public boolean isVerified() {
        return verified;
    }
}
