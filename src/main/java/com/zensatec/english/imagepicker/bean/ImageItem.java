/*
 * Serializable image path holder, passed in Intent extras as a list.
 */
package com.zensatec.english.imagepicker.bean;

import java.io.Serializable;

/**
 * 选中的图片
 */
public class ImageItem implements Serializable {
    public String path;
}
