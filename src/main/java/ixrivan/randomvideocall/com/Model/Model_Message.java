/*
 * Holds one chat message's text and whether the local user sent it.
 */
package ixrivan.randomvideocall.com.Model;

public class Model_Message {

    public boolean isMe;

    public String msg;

    public Model_Message(String msg, boolean isMe) {
        this.msg = msg;
        this.isMe = isMe;
    }
}
