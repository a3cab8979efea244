/*
 * Fills a RecyclerView of users with ad rows in between and shows each age followed by the word
 * Years. getItemViewType marks a null entry as type 0; onCreateViewHolder inflates that as an ad
 * row and onBindViewHolder hands it to AdManager. Any other entry is type 1, a user card with a
 * name, an age and a photo loaded by Glide. A tap on the card goes to UserListYearsClickListener
 * with that user's image path and name. Null slots are list entries too, so getItemCount counts
 * users and ads alike.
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

public class UserListYearsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<Model_UserList> users;

    public UserListYearsAdapter(List<Model_UserList> users, Activity activity) {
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
        return new UserYearsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UserYearsViewHolder yearsViewHolder = (UserYearsViewHolder) holder;
        // Using the holder's own type keeps binding in step with the layout that
        // onCreateViewHolder picked for this holder.
        int itemViewType = yearsViewHolder.getItemViewType();

        if (itemViewType == 0) {
            // Only ad rows get here, and their layout carries the fl_adplaceholder frame passed in
            // this call.
            AdManager.getInstance(activity).loadBannerAd(yearsViewHolder.adPlaceholder, i);
        } else if (itemViewType == 1) {
            Model_UserList model_userlist = this.users.get(i);
            yearsViewHolder.nameView.setText(model_userlist.getUser_name());
            // An age of 30 is shown as "30 Years".
            yearsViewHolder.ageView.setText(model_userlist.getAge() + " Years");
            String path = model_userlist.getImage();
            String name = model_userlist.getUser_name();
            Glide.with(activity).load(path).placeholder(R.mipmap.ic_launcher).into(yearsViewHolder.imageView);
            // A fresh listener is set on each bind, so a recycled card does not open the user it
            // showed before.
            yearsViewHolder.cardView.setOnClickListener(new UserListYearsClickListener(this, path, name));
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

    public class UserYearsViewHolder extends RecyclerView.ViewHolder {
        public TextView ageView;
        public RelativeLayout cardView;
        public ImageView imageView;
        public TextView nameView;

        public final FrameLayout adPlaceholder;

        public UserYearsViewHolder(View view) {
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
