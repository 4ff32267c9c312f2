/*
 * Keeps the current user's id, username, password, name and profile image URL as a lazily created
 * singleton backed by the shared preferences from PreferenceStore. The private constructor calls
 * load, so the first getInstance reads the stored values. Setters change memory only until save
 * commits them. clear blanks the stored values and drops the singleton. Parcel-built instances are
 * separate objects, not the singleton.
 */
package com.fenvalin.letsplaydiy.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PreferenceStore;
import unnamed.UserCreator;

/**
 * The current user's details, kept in shared preferences.
 */
public class User implements Parcelable {

    /**
     * The preference keys are public, static and not final. Reassigning one moves where save, load
     * and clear read and write, and values stored under the old key are left behind.
     */
    public static String userIdKey = "UserId";
    public static String usernameKey = "UserUsername";
    public static String passwordKey = "UserPassword";
    public static String nameKey = "UserNameKey";
    public static String profileImageUrlKey = "UserProfileImageURL";

    private static User instance;

    /**
     * The first call runs load, so PreferenceStore must be ready before any code asks for the
     * user.
     */
    public static User getInstance() {

        if (instance == null) {

            instance = new User();
        }

        return instance;
    }

    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    private String username;
    private String password;
    private String name;
    private String profileImageUrl;
    private int userId;

    private User() {
        load();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(userId);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(name);
        dest.writeString(profileImageUrl);
    }

    public User(Parcel p) {

        userId = p.readInt();
        username = p.readString();
        password = p.readString();
        name = p.readString();
        profileImageUrl = p.readString();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageURL) {
        this.profileImageUrl = profileImageURL;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void save() {

        SharedPreferences.Editor editor = PreferenceStore.getInstance().getPreferences().edit();
        editor.putInt(userIdKey, userId);
        editor.putString(usernameKey, username);
        editor.putString(passwordKey, password);
        editor.putString(nameKey, name);
        editor.putString(profileImageUrlKey, profileImageUrl);
        // commit writes synchronously on the calling thread and returns whether it succeeded, and
        // that result is ignored here.
        editor.commit();
    }

    public void load() {

        SharedPreferences preferences = PreferenceStore.getInstance().getPreferences();
        // Absent keys give 0 for the id and empty strings for the rest, the same values clear
        // writes, so a cleared user and a never-saved user look alike.
        userId = preferences.getInt(userIdKey, 0);
        username = preferences.getString(usernameKey, "");
        password = preferences.getString(passwordKey, "");
        name = preferences.getString(nameKey, "");
        profileImageUrl = preferences.getString(profileImageUrlKey, "");
    }

    public void clear() {

        // Because the singleton is dropped, the next getInstance reloads the blank values. A
        // caller still holding this object keeps its old fields in memory.
        instance = null;

        SharedPreferences.Editor editor = PreferenceStore.getInstance().getPreferences().edit();
        editor.putInt(userIdKey, 0);
        editor.putString(usernameKey, "");
        editor.putString(passwordKey, "");
        editor.putString(nameKey, "");
        editor.putString(profileImageUrlKey, "");
        editor.commit();
    }
}
