/*
 * Drives the screens after the start screen through Robolectric: language, gender and age pickers,
 * the category and user-list screens, the call-or-chat choice and the chat. Before each test, ads
 * are reset and settings loaded, so every ad step fails quickly and screens move on after it.
 * assertOpens runs that ad flow out and pops the next started intent, so a test can chain several
 * screen changes from one activity. Helpers read what a view shows through the drawable's resource
 * id or a holder's text. This lets the tests check highlights, ages, names and chat rows as laid
 * out.
 */
package ixrivan.randomvideocall.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fragments.CharmUsersFragment;
import fragments.HotUsersFragment;
import ixrivan.randomvideocall.com.activity.AllUserListActivity;
import ixrivan.randomvideocall.com.activity.ChatMsgActivity;
import ixrivan.randomvideocall.com.activity.MainFrdActivity;
import ixrivan.randomvideocall.com.activity.SelectAgeActivity;
import ixrivan.randomvideocall.com.activity.SelectGenderActivity;
import ixrivan.randomvideocall.com.activity.SelectLanguageActivity;
import ixrivan.randomvideocall.com.activity.SelectMsgOrCallActivity;
import ixrivan.randomvideocall.com.activity.StartActivity;
import ixrivan.randomvideocall.com.activity.UserProfileActivity;

/** The language, gender and age pickers, the user lists, the profile choice and the chat. */
@RunWith(RobolectricTestRunner.class)
public class PickerUserChatTest {
    /**
     * A drawable resource URI passed as the "path" extra. The tests check that the profile choice
     * and chat pass it on unchanged.
     */
    static final String PATH = "android.resource://ixrivan.randomvideocall.com/drawable/user_2";

