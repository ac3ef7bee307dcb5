/*
 * Handles a Volley string response of videos for the menu. It closes the loading dialog, appends
 * every "Data" entry as a VideoItem to the activity's recentItems and sorts them with
 * MenuRecentVideoComparator. It then sets a new VideoAdapter on recentList.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import app.video.model.VideoItem;
import app.video.adapter.VideoAdapter;

import com.dalvivex.tvindo1.ui.MenuActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class MenuVideoListener implements Response.Listener {

    public final MenuActivity activity;
    public final ProgressDialog dialog;

    public MenuVideoListener(MenuActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        final String jsonLine = (String) response;
        // Dismissing before parsing closes the dialog even when the JSON is bad.
        dialog.dismiss();
        try {
            JSONObject obj = new JSONObject(jsonLine);
            JSONArray arr = obj.getJSONArray("Data");
            // A JSONException from any entry stops parsing before the sort and adapter step, and
            // items read before it remain in recentItems.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                activity.recentItems.add(new VideoItem(j.getInt("id"), j.getString("id_vid"), j.getString("nama_cat"), j.getString("judul"), j.getString("image"), j.getString("link"), j.getString("deskripsi")));
            }
            Collections.sort(activity.recentItems, new MenuRecentVideoComparator(this));
            activity.recentAdapter = new VideoAdapter(activity.recentItems, activity);
            activity.recentList.setAdapter(activity.recentAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
