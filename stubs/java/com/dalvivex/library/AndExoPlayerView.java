// Stand-in for the AndExoPlayerView player view (com.dalvivex.library), which is not served: it
// hands each source to Android's own VideoView and starts it.
package com.dalvivex.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class AndExoPlayerView extends FrameLayout {
    private final VideoView videoView;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSource(String source) {
        videoView.setVideoURI(Uri.parse(source));
        videoView.start();
    }
}
