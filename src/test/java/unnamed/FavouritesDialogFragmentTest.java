/*
 * Runs the favourites dialog through one session that starts logged out, against AppHost's server.
 * The drawer icon first asks for a login, whose result the test feeds back. The dialog then lists
 * two favourites; one is removed, one is added from BrowseFavouritesDialogActivity, and a back
 * press from the pick adds nothing. Robolectric only records started activities, so browse saves
 * each request in lastRequest, builds the pick activity from it, and the pick's result goes back
 * to the drawer through receiveResult. Each change is checked in the open dialog and again in the
 * list the drawer reloads after a cancel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.activity.favourites.BrowseFavouritesDialogActivity;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;
import com.fenvalin.letsplaydiy.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The drawer's favourites dialog with the server's favourites, removing one, adding one
 * picked in BrowseFavouritesDialogActivity, and a cancelled pick.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Test
    public void favouritesShowRemoveAndAddOnTheServer() {
        // Logged out, the drawer icon asks for a login first (request 3), then shows the dialog.
        User.getInstance().clear();
        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        clickDrawerIcon(drawer);
        ShadowActivity.IntentForResult login = shadowOf(drawer).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        AppHost.login();
        // The login result is delivered only after AppHost.login, so the drawer that reacts to
        // RESULT_OK finds a user and shows the name.
        shadowOf(drawer).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(AppHost.USER_NAME, ((TextView) drawer.findViewById(R.id.userNameTextView)).getText().toString());

        FavouritesDialogFragment dialog = shownDialog(drawer);
        // The session starts with two favourites; rows are built with null convertView and parent.
        assertEquals(2, dialog.adapter.getCount());
        for (int i = 0; i < 2; i++) {
            View row = dialog.adapter.getView(i, null, null);
            String name = ((TextView) row.findViewById(R.id.nameTextView)).getText().toString();
            // Fashion is a category with its own icon, Easy a tag.
            assertEquals(name.equals("Fashion") ? "\u2702" : "\u2690", ((TextView) row.findViewById(R.id.photoImageView)).getText().toString());
            if (name.equals("Fashion")) {
                // The removal is only started here, and the poll below waits for the dialog's list
                // to drop it.
                row.findViewById(R.id.removeFavouriteImageView).performClick();
            }
        }
        // names sorts its result, so the comparison ignores the order favourites come back in.
        assertTrue(AppHost.idleUntil(() -> names(dialog.favourites).equals(Arrays.asList("Easy")), 10000));
        // The drawer's reloaded list must agree, showing the removal was stored and not only
        // shown.
        assertEquals(Arrays.asList("Easy"), reloadAfterCancel(drawer, dialog));

        FavouritesDialogFragment again = openDialog(drawer);
        BrowseFavouritesDialogActivity pick = browse(drawer, again);
        ListView choices = (ListView) pick.findViewById(R.id.listView);
        // Waits for the pick list to fill to 8 entries, then expects Fashion, just removed, first.
        assertTrue(AppHost.idleUntil(() -> choices.getAdapter().getCount() == 8, 10000));
        assertEquals("Fashion", choices.getAdapter().getItem(0));
        choices.performItemClick(null, 0, 0);
        ShadowActivity picked = shadowOf(pick);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        // FavouriteTypeKey tells the drawer what kind the pick is, and Fashion must come back as
        // category.
        assertEquals("category", picked.getResultIntent().getStringExtra("FavouriteTypeKey"));
        // Hands the pick's result to the drawer under the request browse recorded, as the system
        // would on return.
        shadowOf(drawer).receiveResult(lastRequest, picked.getResultCode(), picked.getResultIntent());
        assertTrue(AppHost.idleUntil(() -> names(again.favourites).equals(Arrays.asList("Easy", "Fashion")), 10000));

        // Back from the pick returns nothing and adds nothing.
        BrowseFavouritesDialogActivity back = browse(drawer, again);
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
        shadowOf(drawer).receiveResult(lastRequest, Activity.RESULT_CANCELED, null);
        // A cancelled pick must leave the dialog's progress dialog hidden.
        assertFalse(again.progressDialog.isShowing());
        assertEquals(Arrays.asList("Easy", "Fashion"), reloadAfterCancel(drawer, again));
    }

    /**
     * Set by every browse call and read by the next receiveResult, so browse must run before each
     * result is delivered.
     */
    private Intent lastRequest;

    private static void clickDrawerIcon(NavigationDrawerActivity drawer) {
        ListView drawerList = NavigationDrawerActivity.getDrawerList(drawer);
        // Builds drawer row 0 through its adapter and clicks the row's configure icon.
        NavigationDrawerActivity.getDrawerAdapter(drawer).getView(0, null, drawerList)
                .findViewById(R.id.configureImageView).performClick();
    }

    private static FavouritesDialogFragment shownDialog(NavigationDrawerActivity drawer) {
        // The wait's result is not asserted, so a timeout shows up as a null dialog in the caller.
        AppHost.idleUntil(() -> drawer.getSupportFragmentManager().findFragmentByTag("favouritesDialogFragment") != null, 10000);
        return (FavouritesDialogFragment) drawer.getSupportFragmentManager().findFragmentByTag("favouritesDialogFragment");
    }

    private static FavouritesDialogFragment openDialog(NavigationDrawerActivity drawer) {
        clickDrawerIcon(drawer);
        return shownDialog(drawer);
    }

    private BrowseFavouritesDialogActivity browse(NavigationDrawerActivity drawer, FavouritesDialogFragment dialog) {
        dialog.getView().findViewById(R.id.browseTextView).performClick();
        // The drawer starts the pick for a result, and this captured intent is the one the pick
        // activity is built from.
        lastRequest = shadowOf(drawer).getNextStartedActivityForResult().intent;
        assertEquals(BrowseFavouritesDialogActivity.class.getName(), lastRequest.getComponent().getClassName());
        return Robolectric.buildActivity(BrowseFavouritesDialogActivity.class, lastRequest).setup().get();
    }

    /** Cancelling the dialog makes the drawer ask the server for the favourites again. */
    private static List<String> reloadAfterCancel(NavigationDrawerActivity drawer, FavouritesDialogFragment dialog) {
        // The reference is kept only to notice when the drawer replaces the list.
        List shown = NavigationDrawerActivity.getFavourites(drawer);
        dialog.getDialog().cancel();
        // A reload is seen as a new list object, compared by identity, together with the dialog
        // fragment being gone.
        assertTrue(AppHost.idleUntil(() -> NavigationDrawerActivity.getFavourites(drawer) != shown
                && drawer.getSupportFragmentManager().findFragmentByTag("favouritesDialogFragment") == null, 10000));
        return names(NavigationDrawerActivity.getFavourites(drawer));
    }

    private static List<String> names(List favourites) {
        List<String> names = new ArrayList<>();
        for (Object favourite : favourites) {
            // Every favourite is cast to Category, tags included, so getFavourites must hold only
            // Category objects.
            names.add(((Category) favourite).getName());
        }
        Collections.sort(names);
        return names;
    }
}
