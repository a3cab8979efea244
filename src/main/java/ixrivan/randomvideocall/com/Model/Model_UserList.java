/*
 * An immutable row of the user lists, built by HotUsersFragment from users.json. Age is kept as
 * text exactly as the file gives it.
 */
package ixrivan.randomvideocall.com.Model;

/**
 * One user of the user lists (assets/users.json): display name, age and an image path for Glide.
 */
public class Model_UserList {
    private final String user_name;
    private final String age;
    private final String image;

    public Model_UserList(String user_name, String age, String image) {
        this.user_name = user_name;
        this.age = age;
        this.image = image;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public String getAge() {
        return this.age;
    }

    public String getImage() {
        return this.image;
    }
}
