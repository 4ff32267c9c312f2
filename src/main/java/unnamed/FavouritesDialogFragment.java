/*
 * Shows the user's favourite categories in a dialog without a title and lets the user add more.
 * The list comes in through newInstance and is shared with FavouritesAdapter and
 * SaveFavouriteResponseListener through package fields. Tapping browse in the list header opens
 * the browse screen, and its result returns to onActivityResult, which posts an add-favourite
 * request. The response listener appends the new Category and refreshes the adapter, and either
 * request listener dismisses the progress dialog. Cancelling the dialog makes the host activity
 * reload its favourites.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

import java.util.List;

public class FavouritesDialogFragment extends DialogFragment {

    /**
     * Set by newInstance and by SaveFavouriteResponseListener, and may be null until the first
     * favourite is added. The list object passed by the caller is changed in place.
     */
    List<Category> favourites;
    FavouritesAdapter adapter;
    /**
     * Created in onCreate, so addFavourite must not run before it; addFavourite shows it and both
     * request listeners dismiss it.
     */
    ProgressDialog progressDialog;

    private ListView listView;

    public static FavouritesDialogFragment newInstance(Bundle arguments, List<Category> categories) {
        FavouritesDialogFragment fragment = new FavouritesDialogFragment();
        fragment.setArguments(arguments);
        // The list is kept in a field rather than in the arguments bundle.
        fragment.favourites = categories;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to be called before the dialog gets its content, which is why
        // it sits in onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.dialog_generic_progress_message));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites_dialog, container, false);
        // Make the dialog take 90% of the visible window width
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // For a visible frame 1080 pixels wide, the minimum width becomes (int)(1080 * 0.9) = 972.
        view.setMinimumWidth((int)(rect.width() * 0.9));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.listView);
        LinearLayout headerView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.view_header_favourite_list, null);
        // The header is added before setAdapter is called on the list.
        listView.addHeaderView(headerView);

        TextView browseTextView = (TextView) headerView.findViewById(R.id.browseTextView);
        browseTextView.setOnClickListener(new BrowseFavouritesClickListener(this));

        adapter = new FavouritesAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the one BrowseFavouritesClickListener uses, with an OK result is
        // handled here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int favouriteId = data.getIntExtra("FavouriteIdKey", 0);
            String favouriteName = data.getStringExtra("FavouriteNameKey");
            String favouriteType = data.getStringExtra("FavouriteTypeKey");
            // A missing id extra reads as the default 0 and is ignored, so a result without an id
            // adds nothing.
            if (favouriteId != 0) {
                addFavourite(favouriteId, favouriteName, favouriteType);
            }
        }
    }

    /**
     * Cancelling calls refreshFavourites on the host, which must be a NavigationDrawerActivity for
     * the cast to succeed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ((NavigationDrawerActivity) getActivity()).refreshFavourites();
    }

    public void addFavourite(int favouriteId, String favouriteName, String favouriteType) {
        // Shown before the request is queued; AddFavouriteErrorListener or
        // SaveFavouriteResponseListener dismisses it when the request finishes.
        progressDialog.show();

        // Name and type travel only inside the response listener, which builds the Category once
        // the server accepts the id.
        AuthenticatedJsonPostRequest request =
                RequestFactory.getInstance().addFavourite(favouriteId, new SaveFavouriteResponseListener(this, favouriteId, favouriteName, favouriteType), new AddFavouriteErrorListener(this));
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
    }

}
