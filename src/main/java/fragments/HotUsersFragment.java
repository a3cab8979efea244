/*
 * Reads the bundled user list from assets and inserts ad slots. It hands the list to an adapter
 * chosen by createAdapter, which subclasses override to change how rows look. onCreateView runs
 * readUsers synchronously on the main thread, and the fragment must be attached because both
 * methods use require calls.
 */
package fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.UserListAdapter;

import ixrivan.randomvideocall.com.Model.Model_UserList;
import ixrivan.randomvideocall.com.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "hot" user list: the users the app ships in assets/users.json, with an ad slot (a null
 * entry) after every fourth user.
 */
public class HotUsersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The whole file is read and parsed on the main thread before the list appears.
        recyclerView.setAdapter(createAdapter(readUsers()));
        return view;
    }

    /**
     * Overridable hook; every entry after each fourth user is null, so any adapter returned must
     * treat null as an ad row.
     */
    public RecyclerView.Adapter createAdapter(List<Model_UserList> users) {
        return new UserListAdapter(users, requireActivity());
    }

    public List<Model_UserList> readUsers() {
        List<Model_UserList> users = new ArrayList<>();
        try (InputStream in = requireContext().getAssets().open("users.json")) {
            // The \A delimiter makes the first token the whole stream, so the entire file is
            // parsed as one JSON array.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject user = array.getJSONObject(i);
                users.add(new Model_UserList(user.getString("user_name"), user.getString("age"), user.getString("image")));
                // Indices 3, 7, 11… are each followed by a null, so ten users give u0–u3, null,
                // u4–u7, null, u8, u9: twelve entries.
                if (i % 4 == 3) {
                    users.add(null);
                }
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error the users added so far, slots included, are still returned,
            // so the screen shows a partial list rather than failing.
            Log.e("HotUsersFragment", "users.json", e);
        }
        return users;
    }
}
