/*
 * A RelativeLayout that shows one promoted app as a tappable icon. While being built, it takes the
 * first promotion item whose package is not installed, in list order or shuffled order, and wraps
 * it as an IconAd with a click handler. It then adds a centered ImageView that loads the item's
 * image. The view hides itself if no item qualifies or the image fails to load. A wiggle animation
 * plays again every five seconds while the view is shown. In the layout editor it uses an empty ad
 * and the system default app icon.
 */
package com.zalnonex.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cmn.AppConfig;
import cmn.Callback;
import cmn.DisplayUtil;
import cmn.ImageLoader;
import cmn.PackageUtil;
import cmn.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import scm.R;

/**
 * A view that displays an ad as an icon only.
 * Should be used for cross selling apps.
 *
 */
public class IconAdUnit extends RelativeLayout {
    static final String TAG = IconAdUnit.class.getSimpleName();


    public IconAdUnit(Context context) {
        super(context);
        setUpAd(null);
    }

    public IconAdUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpAd(attrs);
    }

    public IconAdUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpAd(attrs);
    }

    /**
     * Every constructor calls this. With null attrs, the styled attributes fall back to the 48dp
     * default size.
     */
    private void setUpAd(AttributeSet attrs) {
        List<IconAd> list;
        // Edit mode skips PromotionManager and package lookups, which need a running app.
        if (isInEditMode()) {
            list = Collections.singletonList(new IconAd());
        } else {
            PromotionManager pm = PromotionManager.getInstance();
    		Context context = getContext();
    		String source = AppConfig.getSource(context);
    		// Read once from the volatile field. loadPromotions swaps in a whole new list instead
    		// of editing this one, so this snapshot stays consistent for the loop.
    		PromotionList list2 = pm.promotions;
    		if (list2.items.isEmpty()) {
    			list = Collections.emptyList();
    		} else {
    			list = new ArrayList<IconAd>(Math.min(1, list2.items.size()));
    			// Indices are shuffled rather than the items, so the shared list's order is left
    			// unchanged.
    			List<Integer> list3 = new ArrayList<Integer>(list2.items.size());
    			for (int i = 0; i < list2.items.size(); ++i) {
    				list3.add(i);
    			}
    			if (list2.selectionMode == SelectionMode.RANDOM) {
    				Collections.shuffle(list3);
    			}
    			for (int index : list3) {

    				PromotionItem item = list2.items.get(index);

    				if (!PackageUtil.isInstalled(context, item.packageName, 0)) {
    					IconAd nativeAd = new IconAd();
    					nativeAd.packageName = item.packageName;
    					nativeAd.title = item.name;
    					// With no img value, the URL is built by appending the package name and
    					// .png to a fixed static path.
    					nativeAd.imageUrl = item.imageUrl != null ?
    							item.imageUrl :
    								"https://www.briralix.example/static/" + item.packageName +
    								".png";
    					nativeAd.onClick = new IconAdClickHandler(
    							list2, context, item, nativeAd, source, "iconad");
    					list.add(nativeAd);
    				}
    				// Stops at the first uninstalled package, so at most one ad is ever built and
    				// later items are not checked.
    				if (list.size() > 0) {
    					break;
    				}
    			}
			}
		}
		
        if (list.isEmpty()) {
        	setVisibility(GONE);
        } else {
            final IconAd ad = list.get(0);

            final Animation animation =
                    AnimationUtils.loadAnimation(getContext(), R.anim.wiggle_icon_anim);
            // Each time a wiggle ends, the next one is scheduled, which forms a loop with a
            // five-second gap.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    scheduleWiggle(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            scheduleWiggle(animation);

            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.IconAdUnit);
            // Falls back to 48dp converted to pixels when adIconDimension is not set.
            int dimens = a.getDimensionPixelSize(R.styleable.IconAdUnit_adIconDimension, DisplayUtil.dpToPx(48.0f));
            a.recycle();

            final ImageView icon = new ImageView(getContext());
            LayoutParams p = new LayoutParams(dimens, dimens);
            p.addRule(CENTER_IN_PARENT);

            if (isInEditMode()) {
                icon.setImageResource(android.R.drawable.sym_def_app_icon);
            } else {
            	final String imageUrl = ad.imageUrl;
            	// A null bitmap means the load failed, so the whole unit is hidden rather than
            	// showing an empty frame.
            	ImageLoader.getInstance().load(icon, imageUrl, new Callback() {
					
					@Override
					public void onResult(Object result) {
						Bitmap bitmap = (Bitmap) result;
						if (bitmap == null) {
							IconAdUnit.this.setVisibility(GONE);
						}
					}
				});
            }
            
            // The listener sits on the whole layout, so a tap anywhere in it triggers the ad, not
            // only a tap on the icon.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { ad.onClick.run(); }
            });

            addView(icon, p);
        }
    }

    /**
     * Runs 5000 ms later. If the view is not shown at that moment, the animation is not started,
     * no end callback fires, and the wiggle loop stops for good.
     */
    private void scheduleWiggle(final Animation wiggle) {
        UiUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShown()) {
                    startAnimation(wiggle);
                }
            }
        }, 5 * 1000);
    }

}
