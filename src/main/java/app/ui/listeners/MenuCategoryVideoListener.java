/*
 * Handles a Volley string response of videos for the menu. It closes the loading dialog, appends
 * one VideoItem for each "Data" entry to the activity's searchItems and sorts them with
 * MenuVideoComparator. It then shows them through a new SeriesAdapter on searchList. No entry is
 * filtered out.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import app.video.model.VideoItem;
import app.video.adapter.SeriesAdapter;

import com.dalvivex.tvindo1.ui.MenuActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class MenuCategoryVideoListener implements Response.Listener {

    public final MenuActivity activity;
    public final ProgressDialog dialog;

    public MenuCategoryVideoListener(MenuActivity activity, ProgressDialog dialog) {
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
            // items read before it remain in searchItems.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                activity.searchItems.add(new VideoItem(j.getInt("id"), j.getString("id_vid"), j.getString("nama_cat"), j.getString("judul"), j.getString("image"), j.getString("link"), j.getString("deskripsi")));
            }
            Collections.sort(activity.searchItems, new MenuVideoComparator(this));
            activity.searchAdapter = new SeriesAdapter(activity.searchItems, activity);
            activity.searchList.setAdapter(activity.searchAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
