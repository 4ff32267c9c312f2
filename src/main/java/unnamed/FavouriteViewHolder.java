/*
 * Holds a favourite row's views so reused rows skip findViewById.
 */
package unnamed;

import android.widget.TextView;

import com.fenvalin.letsplaydiy.view.AppIconTextView;

class FavouriteViewHolder {
	TextView nameView;
	AppIconTextView photoView;
	AppIconTextView removeView;
}
