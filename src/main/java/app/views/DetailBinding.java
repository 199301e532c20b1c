/*
 * Holds the views of a detail screen in final fields set once by the constructor, including two
 * nested bindings, a BasicFeatureBinding and a ProFeatureBinding.
 */
package app.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tz.android.businessline.widget.ELProductShortItemView;

import app.basic.BasicFeatureBinding;
import profeature.ProFeatureBinding;

public final class DetailBinding {

    public final Toolbar toolbar;
    public final ConstraintLayout cardLayout;
    public final ImageView thumbnailView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView badgeText;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView footnoteText;
    public final BasicFeatureBinding bannerBinding;
    public final ProFeatureBinding pricing;
    public final ELProductShortItemView shortItemView;
    public final ConstraintLayout rootView;
    public final LinearLayout sectionLayout;

    /**
     * Fields are filled by argument position. The order is root, k as bannerBinding,
     * sectionLayout, three TextViews as nameText, priceText and descriptionText, then
     * thumbnailView. Next come two more TextViews as badgeText and statusText, restCallDecoderQ as
     * pricing, shortItemView, a second ConstraintLayout as cardLayout, toolbar, and a last
     * TextView as footnoteText. With six TextView parameters, only their position decides which
     * field each one fills.
     */
    public DetailBinding(ConstraintLayout constraintLayout, BasicFeatureBinding k, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView, TextView textView4, TextView textView5, ProFeatureBinding restCallDecoderQ, ELProductShortItemView eLProductShortItemView, ConstraintLayout constraintLayout2, Toolbar toolbar, TextView textView6) {
        this.rootView = constraintLayout;
        this.bannerBinding = k;
        this.sectionLayout = linearLayout;
        this.nameText = textView;
        this.priceText = textView2;
        this.descriptionText = textView3;
        this.thumbnailView = imageView;
        this.badgeText = textView4;
        this.statusText = textView5;
        this.pricing = restCallDecoderQ;
        this.shortItemView = eLProductShortItemView;
        this.cardLayout = constraintLayout2;
        this.toolbar = toolbar;
        this.footnoteText = textView6;
    }
}
