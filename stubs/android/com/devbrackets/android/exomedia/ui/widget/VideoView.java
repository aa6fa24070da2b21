// Stand-in for ExoMedia's VideoView: plays through Android's own android.widget.VideoView and
// MediaPlayer. The ExoMedia listeners are called from Android's prepared and completion
// callbacks; with repeat mode 2 (repeat) a completed video starts again instead of reporting
// completion.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {

    private static final int REPEAT_MODE_ALL = 2;

    private int repeatMode;
    private OnCompletionListener onCompletionListener;

    public VideoView(Context context) {
        super(context);
        listenForCompletion();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForCompletion();
    }

    private void listenForCompletion() {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (repeatMode == REPEAT_MODE_ALL) {
                    seekTo(0);
                    start();
                } else if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
    }

    /**
     * Android's VideoView sizes itself to the video's aspect ratio, which with
     * setMeasureBasedOnAspectRatioEnabled(true) leaves nothing for the scale type to change.
     */
    public void setScaleType(ScaleType scaleType) {
    }

    /**
     * Android's VideoView always measures itself from the video's aspect ratio.
     */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void reset() {
        stopPlayback();
    }

    public void release() {
        stopPlayback();
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }
}
