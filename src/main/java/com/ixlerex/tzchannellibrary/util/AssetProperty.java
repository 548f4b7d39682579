package com.ixlerex.tzchannellibrary.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * key=value settings read from a file in the app's assets; a missing file or key gives the default.
 */
public class AssetProperty {
    private Properties properties = new Properties();

    /**
     * A missing or unreadable file is only printed and leaves the settings empty, so every
     * getConfig returns its default.
     */
    public AssetProperty(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getConfig(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
