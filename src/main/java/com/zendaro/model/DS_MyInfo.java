/*
 * Keeps the logged-in user's profile in memory and mirrors it to the private SharedPreferences
 * file "userInfo". saveInfo writes the persisted fields, readInfo loads them back with 0 or "" for
 * absent keys, and deleteInfo overwrites them with those same blanks, so readInfo after deleteInfo
 * yields an empty profile. The two lists are stored as string sets: SerializableKeys turns each
 * element into a Base64 string of its Java serialized form, and unSerializabaleKeys reverses that.
 * All three persistence methods rely on MyApplication.getContext() returning a usable context.
 */
package com.zendaro.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zendaro.util.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 登录后的个人信息
 */
public class DS_MyInfo implements Serializable {

    public int userID;
    /**
     * saveInfo, readInfo and deleteInfo never touch jifen, so readInfo leaves whatever value this
     * object already holds.
     */
    public int jifen;
    public String userAcount;
    public String name;
    public String gender;
    public String post;
    public String department;
    public String team;
    public String headUrl;
    public String email;
    public List<Key> array;
    public List<DS_Post> postList;

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserAcount() {
        return userAcount;
    }

    public void setUserAcount(String userAcount) {
        this.userAcount = userAcount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stages every persisted field in one editor and commits synchronously, ignoring commit's
     * boolean result. SharedPreferences treats a null string as removal of its key, so a null name
     * reads back as "".
     */
    @SuppressLint("NewApi")
    public void saveInfo() {

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        Editor ed = preferences.edit();
        ed.putInt("userID", userID);
        ed.putString("userAcount", userAcount);
        ed.putString("name", name);
        ed.putString("gender", gender);
        ed.putString("post", post);
        ed.putString("department", department);
        ed.putString("team", team);
        // The key is spelled "headurl" here, in readInfo and in deleteInfo; all three must agree
        // or the value is lost on reload.
        ed.putString("headurl", headUrl);
        ed.putString("email", email);

        // Lists go in as sets, so order is not kept: a saved list of three keys comes back in
        // HashSet iteration order, and elements with identical serialized bytes collapse into one
        // entry.
        ed.putStringSet("keys", SerializableKeys(array));
        ed.putStringSet("postList", SerializableKeys(postList));
        ed.commit();

    }

    /**
     * Overwrites each persisted field from the file, so unsaved in-memory changes are lost; on a
     * fresh file ints become 0, strings "" and both lists empty, non-null ArrayLists.
     */
    @SuppressLint("NewApi")
    public void readInfo() {

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userID = preferences.getInt("userID", 0);
        userAcount = preferences.getString("userAcount", "");
        name = preferences.getString("name", "");
        gender = preferences.getString("gender", "");
        post = preferences.getString("post", "");
        department = preferences.getString("department", "");
        team = preferences.getString("team", "");
        headUrl = preferences.getString("headurl", "");
        email = preferences.getString("email", "");
        array = unSerializabaleKeys(preferences.getStringSet("keys", new HashSet<String>()), Key.class);
        postList = unSerializabaleKeys(preferences.getStringSet("postList", new HashSet<String>()), DS_Post.class);
    }


    /**
     * Writes blanks over the stored values rather than removing the keys, and leaves the in-memory
     * fields unchanged; call readInfo afterwards to clear this object too.
     */
    @SuppressLint("NewApi")
    public void deleteInfo() {

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Editor ed = preferences.edit();
        ed.putInt("userID", 0);
        ed.putString("userAcount", "");
        ed.putString("name", "");
        ed.putString("gender", "");
        ed.putString("post", "");
        ed.putString("department", "");
        ed.putString("team", "");
        ed.putString("headurl", "");
        ed.putString("email", "");

        ed.putStringSet("keys", new HashSet<String>());
        ed.putStringSet("postList", new HashSet<String>());
        ed.commit();
    }

    public List<Key> getKeys() {
        return array;
    }

    public void setKeys(List<Key> keys) {
        this.array = keys;
    }

    /**
     * 序列化对象，每个对象转为 Base64 字符串
     */
    public <T> Set<String> SerializableKeys(List<T> list) {

        Set<String> set = new HashSet<String>();
        ObjectOutputStream oot = null;
        ByteArrayOutputStream bot = null;
        if (list == null)
            return set;
        try {
            for (T t : list) {
                // A fresh ObjectOutputStream per element gives each string its own stream header,
                // so unSerializabaleKeys can decode any one of them alone.
                bot = new ByteArrayOutputStream();
                oot = new ObjectOutputStream(bot);
                // An element whose class is not Serializable throws NotSerializableException, an
                // IOException; the loop then stops and the set holds only the elements encoded
                // before it.
                oot.writeObject(t);
                // Base64.DEFAULT output contains line breaks, which decoding with the same flag
                // accepts.
                set.add(android.util.Base64.encodeToString(bot.toByteArray(), android.util.Base64.DEFAULT));
                oot.close();
                bot.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return set;
    }


    /**
     * 反序列化对象，出错时返回已读出的部分
     */
    public <T> List<T> unSerializabaleKeys(Set<String> set, Class<T> cls) {

        List<T> keylist = new ArrayList<T>();
        try {
            for (String key : set) {
                ByteArrayInputStream bit = new ByteArrayInputStream(android.util.Base64.decode(key,
                        android.util.Base64.DEFAULT));
                ObjectInputStream oit = new ObjectInputStream(bit);
                // The cast to T is unchecked because of erasure, so a stored object of another
                // class shows up as a ClassCastException only where the caller uses the element.
                T ks = (T) oit.readObject();
                keylist.add(ks);
                bit.close();
                oit.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return keylist;
    }

}
