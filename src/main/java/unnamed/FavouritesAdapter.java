/*
 * Feeds the owner fragment's favourites list into a list view, each row showing the name, an icon
 * picked from type and category name, and a remove icon. Tapping remove calls deleteFavourite,
 * which shows the owner's progress dialog and queues a delete request whose listeners dismiss it
 * and update the list. The list is read straight from the owner, not copied, so its changes appear
 * on the next notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.User;
import com.fenvalin.letsplaydiy.view.AppIconTextView;

class FavouritesAdapter extends BaseAdapter {
	final FavouritesDialogFragment owner;
	FavouritesAdapter(FavouritesDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return owner.favourites == null? 0 : owner.favourites.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing.
		return owner.favourites == null || owner.favourites.size() <= position? null : owner.favourites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when an earlier entry is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views found once; a recycled row gets its holder back from
		// its tag.
		if (convertView == null) {
			convertView = View.inflate(owner.getActivity(), R.layout.view_favourite_element_list, null);
			viewHolder = new FavouriteViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
			viewHolder.photoView = (AppIconTextView) convertView.findViewById(R.id.photoImageView);
			viewHolder.removeView = (AppIconTextView) convertView.findViewById(R.id.removeFavouriteImageView);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (FavouriteViewHolder) convertView.getTag();

		// Unlike getItem this has no null or bounds check; it relies on the list view asking only
		// for positions below getCount.
		final Category favourite = owner.favourites.get(position);
		// The listener is replaced on every bind, so a recycled row deletes the favourite it now
		// shows.
		viewHolder.removeView.setOnClickListener(new FavouriteRemoveClickListener(this, favourite));

		viewHolder.nameView.setText(favourite.getName());
		// Only type "category" gets a name-based icon; any other type gets the tags icon.
		if (favourite.getType().equalsIgnoreCase("category"))
			setCategoryIcon(favourite.getName());
		else
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_tags));
		return convertView;
	}

	/**
	 * Holder of the row being bound; setCategoryIcon reads it, so getView must set it first.
	 */
	FavouriteViewHolder viewHolder;

	public void deleteFavourite(Category favourite) {
		User.getInstance();
		owner.progressDialog.show();
		AuthenticatedJsonPostRequest request = RequestFactory.getInstance().deleteFavourite(favourite.getId(), new DeleteFavouriteResponseListener(this, favourite), new DeleteFavouriteErrorListener(this));
		LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Names match case-insensitively against a fixed set, and anything unlisted gets the lightbulb
	 * icon; "christmas", for example, gets the tree.
	 */
	private void setCategoryIcon(String categoryName) {
		if(categoryName.equalsIgnoreCase("Gifts")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_gift));
		} else if(categoryName.equalsIgnoreCase("Christmas")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_tree_1));
		} else if(categoryName.equalsIgnoreCase("New Year’s Eve")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_glass));
		} else if(categoryName.equalsIgnoreCase("Valentine’s Day")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_heart));
		} else if(categoryName.equalsIgnoreCase("10 ways to")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_sort_numeric));
		} else if(categoryName.equalsIgnoreCase("Accesories")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_clock));
		} else if(categoryName.equalsIgnoreCase("Amateur art")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_art_gallery));
		} else if(categoryName.equalsIgnoreCase("Decor")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_garden));
		} else if(categoryName.equalsIgnoreCase("ECO Friendly")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_globe));
		} else if(categoryName.equalsIgnoreCase("Fashion")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_t_shirt));
		} else if(categoryName.equalsIgnoreCase("Furniture")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_lodging));
		} else if(categoryName.equalsIgnoreCase("Upcycling")) {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_diamond));
		} else {
			viewHolder.photoView.setTextFontIcon(owner.getResources().getString(R.string.icon_lightbulb));
		}
	}
}
