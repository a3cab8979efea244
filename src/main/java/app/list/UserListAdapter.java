/*
 * Lists users in a RecyclerView with ad rows mixed in. A null entry in the list becomes view type
 * 0 and gets an ad layout whose placeholder AdManager fills. Each non-null Model_UserList becomes
 * type 1 and shows a name, an age and a photo loaded by Glide. Tapping a user card hands the image
 * path and name to UserListClickListener, which reaches the activity through this adapter. Ad rows
 * are entries in the same list, so getItemCount counts them and list positions match adapter
 * positions.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixrivan.randomvideocall.com.Model.Model_UserList;
import ixrivan.randomvideocall.com.R;

import ads.AdManager;

import com.bumptech.glide.Glide;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<Model_UserList> users;

    public UserListAdapter(List<Model_UserList> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_view, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_userlist, viewGroup, false);
        }
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        // The type is read from the holder rather than worked out again, so it always matches the
        // layout that onCreateViewHolder inflated for it.
        int itemViewType = userViewHolder.getItemViewType();

        if (itemViewType == 0) {
            // Only ad rows reach this branch, so adPlaceholder here comes from the ad layout.
            AdManager.getInstance(activity).loadBannerAd(userViewHolder.adPlaceholder, i);
        } else if (itemViewType == 1) {
            Model_UserList model_userlist = this.users.get(i);
            userViewHolder.nameView.setText(model_userlist.getUser_name());
            // The two trailing spaces are part of the age text: an age of 25 shows as "25  ".
            userViewHolder.ageView.setText(model_userlist.getAge() + "  ");
            String path = model_userlist.getImage();
            String name = model_userlist.getUser_name();
            Glide.with(activity).load(path).placeholder(R.mipmap.ic_launcher).into(userViewHolder.imageView);
            // A new listener is set on every bind, so a recycled card opens the user it now shows.
            userViewHolder.cardView.setOnClickListener(new UserListClickListener(this, path, name));
        }

    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    // Null entries in the list are ad slots (type 0).
    @Override
    public int getItemViewType(int position) {
        if (users.get(position) != null) {
            return 1;
        }
        return 0;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView ageView;
        public RelativeLayout cardView;
        public ImageView imageView;
        public TextView nameView;

        public final FrameLayout adPlaceholder;

        public UserViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.username);
            this.ageView = (TextView) view.findViewById(R.id.age);
            this.imageView = (ImageView) view.findViewById(R.id.img);
            this.cardView = (RelativeLayout) view.findViewById(R.id.card);
            // The ad slot (only in the ad layout)
            this.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);

        }
    }
}
