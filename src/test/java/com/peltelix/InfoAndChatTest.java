/*
 * Drives the notification, how-to-play, rate-app and chat screens of a signed-in home screen under
 * Robolectric. Tests seed or change server.state() and poll with waitFor until asynchronous loads
 * show up. Each test opens home with HomeTest.openHome and reaches drawer destinations with
 * WalletTest.drawer. shownInDrawer then returns the fragment the drawer is showing, so the test
 * can read its fields. Intents the app starts are checked through nextStarted rather than
 * followed, except the chat screen, which is started explicitly with start.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.AdapterClasses.NotificationListAdapter;
import com.peltelix.Chat.ChatActivity;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.NavigationPackage.HomeFragment;
import com.peltelix.NavigationPackage.HowToPlayFragment;
import com.peltelix.NavigationPackage.NotificationPageFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

public class InfoAndChatTest extends AppTestBase {

    /**
     * The activity's primary navigation fragment hosts the drawer destinations, and the primary
     * navigation fragment of its child manager is the destination on screen. Either lookup returns
     * null before the drawer has shown a page.
     */
    static Fragment shownInDrawer(HomePageActivity home) {
        return home.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Notification pages are merged 2.5 s after they arrive, so the clock is moved on too. */
    static RecyclerView notifications(HomePageActivity home, int count) {
        // Each poll moves the main looper on by 500 ms, so the delayed merge runs after a few
        // polls. The wait ends only on an exact count, so a list still holding the earlier page
        // keeps it waiting.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            RecyclerView list = home.findViewById(R.id.list_notification);
            return list != null && list.getAdapter().getItemCount() == count;
        });
        return home.findViewById(R.id.list_notification);
    }

    @Test
    public void notificationsPageByLastIdWithLoadRow() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        WalletTest.drawer(home, R.id.nav_notification, R.id.list_notification);
        // The first page has five notifications plus a trailing load row, giving six items with
        // the load row at position 5.
        RecyclerView list = notifications(home, 6);
        assertEquals(NotificationListAdapter.TYPE_LOAD, list.getAdapter().getItemViewType(5));
        assertEquals("Result 1", rowText(list, 0, R.id.notificationTitle));
        assertEquals("Market result number 1 is out", rowText(list, 0, R.id.notificationContent));
        // Bringing the load row into view asks for the page after the last id. The count then
        // becomes seven, and index 6 is an ordinary row titled Result 7, so the load row is no
        // longer last.
        list.scrollToPosition(5);
        notifications(home, 7);
        assertEquals("Result 7", rowText(list, 6, R.id.notificationTitle));
        assertEquals(NotificationListAdapter.TYPE_ROW, list.getAdapter().getItemViewType(6));
    }

    /** A screen too short for one page, so reaching the last row takes a scroll. */
    @Test
    @Config(qualifiers = "h300dp")
    public void failedPageLetsTheNextScrollAskAgain() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        WalletTest.drawer(home, R.id.nav_notification, R.id.list_notification);
        NotificationPageFragment page = (NotificationPageFragment) shownInDrawer(home);
        // Waiting until lastid is "5" proves the first page succeeded before the server goes down,
        // so only the next-page request fails.
        waitFor(() -> "5".equals(page.lastid));
        serverDown();
        RecyclerView list = notifications(home, 6);
        list.scrollToPosition(5);
        waitFor(() -> "Something Went Wrong".equals(toast()));
        serverBack();
        // Scrolling back to the top first makes the next scroll to the load row a fresh trigger;
        // the test shows a failed page does not block a later request.
        row(list, 0);
        list.scrollToPosition(5);
        notifications(home, 7);
    }

    @Test
    public void noNotificationsShowsDefaultLayout() {
        // An empty notifications array makes the drawer show the default layout instead of the
        // list.
        server.state().add("notifications", new JsonArray());
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        WalletTest.drawer(home, R.id.nav_notification, R.id.layout_default);
    }

    @Test
    public void howToPlayShowsDescriptionAndOpensVideoLink() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        WalletTest.drawer(home, R.id.nav_howToPlay, R.id.youtube_link);
        // The link text comes from the asynchronously fetched refer details, so it is polled
        // rather than read once.
        waitFor(() -> "http://127.0.0.1:8085/how-to-play".equals(text(home, R.id.youtube_link)));
        assertTrue(text(home, R.id.txt_Desc).startsWith("How to play"));
        click(home, R.id.youtube_link);
        Intent video = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://127.0.0.1:8085/how-to-play", video.getDataString());
    }

    @Test
    public void howToPlayWithoutLinkSaysSoAndALeftScreenGetsNoUpdates() {
        JsonObject refer = server.state().getAsJsonArray("referDetails").get(0).getAsJsonObject();
        refer.addProperty("youtubelink", "");
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        WalletTest.drawer(home, R.id.nav_howToPlay, R.id.youtube_link);
        waitFor(() -> text(home, R.id.txt_Desc).startsWith("How to play"));
        // With activity checks on, Robolectric throws when no activity resolves a started intent,
        // which sends the click down the no-app path and its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.youtube_link);
        assertEquals("You did'n have any app can open this link", toast());

        // The fragment is kept, the drawer moves away from it, and settle lets the switch finish.
        // After a refetch, the repository holds the new link while play.youlink stays empty,
        // showing that the left screen no longer receives updates.
        HowToPlayFragment play = (HowToPlayFragment) shownInDrawer(home);
        WalletTest.drawer(home, R.id.nav_notification, R.id.list_notification);
        settle();
        refer.addProperty("youtubelink", "http://127.0.0.1:8085/new");
        FetchDataRepository.getReferDetails();
        waitFor(() -> "http://127.0.0.1:8085/new".equals(FetchDataRepository.referDetails.getValue().get(0).getYoutubelink()));
        assertEquals("", play.youlink);
    }

    @Test
    public void rateAppOpensAdminUrlOrSaysNoApp() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        // appUrl is a static filled from the server, and waiting for it keeps the first Rate App
        // selection from sending an empty URL.
        waitFor(() -> "http://127.0.0.1:8085/app".equals(HomePageActivity.appUrl));
        HomePageActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_RateApp, 0);
        waitFor(() -> {
            Intent next = nextStarted(home);
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) && "http://127.0.0.1:8085/app".equals(next.getDataString());
        });
        // Activity checks are turned on for the second Rate App selection, made after going back
        // to home, so that selection must end in the no-app toast.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        HomePageActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        HomePageActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_RateApp, 0);
        waitFor(() -> "You did'n have any app can open this link".equals(toast()));
    }

    @Test
    public void chatListsMessagesAndSendsText() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        // An active member's tap on this home button opens ChatActivity, which is then started
        // from the captured intent.
        HomeFragment.galideshwar.performClick();
        Intent open = nextStarted(home);
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = start(ChatActivity.class, open);
        // The server's one message is shown first, under the username Admin.
        RecyclerView messages = list(chat, R.id.messageRecycler, 1);
        assertEquals("Admin", rowText(messages, 0, R.id.tv_username));
        type(chat, R.id.messageEdt, "When is the next result?");
        click(chat, R.id.sendMessageBtn);
        messages = list(chat, R.id.messageRecycler, 2);
        // The sent message is added as the second item with view type 1, and the input field is
        // cleared after sending.
        assertEquals(1, messages.getAdapter().getItemViewType(1));
        assertEquals("When is the next result?", rowText(messages, 1, R.id.tv_message_content));
        assertEquals("", text(chat, R.id.messageEdt));
    }

    @Test
    public void pendingMemberGetsPendingMessageInsteadOfChat() {
        HomePageActivity home = HomeTest.openHome("M103", "pending", "Amit Verma");
        // Waiting for the pending title makes sure the member's status has been applied before the
        // tap, which must then only show a toast and start nothing.
        waitFor(() -> "Your account is waiting for approval".contentEquals(HomeFragment.txt_hometitle2.getText()));
        HomeFragment.galideshwar.performClick();
        assertEquals("Your account is waiting for approval", toast());
        assertEquals(null, nextStarted(home));
    }
}
