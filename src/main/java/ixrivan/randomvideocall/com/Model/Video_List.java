/*
 * Immutable holder of one video URL, kept as the text it was given.
 */
package ixrivan.randomvideocall.com.Model;

/**
 * One entry of the video list the server sends ("Video_Link").
 */
public class Video_List {
    private final String video_url;

    public Video_List(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url() {
        return this.video_url;
    }
}
