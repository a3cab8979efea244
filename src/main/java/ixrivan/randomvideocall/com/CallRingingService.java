/*
 * A started, unbound service that owns one looping MediaPlayer. The ringing ends only when the
 * service is stopped and onDestroy releases the player.
 */
package ixrivan.randomvideocall.com;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.IBinder;

/**
 * Rings with the default ringtone, over and over, until the incoming call screen stops it.
 */
public class CallRingingService extends Service {
    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extra start commands while ringing find the player set and do nothing, so there is never
        // a second overlapping ring.
        if (player == null) {
            // create returns null when the ringtone can't be played (none set, say): then no ring.
            player = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
        }
        // If the system kills the process, the service is not restarted, so a ring does not come
        // back by itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The player is null when create failed or onDestroy already ran; it is nulled after
        // release so it is never used again.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }
}
