package com.elmera.bidmything.models.Config;

import com.elmera.bidmything.models.CommonResponse;

/**
 * Carries a ConfigData payload alongside the shared CommonResponse fields.
 */
public class ConfigResponse extends CommonResponse {
    ConfigData data;

    public ConfigData getData() {
        return data;
    }

    public void setData(ConfigData data) {
        this.data = data;
    }
}
