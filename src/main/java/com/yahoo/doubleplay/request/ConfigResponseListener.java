/*
 * Parses the config response and stores its category block as the feature config for the current
 * locale when that block is new or has changed. The stored value is kept in PrefsStore under a key
 * from FeatureConfigManager. Its hashTag is compared with the incoming one to decide whether to
 * overwrite it.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.config.FeatureConfigManager;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.config.PrefsStore;

import org.json.JSONArray;
import org.json.JSONObject;

class ConfigResponseListener implements ContentParser {
    final ConfigRequestGenerator owner;

    ConfigResponseListener(ConfigRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public Tagged parse(final JSONObject response) {

        if (response != null) {
            try {
                // getJSONObject and getJSONArray throw when a key is missing, so an absent result,
                // category or categories ends in the catch below.
                JSONObject result = response.getJSONObject("result");
                if (result != null) {
                    JSONObject category = result.getJSONObject("category");
                    if (category != null) {
                        JSONArray categories = category.getJSONArray("categories");
                        // An empty categories array leaves the stored config untouched.
                        if (categories != null && categories.length() > 0) {
                            String configKey = FeatureConfigManager.getConfigKey(LocaleManager.getInstance().getResolvedLocale());
                            String config = PrefsStore.getInstance().getString(configKey, null);
                            if (config == null) {
                                FeatureConfigManager.saveConfig(configKey, category);
                            } else {
                                long hashtag = category.getLong("hashTag");
                                long currentHashTag = new JSONObject(config).getLong("hashTag");
                                if (currentHashTag != hashtag) {
                                    FeatureConfigManager.saveConfig(configKey, category);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String msg = String.format("Unable to parse feature config response due to: %s", e.getMessage());
                // Errors are reported silently and never rethrown, so a malformed config response
                // does not fail the request.
                CrashManager.handleSilentExceptionGlobal(new ApiException(msg, e));
            }
        }

        // Always null; the parsed config is only stored as a side effect.
        return null;
    }
}
