/*
 * Handles the Retrofit reply that sets up a live call. A non-null body supplies the video link
 * stored in UtillComman.local_video_url, the callTick count, the signalling room name and a list
 * of STUN servers, each added to the static LiveVideoCallActivity.iceServers. It then starts local
 * media if camera and microphone permissions are held, or requests them otherwise. A network
 * failure only shows a toast. A null body, as Retrofit returns for an unsuccessful HTTP response,
 * does nothing.
 */
package app.callbacks;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ixrivan.randomvideocall.com.VideoCall.StunServerModel;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;
import ixrivan.randomvideocall.com.VideoCall.VideoCallUserModel;
import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import java.util.ArrayList;

import org.webrtc.PeerConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallUserCallback implements Callback<VideoCallUserModel> {
    public final LiveVideoCallActivity activity;

    public VideoCallUserCallback(LiveVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<VideoCallUserModel> call, Throwable th) {
        Toast.makeText(activity, "Fiald to login", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<VideoCallUserModel> call, Response<VideoCallUserModel> response) {
        VideoCallUserModel videoCallUserModel = response.body();
        if (videoCallUserModel != null) {
            UtillComman.local_video_url = videoCallUserModel.getVideo_link();
            activity.callTick = videoCallUserModel.getVideo_count();
            activity.signallingClient.roomName = videoCallUserModel.getRoom_id();
            ArrayList<StunServerModel> stun_server = videoCallUserModel.getStun_server();
            // The check skips an absent or empty list. Entries are appended without clearing
            // iceServers first, so a repeated response adds the same servers again.
            if (stun_server != null && stun_server.size() > 0) {
                for (int i = 0; i < stun_server.size(); i++) {
                    StunServerModel stunServerModel = stun_server.get(i);
                    // Each entry becomes an IceServer with url as its address, unm as its username
                    // and psw as its password.
                    LiveVideoCallActivity.iceServers.add(PeerConnection.IceServer
                                         .builder(stunServerModel.getUrl())
                                         .setUsername(stunServerModel.getUnm())
                                         .setPassword(stunServerModel.getPsw())
                                         .createIceServer());
                }
            }

            // initLocalMedia runs only when both are granted; otherwise both permission names are
            // requested with request code 1.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                activity.initLocalMedia();
            } else {
                ActivityCompat.requestPermissions(
                    activity, new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                    1);
            }
        }
    }
}
