/*
 * Caches the icon and name views of one dialog row so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.TextView;

import com.fenvalin.letsplaydiy.view.AppIconTextView;

class CategoryTagViewHolder {
    AppIconTextView iconView;
    TextView nameView;
}
