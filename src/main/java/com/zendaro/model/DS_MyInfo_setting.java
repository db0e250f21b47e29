/*
 * Holds the extended settings profile, including alias, company, mobile, phone, remark, office
 * address and jifen, and mirrors it to the private SharedPreferences file "userInfo_setting",
 * separate from the "userInfo" file of DS_MyInfo. saveInfo writes the fields, readInfo restores
 * them with 0 or "" for missing keys, and deleteInfo overwrites stored values. The keyword list is
 * kept as a set of Base64 strings, each the Java serialized form of one Key, built by
 * SerializableKeys and parsed back by unSerializabaleKeys.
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
public class DS_MyInfo_setting implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies of this object readable after compatible
	 * field changes; changing the number makes earlier copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8756917614258730803L;
	public int userID;
	public int jifen;
	public String userAcount;
	public String gender;
	public String post;
	public String department;
	public String headUrl;
	public String email;
	public String UserAlias;
	public String Company;
	public String mobile;
	public String remark;
	public String phone;
	public String officeaddress;
	public List<Key> array;

	public String getUserAlias() {
		return UserAlias;
	}

	public void setUserAlias(String userAlias) {
		UserAlias = userAlias;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOfficeaddress() {
		return officeaddress;
	}

	public void setOfficeaddress(String officeaddress) {
		this.officeaddress = officeaddress;
	}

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
	 * Stages every field in one editor and commits synchronously, ignoring commit's boolean
	 * result. A null string field is stored as removal of its key, so readInfo gives "" for it,
	 * and a null keyword list is stored as an empty set.
	 */
	@SuppressLint("NewApi")
	public void saveInfo() {

		SharedPreferences preferences = MyApplication.getContext()
				.getSharedPreferences("userInfo_setting", Context.MODE_PRIVATE);

		Editor ed = preferences.edit();
		ed.putInt("userID", userID);
		ed.putString("userAcount", userAcount);
		ed.putString("gender", gender);
		ed.putString("post", post);
		ed.putString("department", department);
		// The headUrl field uses the lower-case key "headurl" in all three persistence methods.
		ed.putString("headurl", headUrl);
		ed.putString("email", email);
		ed.putInt("jifen", jifen);
		ed.putString("UserAlias", UserAlias);
		ed.putString("Company", Company);
		ed.putString("mobile", mobile);
		ed.putString("remark", remark);
		ed.putString("phone", phone);
		ed.putString("officeaddress", officeaddress);

		// Stored as a set, so list order is lost and Keys with identical serialized bytes merge
		// into one entry.
		ed.putStringSet("keys", SerializableKeys(array));
		ed.commit();

	}

	/**
	 * Replaces every persisted field with the stored value or its default, so unsaved in-memory
	 * changes are lost; array always ends up a non-null list.
	 */
	@SuppressLint("NewApi")
	public void readInfo() {
		SharedPreferences preferences = MyApplication.getContext()
				.getSharedPreferences("userInfo_setting", Context.MODE_PRIVATE);
		userID = preferences.getInt("userID", 0);
		userAcount = preferences.getString("userAcount", "");
		gender = preferences.getString("gender", "");
		post = preferences.getString("post", "");
		department = preferences.getString("department", "");
		headUrl = preferences.getString("headurl", "");
		email = preferences.getString("email", "");
		jifen = preferences.getInt("jifen", 0);
		UserAlias = preferences.getString("UserAlias", "");
		Company = preferences.getString("Company", "");
		mobile = preferences.getString("mobile", "");
		remark = preferences.getString("remark", "");
		phone = preferences.getString("phone", "");
		officeaddress = preferences.getString("officeaddress", "");

		array = unSerializabaleKeys(preferences.getStringSet("keys",
				new HashSet<String>()));

	}

	/**
	 * Writes 0 or "" for the user ID, account, gender, post, department, headurl, email and jifen
	 * keys and an empty keyword set in one synchronous commit; the in-memory fields are left as
	 * they are.
	 */
	@SuppressLint("NewApi")
	public void deleteInfo() {

		SharedPreferences preferences = MyApplication.getContext()
				.getSharedPreferences("userInfo_setting", Context.MODE_PRIVATE);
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
		ed.putInt("jifen", 0);
		ed.putString("UserAlias", UserAlias);
		ed.putString("Company", Company);
		ed.putString("mobile", mobile);
		ed.putString("remark", remark);
		ed.putString("phone", phone);
		ed.putString("officeaddress", officeaddress);
		ed.putStringSet("keys", new HashSet<String>());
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
	public Set<String> SerializableKeys(List<Key> list) {

		// A null list returns this empty set at once, which saveInfo then stores like an empty
		// list.
		Set<String> set = new HashSet<String>();
		ObjectOutputStream oot = null;
		ByteArrayOutputStream bot = null;
		if (list == null)
			return set;
		try {
			for (Key key : list) {
				// Each Key gets its own ObjectOutputStream, so every Base64 string carries a full
				// stream header and decodes independently.
				bot = new ByteArrayOutputStream();
				oot = new ObjectOutputStream(bot);
				// A Key holding something that cannot be serialized throws an IOException here,
				// ending the loop; the set then holds only the Keys encoded before it.
				oot.writeObject(key);
				android.util.Base64.encodeToString(bot.toByteArray(),
						android.util.Base64.DEFAULT);
				set.add(android.util.Base64.encodeToString(bot.toByteArray(),
						android.util.Base64.DEFAULT));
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
	public List<Key> unSerializabaleKeys(Set<String> set) {

		List<Key> keylist = new ArrayList<Key>();
		try {
			// Strings are read in the set's iteration order, so the returned order need not match
			// the order that was saved.
			for (String key : set) {
				ByteArrayInputStream bit = new ByteArrayInputStream(
						android.util.Base64.decode(key,
								android.util.Base64.DEFAULT));
				ObjectInputStream oit = new ObjectInputStream(bit);
				// Bad Base64, bytes that are not a serialized object, or an object that is not a
				// Key all throw, and the catch below then ends the loop.
				Key ks = (Key) oit.readObject();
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
