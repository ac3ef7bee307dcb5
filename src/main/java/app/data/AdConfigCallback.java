/*
 * One-method interface that hands the fetched ad config, already parsed into a JSONObject, to
 * whichever listener implements it.
 */
package app.data;

import org.json.JSONObject;

/**
 * Receives the downloaded ad config on the UI thread.
 */
public interface AdConfigCallback {
    void loadAdConfig(JSONObject response);
}
