/*
 * Loads the build.prop file under Environment.getRootDirectory() into a Properties object and
 * looks up values from it, with a default for absent names.
 */
package com.belnevex.hdb.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    private final Properties properties;

    private BuildPropReader() throws IOException {
        properties = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        FileInputStream input = new FileInputStream(file);
        properties.load(input);
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    /**
     * Each call creates a new instance and reads the file again. A missing or unreadable file
     * surfaces as an IOException.
     */
    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }

}
