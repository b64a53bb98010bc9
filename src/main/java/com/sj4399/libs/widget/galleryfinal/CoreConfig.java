/*
 * Holds the picker's app-wide settings, fixed once built: a Builder takes the required context,
 * image loader and theme, optional setters add the scroll-pause listener and the default function
 * config, and build copies all five into the immutable config that GalleryFinal.init stores.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.content.Context;

/**
 * The picker's set-up for the app: the image loader, the theme, the scroll pausing and the
 * default function config.
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final PauseOnScrollListener pauseOnScrollListener;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
        functionConfig = builder.functionConfig;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public PauseOnScrollListener getPauseOnScrollListener() {
        return pauseOnScrollListener;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        /**
         * Optional: stays null unless set, and the picker then adds no scroll listener to its
         * grid.
         */
        private PauseOnScrollListener pauseOnScrollListener;
        /**
         * Optional: when null, GalleryFinal falls back to a FunctionConfig built with all builder
         * defaults.
         */
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            // Only the application context is kept, so a config held statically does not keep an
            // activity alive; the passed context must not be null.
            this.context = context.getApplicationContext();
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
