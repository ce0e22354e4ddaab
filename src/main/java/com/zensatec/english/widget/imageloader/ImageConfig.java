/*
 * Holds fixed options for ImageLoaderManager.display(String, LeImageView, ImageConfig): corner
 * turns on the shared rounded-corner transform and placeholderId picks the placeholder drawable.
 * Builder(ImageConfig) copies an existing config so a variant can be built from it.
 */
package com.zensatec.english.widget.imageloader;

/**
 * @Function: 图片加载配置类
 */
public class ImageConfig {
    final boolean corner;
    final int placeholderId;

    public ImageConfig() {
        this(new Builder());
    }

    public ImageConfig(Builder builder) {
        this.corner = builder.corner;
        this.placeholderId = builder.placeholderId;
    }

    public static final class Builder {
        /**
         * The defaults are square corners and placeholder id 0, which the no-argument ImageConfig
         * constructor also uses.
         */
        boolean corner = false;
        int placeholderId = 0;

        public Builder() {
        }

        public Builder(ImageConfig req) {
            this.corner = req.corner;
            this.placeholderId = req.placeholderId;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
