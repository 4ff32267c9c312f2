/*
 * Holds the native express ad view from one inflated RecyclerView row, together with the list
 * fragment that created the holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.NativeExpressAdView;
import com.fenvalin.letsplaydiy.R;

class AdViewHolder extends RecyclerView.ViewHolder {
    final ArticleListBaseFragment fragment;
    NativeExpressAdView adView;

    public AdViewHolder(ArticleListBaseFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.adView = ((NativeExpressAdView) view.findViewById(R.id.adView));
    }
}
