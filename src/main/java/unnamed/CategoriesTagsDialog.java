/*
 * Dialog listing categories and tags under two section headers for the user to pick one.
 * newInstance builds the flat items list that both the adapter and the click listener read by
 * position. onAttach binds the host activity as the receiver of the choice. onCreateView widens
 * the view to most of the visible screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoriesTagsDialog
        extends DialogFragment {
    /**
     * Order is the header string "Categories", all categories, the header string "Tags", then all
     * tags. Example: 3 categories and 2 tags give 7 items, with headers at positions 0 and 4.
     */
    List<Object> items;
    /**
     * The host activity, set in onAttach; the click listener reports the chosen title through it.
     */
    OnCategoryOrTagSelected listener;
    private List<CategoryResponse> categories;
    private ListView listView;
    private ProgressDialog progressDialog;
    private List<TagResponse> tags;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface fails at once with a message naming the
        // activity.
        try {
            this.listener = (OnCategoryOrTagSelected) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCategoryOrTagSelected");
        }
    }

    /**
     * categories and tags must not be null, since addAll on null throws. They are set straight on
     * the fields rather than in the arguments bundle.
     */
    public static CategoriesTagsDialog newInstance(Bundle arguments, List<CategoryResponse> categories, List<TagResponse> tags) {
        CategoriesTagsDialog dialog = new CategoriesTagsDialog();
        dialog.setArguments(arguments);
        dialog.categories = categories;
        dialog.tags = tags;
        dialog.items = new ArrayList();
        dialog.items.add("Categories");
        dialog.items.addAll(categories);
        dialog.items.add("Tags");
        dialog.items.addAll(tags);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // no title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage(getString(R.string.dialog_generic_progress_message));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories_tag_dialog, container, false);
        Rect displayFrame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        // The minimum width is 90% of the visible frame, truncated. For example, a 1080-pixel
        // frame gives 972.
        view.setMinimumWidth((int) (0.9D * displayFrame.width()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = ((ListView) view.findViewById(R.id.listView));
        // The adapter and click listener both keep a reference to this dialog and read items from
        // it.
        this.listView.setAdapter(new CategoryTagAdapter(this));
        this.listView.setOnItemClickListener(new CategoryTagClickListener(this));
    }
}
