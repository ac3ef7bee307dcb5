/*
 * Handles the Volley string response that lists categories. After closing the loading dialog, it
 * turns each "Categories" entry into a CategoryItem appended to the activity's categoryItems, then
 * sets a new CategoryAdapter on categoryList.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import app.video.model.CategoryItem;
import app.video.adapter.CategoryAdapter;

import com.dalvivex.tvindo1.ui.MenuActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class MenuCategoriesListener implements Response.Listener {

    public final MenuActivity activity;
    public final ProgressDialog dialog;

    public MenuCategoriesListener(MenuActivity activity, ProgressDialog dialog) {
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
            JSONArray arr = obj.getJSONArray("Categories");
            // A JSONException on any entry ends the loop: earlier entries stay added, but no
            // adapter is set.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                activity.categoryItems.add(new CategoryItem(j.getInt("id"), j.getString("nama_cat"), j.getString("gambar")));
            }
            activity.categoryAdapter = new CategoryAdapter(activity.categoryItems, activity);
            activity.categoryList.setAdapter(activity.categoryAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
