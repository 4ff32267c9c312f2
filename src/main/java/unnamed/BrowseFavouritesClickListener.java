/*
 * Opens the favourites browser from the header of the favourites dialog. It starts it through the
 * fragment with request code 1, so the chosen item comes back to
 * FavouritesDialogFragment.onActivityResult, which adds it as a favourite.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvalin.letsplaydiy.activity.favourites.BrowseFavouritesDialogActivity;

class BrowseFavouritesClickListener implements View.OnClickListener {

    final FavouritesDialogFragment fragment;

    BrowseFavouritesClickListener(FavouritesDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BrowseFavouritesDialogActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

}
