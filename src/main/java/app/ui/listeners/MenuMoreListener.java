/*
 * Handles the Volley string response for the "More" list. Each entry becomes a MoreItem appended
 * to the activity's moreItems, and a new MoreAdapter is set on moreList; no dialog is held or
 * closed.
 */
package app.ui.listeners;

import app.video.model.MoreItem;
import app.video.adapter.MoreAdapter;

import com.dalvivex.tvindo1.ui.MenuActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class MenuMoreListener implements Response.Listener {

    public final MenuActivity activity;

    public MenuMoreListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        final String jsonLine = (String) response;
        try {
            JSONObject obj = new JSONObject(jsonLine);
            // A missing "More" array or a bad entry throws JSONException, which is only printed:
            // items added before it remain, and no adapter is set.
            JSONArray arr = obj.getJSONArray("More");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                activity.moreItems.add(new MoreItem(j.getInt("id"), j.getString("judul"), j.getString("image"), j.getString("link")));
            }
            activity.moreAdapter = new MoreAdapter(activity.moreItems, activity);
            activity.moreList.setAdapter(activity.moreAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