    /** The ad settings from the backend in place, as the splash leaves them; no ad network fills. */
    @Before
    public void adsReady() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loadAdSettings();
    }

    /** Lets the ad flow run out (progress dialog, failed loads); from must then have opened screen. */
    static Intent assertOpens(Class<?> screen, Activity from) {
        // Three seconds of looper time covers the delayed steps of the ad flow. The wait that
        // follows covers answers coming back from worker threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A one-element array, because the lambda can't assign a local, and the popped intent is
        // still needed after the wait.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The assignment keeps it so the
        // component and extras can be checked and returned.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void languageChecksOnlyItselfStoresTermsAndOpensGender() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        RadioButton[] buttons = {activity.hindiButton, activity.tamilButton, activity.teluguButton, activity.malayalamButton};
        for (RadioButton chosen : buttons) {
            // Clearing the prefs before each click means "termaccepted" being true afterwards must
            // come from this click, not an earlier one.
            prefs.edit().clear().commit();
            chosen.performClick();
            for (RadioButton b : buttons) {
                // Exactly one button ends up checked, namely the one just clicked, whichever was
                // checked before.
                assertEquals(b == chosen, b.isChecked());
            }
            assertOpens(SelectGenderActivity.class, activity);
            assertTrue(prefs.getBoolean("termaccepted", false));
        }
    }

    /**
     * The resource id the view's current drawable was created from. Highlight changes show up as a
     * swap between the plain and _select drawables.
     */
    static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void genderSwapsHighlightAndContinueOpensAge() {
        SelectGenderActivity activity = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        activity.maleImage.performClick();
        // Each click highlights the tapped image and resets the other, so two clicks cover both
        // directions of the swap.
        assertEquals(R.drawable.male_select, shown(activity.maleImage));
        assertEquals(R.drawable.female, shown(activity.femaleImage));
        activity.femaleImage.performClick();
        assertEquals(R.drawable.male, shown(activity.maleImage));
        assertEquals(R.drawable.female_select, shown(activity.femaleImage));
        activity.continueImage.performClick();
        assertOpens(SelectAgeActivity.class, activity);
    }

    @Test
    public void ageStripFollowsAndSetsTheLoopingPager() {
        SelectAgeActivity activity = Robolectric.buildActivity(SelectAgeActivity.class).setup().get();
        RecyclerTabLayout strip = activity.findViewById(R.id.recycler_tab_layout);
        ViewPager pager = activity.viewPager;
        // 33 * 10000 / 2 = 165000, the page the pager starts on, where the strip shows "18". Pages
        // then count up one age each: 165001 shows "19" and 165003 shows "21".
        int middle = 33 * 10000 / 2;
        assertEquals(middle, pager.getCurrentItem());
        assertEquals("18", tab(strip, middle).getText().toString());
        tab(strip, middle + 1).performClick();
        assertEquals("19", activity.adapter.getItem(pager.getCurrentItem()));
        pager.setCurrentItem(middle + 3);
        assertEquals("21", tab(strip, pager.getCurrentItem()).getText().toString());
        // Pages 20 and getCount() - 20 lie near each end of the pager. Setting either must bring
        // the pager back to 165000, still showing "18".
        for (int nearEnd : new int[]{20, activity.adapter.getCount() - 20}) {
            pager.setCurrentItem(nearEnd);
            assertEquals("18", tab(strip, pager.getCurrentItem()).getText().toString());
            assertEquals(middle, pager.getCurrentItem());
        }
    }

    /** The strip's tab for a page, which must be on screen. */
    static TextView tab(RecyclerTabLayout strip, int page) {
        // Runs pending layout and scroll work so the strip's views match the pager before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = strip.getLayoutManager().findViewByPosition(page);
        // The tab must be laid out and overlap the strip's visible width, so a tab that exists but
        // is off screen fails here.
        assertTrue("tab " + page + " shown", tab != null && tab.getRight() > 0 && tab.getLeft() < strip.getWidth());
        return (TextView) tab;
    }

    @Test
    public void ageContinueAsksThePermissionsFirst() {
        Application app = RuntimeEnvironment.getApplication();
        String[] four = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        // All four start out denied, so pressing continue takes the permission path instead of
        // leaving at once.
        shadowOf(app).denyPermissions(four);
        SelectAgeActivity activity = Robolectric.buildActivity(SelectAgeActivity.class).setup().get();
        View next = activity.findViewById(R.id.img_continue);
        next.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_close_dialog).performClick();
        assertFalse(dialog.isShowing());

        // The dialog comes back on a second press after being closed, so closing it does not stop
        // later prompts.
        next.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_allow_per).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(21, asked.requestCode);
        assertEquals(Arrays.asList(four), Arrays.asList(asked.requestedPermissions));
        // Only three are granted, and the result marks the camera as -1, which is
        // PERMISSION_DENIED. The dialog must stay up and nothing may start.
        shadowOf(app).grantPermissions(Arrays.copyOf(four, 3));
        activity.onRequestPermissionsResult(21, four, new int[]{0, 0, 0, -1});
        assertTrue(dialog.isShowing());
        assertNull(AppTestSupport.nextStarted(activity));
        shadowOf(app).grantPermissions(four);
        // new int[4] is all zeros, which is PERMISSION_GRANTED for each. Together with the shadow
        // grant, this lets the screen close the dialog, open MainFrdActivity and finish.
        activity.onRequestPermissionsResult(21, four, new int[4]);
        assertFalse(dialog.isShowing());
        assertEquals(MainFrdActivity.class.getName(), AppTestSupport.nextStarted(activity));
        assertTrue(activity.isFinishing());

        // With every permission already granted, a fresh age screen opens MainFrdActivity on the
        // first press, with no dialog in between.
        SelectAgeActivity again = Robolectric.buildActivity(SelectAgeActivity.class).setup().get();
        again.findViewById(R.id.img_continue).performClick();
        assertEquals(MainFrdActivity.class.getName(), AppTestSupport.nextStarted(again));
    }

    @Test
    public void everyCategoryOpensTheUserLists() {
        MainFrdActivity activity = Robolectric.buildActivity(MainFrdActivity.class).setup().get();
        // Each category button must reach the user lists. assertOpens pops each start, so the next
        // pass sees only its own.
        for (int id : new int[]{R.id.img_friends, R.id.img_adult, R.id.img_romance, R.id.img_model}) {
            activity.findViewById(id).performClick();
            assertOpens(AllUserListActivity.class, activity);
        }
    }

    @Test
    public void tabsSwapTheListsOfTheShippedUsersAndOpenTheChosenOne() throws Exception {
        JSONArray users;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("users.json")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            users = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        AllUserListActivity activity = Robolectric.buildActivity(AllUserListActivity.class).setup().get();
        // The hot tab is the first shown and writes ages followed by two spaces. The charm list
        // writes them followed by " Years".
        assertRows(activity, shown(activity, activity.hotTab, HotUsersFragment.class), users, "  ");
        activity.charmTab.performClick();
        assertRows(activity, shown(activity, activity.charmTab, CharmUsersFragment.class), users, " Years");
        activity.friendTab.performClick();
        // The friend tab reuses HotUsersFragment. Only the highlight and fragment type are
        // checked, not the rows.
        shown(activity, activity.friendTab, HotUsersFragment.class);
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(), AppTestSupport.nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    /** The chosen tab alone is highlighted and its fragment shown; its list. */
    static RecyclerView shown(AllUserListActivity activity, TextView chosen, Class<?> type) {
        // Runs the pending fragment transaction so findFragmentById sees the fragment the tab
        // click put in place.
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView tab : new TextView[]{activity.hotTab, activity.charmTab, activity.friendTab}) {
            assertEquals(tab == chosen ? R.drawable.tabselect : R.drawable.tabunselect,
                    shadowOf(tab.getBackground()).getCreatedFromResId());
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertSame(type, fragment.getClass());
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** A row per user (name, age, loaded image), an ad slot after every 4th; a tap opens the user. */
    static void assertRows(AllUserListActivity activity, RecyclerView list, JSONArray users, String ageSuffix)
            throws Exception {
        // One row per user plus one ad slot per full group of four, using integer division. For 10
        // users, 10 + 2 = 12 rows.
        assertEquals(users.length() + users.length() / 4, list.getAdapter().getItemCount());
        // Only the first six rows are checked. The user index advances only on user rows, so row 5
        // shows users[4] after the ad slot at row 4.
        for (int row = 0, user = 0; row < 6; row++) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            if (row == 4) {
                assertTrue(holder.itemView.findViewById(R.id.fl_adplaceholder) != null);
                continue;
            }
            JSONObject expected = users.getJSONObject(user++);
            assertEquals(expected.getString("user_name"), text(holder, R.id.username));
            assertEquals(expected.getString("age") + ageSuffix, text(holder, R.id.age));
            ImageView image = holder.itemView.findViewById(R.id.img);
            // Waits until the image no longer shows R.mipmap.ic_launcher. The user's image is
            // loaded off the main thread, so this can take several looper passes.
            AppTestSupport.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
            if (row == 5) {
                // Tapping row 5 must open the choice screen with that user's image as "path" and
                // their user_name as "name".
                holder.itemView.findViewById(R.id.card).performClick();
                Intent open = assertOpens(SelectMsgOrCallActivity.class, activity);
                assertEquals(expected.getString("image"), open.getStringExtra("path"));
                assertEquals(expected.getString("user_name"), open.getStringExtra("name"));
            }
        }
    }

    static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void profileChoiceOpensCallOrChat() {
        // Starts the choice screen directly with the two extras a user-list tap passes, so the
        // forwarded values can be compared.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SelectMsgOrCallActivity.class)
                .putExtra("path", PATH).putExtra("name", "Emma");
        SelectMsgOrCallActivity activity = Robolectric.buildActivity(SelectMsgOrCallActivity.class, in).setup().get();
        activity.callButton.performClick();
        Intent call = assertOpens(UserProfileActivity.class, activity);
        assertEquals(PATH, call.getStringExtra("path"));
        assertEquals("Emma", call.getStringExtra("name"));
        // The chat is opened from the same activity after the call screen's start was popped. So
        // assertOpens sees only this second start.
        activity.chatButton.performClick();
        assertEquals(PATH, assertOpens(ChatMsgActivity.class, activity).getStringExtra("path"));
    }

    static ChatMsgActivity chat() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChatMsgActivity.class).putExtra("path", PATH);
        return Robolectric.buildActivity(ChatMsgActivity.class, in).setup().get();
    }

    /**
     * idle() runs only work that is due now. A delayed reply stays queued until the test advances
     * the clock with idleFor.
     */
    static void send(ChatMsgActivity chat, String text) {
        chat.messageInput.setText(text);
        chat.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat row at position, as shown. */
    static String row(ChatMsgActivity chat, int position) {
        // Scrolls and runs layout first, because a holder exists only for a position that is laid
        // out.
        chat.chatRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return text(chat.chatRecyclerView.findViewHolderForAdapterPosition(position), R.id.chat_item_text);
    }

    @Test
    public void chatAddsTrimmedTextAndTheNextScriptedReplyTwoSecondsLater() {
        ChatMsgActivity chat = chat();
        send(chat, "  hi there ");
        // At 1900 ms only the sent message is listed, trimmed of its spaces, with the input
        // cleared. The reply at 2000 ms has not yet arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(1, chat.messages.size());
        assertEquals("hi there", row(chat, 0));
        assertEquals("", chat.messageInput.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The reply lands 2000 ms after the send. Replies come in a fixed order, so the next send
        // gets "How are you?" at row 3.
        assertEquals("Hello", row(chat, 1));
        send(chat, "and?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("How are you?", row(chat, 3));

        // Empty and blank input both give the toast. After three more seconds the count is still
        // 4, so neither added a message or scheduled a reply.
        for (String blank : new String[]{"", "   "}) {
            ShadowToast.reset();
            send(chat, blank);
            assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, chat.messages.size());
    }

    @Test
    public void reportAndBlockDialogsNoStaysYesGoesBack() {
        for (int button : new int[]{R.id.imgreport, R.id.imgblock}) {
            for (int answer : new int[]{R.id.no, R.id.yes}) {
                // A fresh chat for each button and answer, so a "yes" that finishes the activity
                // cannot affect the next case.
                ChatMsgActivity chat = chat();
                chat.findViewById(button).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(answer).performClick();
                assertFalse(dialog.isShowing());
                // After three seconds only "yes" has finished the chat; "no" just closes the
                // dialog and the chat stays open.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                assertEquals(answer == R.id.yes, chat.isFinishing());
            }
        }
    }
}
