// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/** Records a voice message while the talk button is held; shown only while recording. */
public class EaseVoiceRecorderView extends LinearLayout {
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hint;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a text hint goes in the box; EaseUI's recorder view also shows a microphone image
        // whose level follows the recording volume.
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setPadding(40, 40, 40, 40);
        addView(hint);
        setBackgroundColor(0x99000000);
        setVisibility(INVISIBLE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!start()) {
                Toast.makeText(getContext(), "录音失败，请检查麦克风权限", Toast.LENGTH_SHORT).show();
                return false;
            }
            v.setPressed(true);
            return true;
        }
        if (recorder == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the hint text changes here; EaseUI also gives the hint a highlighted
                // background while the finger is above the button.
                hint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                int seconds = stop();
                if (event.getY() < 0) {
                    file.delete();
                } else if (seconds < 1) {
                    file.delete();
                    Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
                }
                return true;
            default:
                v.setPressed(false);
                stop();
                file.delete();
                return false;
        }
    }

    private boolean start() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        hint.setText("手指上滑，取消发送");
        setVisibility(VISIBLE);
        return true;
    }

    /** Stops recording and returns its length in seconds (0 when nothing usable was recorded). */
    private int stop() {
        setVisibility(INVISIBLE);
        int seconds;
        try {
            recorder.stop();
            seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        } catch (RuntimeException e) {
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        return seconds;
    }
}
