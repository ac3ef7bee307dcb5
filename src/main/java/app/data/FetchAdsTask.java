package app.data;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the ad config JSON on a background thread and hands it to the callback on the UI
 * thread.
 */
public class FetchAdsTask extends AsyncTask<Void, Void, Void> {

    /**
     * Where the ad config is hosted.
     */
    public static String configUrl = "https://ads-config.example/ads.json";

    public AdConfigCallback callback;

    public String rawText, lastLine, jsonText;

    public FetchAdsTask(AdConfigCallback callback) {
        rawText = "";
        lastLine = "";
        jsonText = "";
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            URL url = new URL(configUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            // Every line of the response is read, so the JSON object may span several lines.
            String line = reader.readLine();
            while (line != null) {
                rawText += line + "\n";
                lastLine = line;
                line = reader.readLine();
            }
            reader.close();
            urlConnection.disconnect();
            // jsonText is set only after rawText parses as a JSON object. On any failure it keeps
            // its initial value.
            jsonText = new JSONObject(rawText).toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            callback.loadAdConfig(new JSONObject(jsonText));
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed download or parse still reaches the callback, with no keys, so the splash
            // keeps its fields and loads its interstitial.
            callback.loadAdConfig(new JSONObject());
        }
    }
}
