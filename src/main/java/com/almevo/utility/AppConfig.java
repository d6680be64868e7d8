/*
 * Loads app_config.properties once into a lazily created shared instance and serves its entries as
 * strings. A missing file or an absent key ends in an empty string, which getChannelType turns
 * into 0.
 */
package com.almevo.utility;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道配置，读取类路径上本类旁边的可选文件 app_config.properties；缺少的键返回空字符串。
 */
public final class AppConfig {
    private static final String TAG = "BaseLib.AppConfig";
    private static final String CONFIG_FILE = "app_config.properties";

    /**
     * Volatile so that the double-checked locking in getInstance never exposes an instance before
     * its constructor has loaded properties.
     */
    private static volatile AppConfig instance;
    private final Properties properties = new Properties();

    private AppConfig() {
        // When nothing is found the stream is null and properties stays empty, so every lookup
        // falls back to its default.
        try (InputStream in = AppConfig.class.getResourceAsStream(CONFIG_FILE)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // A read error is logged, not thrown, so the instance is still built and keeps
            // whatever load had read before it failed.
            Log.e(TAG, "=>load " + CONFIG_FILE + " error", e);
        }
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return properties.getProperty(key, "");
    }

    public String getProductCode() {
        return getConfigValue("productCode");
    }

    public String getProductKey() {
        return getConfigValue("productKey");
    }

    /**
     * @return 渠道类型，未配置或非数字时为 0。
     */
    public int getChannelType() {
        try {
            return Integer.parseInt(getConfigValue("channelType").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
