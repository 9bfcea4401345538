/*
 * Holds one ranking row as six display strings with plain getters and setters. No field is parsed
 * or checked, so a score keeps whatever suffix the caller put on it; the tests read values such as
 * "1600pt" back unchanged.
 */
package com.beldavan.rank;

/**
 * One row of a ranking list, every field as the text that is shown.
 */
public class RankingBean {
	private String number;
	private String name;
	private String score;
	private String countryName;
	private String level;
	private String date;

	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
