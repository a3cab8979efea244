/*
 * Reuses the parent's reading of users.json and its null ad slots, and replaces only the adapter
 * through the createAdapter hook.
 */
package fragments;

import androidx.recyclerview.widget.RecyclerView;

import app.list.UserListYearsAdapter;

import ixrivan.randomvideocall.com.Model.Model_UserList;

import java.util.List;

/**
 * The "charm" user list: the same users and ad slots, with the age shown in years.
 */
public class CharmUsersFragment extends HotUsersFragment {

    @Override
    public RecyclerView.Adapter createAdapter(List<Model_UserList> users) {
        return new UserListYearsAdapter(users, requireActivity());
    }
}
