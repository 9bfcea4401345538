/*
 * Holds one user's point record as plain mutable fields with getters and setters: a name, a
 * fractional point value, a country code, an insertion time kept as text and a level.
 */
package com.beldavan.android.common.database.model;

public class UserPointDto {
	private String userName;
	private double userPoint;
	private String countryCode;
	/**
	 * Kept as a String, so no parsing or time zone handling happens here and callers choose the
	 * format.
	 */
	private String insertTime;
	private int userLevel;
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserPoint(double userPoint) {
		this.userPoint = userPoint;
	}
	public double getUserPoint() {
		return userPoint;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
	public int getUserLevel() {
		return userLevel;
	}
}
