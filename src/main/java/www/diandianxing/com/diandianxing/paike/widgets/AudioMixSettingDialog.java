package www.diandianxing.com.diandianxing.paike.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Mixing settings of an added music track: music and original-sound volumes (0-100 each) and the
 * point of the music where it starts.
 */
public class AudioMixSettingDialog extends Dialog {

    public interface OnVolumeChangedListener {
        void onVolumeChanged(int audioWeight, int videoWeight);
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(long startAtMs);
    }

    private final SeekBar audioVolume;
    private final SeekBar videoVolume;
    private final SeekBar position;
    private final TextView positionText;
    private OnVolumeChangedListener volumeListener;
    private OnPositionSelectedListener positionListener;

    public AudioMixSettingDialog(Context context) {
        super(context);
        setTitle("配乐设置");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        audioVolume = addBar(content, "配乐音量", 100);
        videoVolume = addBar(content, "原声音量", 100);
        positionText = new TextView(context);
        content.addView(positionText);
        position = new SeekBar(context);
        content.addView(position);
        setContentView(content);

        SeekBar.OnSeekBarChangeListener volumeChange = new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(audioVolume.getProgress(), videoVolume.getProgress());
                }
            }
        };
        audioVolume.setOnSeekBarChangeListener(volumeChange);
        videoVolume.setOnSeekBarChangeListener(volumeChange);
        position.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPosition();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (positionListener != null) positionListener.onPositionSelected(seekBar.getProgress());
            }
        });
        reset();
    }

    private SeekBar addBar(LinearLayout content, String label, int max) {
        TextView text = new TextView(getContext());
        text.setText(label);
        content.addView(text);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        content.addView(bar);
        return bar;
    }

    private void showPosition() {
        positionText.setText("配乐起点 " + position.getProgress() / 1000 + " 秒");
    }

    /** The music's length in ms: the start point can be chosen from 0 to it. */
    public void setMixDuration(long durationMs) {
        position.setMax((int) durationMs);
    }

    /** Both volumes back to 100 and the start point back to 0. */
    public void reset() {
        audioVolume.setProgress(100);
        videoVolume.setProgress(100);
        position.setProgress(0);
        showPosition();
    }

    public void setOnAudioVolumeChangedListener(OnVolumeChangedListener listener) {
        volumeListener = listener;
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        positionListener = listener;
    }

    private static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
