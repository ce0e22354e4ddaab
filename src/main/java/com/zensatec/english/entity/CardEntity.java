/*
 * Holds one card's image URL behind a plain getter and setter.
 */
package com.zensatec.english.entity;

public class CardEntity {
	String imgUrl;

	public String getImgUrl() {return imgUrl;}

	public void setImgUrl(String imgUrl) {this.imgUrl = imgUrl;}
}
