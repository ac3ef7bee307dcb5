package app.data;

import android.os.AsyncTask;

import app.ui.listeners.SplashConfigListener;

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

    /**
     * Must be a SplashConfigListener at runtime, because onPostExecute casts it to one.
     */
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
            // Only one line is read, so the whole JSON object has to sit on the first line of the
            // response.
            String line = reader.readLine();
            // Only the first line of the response is kept
            while (line != lastLine) {
                rawText += line + "\n";
                lastLine = line;
            }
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
            ((SplashConfigListener) callback).loadAdConfig(new JSONObject(jsonText));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
