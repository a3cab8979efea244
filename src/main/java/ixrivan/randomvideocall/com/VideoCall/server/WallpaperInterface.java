package ixrivan.randomvideocall.com.VideoCall.server;

import ixrivan.randomvideocall.com.VideoCall.VideoCallUserModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests of the video call server.
 */
public interface WallpaperInterface {
    /** Logs the device in for a live call: room, video link and count, STUN/TURN servers. */
    @GET("videocall_login.php")
    Call<VideoCallUserModel> getLoginInformation(@Query("device_id") String deviceId,
                                                 @Query("user_name") String userName,
                                                 @Query("app") String app);
}
