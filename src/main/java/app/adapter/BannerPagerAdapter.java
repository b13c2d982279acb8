/*
 * Supplies banner images to a ViewPager as a carousel that seems endless. getCount reports a large
 * fixed page count, instantiateItem maps each page to an image by modulo, and getStartPosition
 * picks a middle page that lines up with the first image, so the user can swipe either way.
 * createImageView builds each view, has Universal Image Loader fetch the picture, and keeps views
 * keyed by normalized URL. On the "home" page type, images are cropped to fill and get click
 * listeners; on other types they are fitted inside.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrinex.activity.WebActivity;

import java.util.HashMap;
import java.util.List;

import utils.ListUtils;
import utils.PhoneValidator;

/**
 * 轮播横幅图片
 */
public class BannerPagerAdapter extends PagerAdapter {

	Activity activity;
	Intent webIntent;
	private List<String> imageUrls;
	private HashMap<String, ImageView> imageCache = null;
	private String pageType = "";
	/**
	 * Stored exactly as passed, without the null-to-empty step applied to imageUrls.
	 */
	List<String> extraItems;
	private DisplayImageOptions displayOptions = null;

	public BannerPagerAdapter(String pageType, Activity activity, List<String> imageUrls, List<String> extraItems, DisplayImageOptions displayOptions) {
		this.activity = activity;
		this.displayOptions = displayOptions;
		// getCount calls isEmpty on this list with no null check, so it depends on this step.
		this.imageUrls = ListUtils.nullToEmpty(imageUrls);
		imageCache = new HashMap<String, ImageView>();
		this.extraItems = extraItems;
		this.pageType = pageType;
		webIntent = new Intent(this.activity, WebActivity.class);
	}

	/**
	 * Reuses a cached view only when it has no parent. Otherwise it builds a new one, because a
	 * View can be attached to only one container. With a single image, for example, every page
	 * maps to the same URL, and neighbouring pages each need their own view.
	 */
	private ImageView createImageView(String imgUrl) {
		String url = PhoneValidator.normalizeUrl(imgUrl);
		ImageView imageView = imageCache.get(url);
		if (imageView != null) {
			if (imageView.getParent() != null) {
				imageCache.remove(imageView);
				imageView = null;
			}
		}
		if (imageView == null) {
			imageView = new ImageView(activity);
			if ("home".equals(pageType)) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			// The image loads asynchronously, so the view is returned before the picture has
			// arrived.
			ImageLoader.getInstance().displayImage(PhoneValidator.normalizeUrl(url), imageView, displayOptions);
			if (imageCache != null) {
				imageCache.put(url, imageView);
			}
			imageView.setTag(url);
		}
		return imageView;
	}

	@Override
	public int getCount() {
		// A fixed large count that makes looping paging possible. Positions are wrapped modulo the
		// number of images; with no images there are no pages.
		return imageUrls.isEmpty() ? 0 : 1000;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int page) {

		// Only asked for while there are images, as getCount is 0 otherwise.
		int position = page % ListUtils.sizeOf(imageUrls);
		// page is reduced to an index into imageUrls, so page 7 with three images shows image 1.
		ImageView imageView = createImageView(imageUrls.get(position));
		if ("home".equals(pageType)) {
			imageView.setOnClickListener(new WebUrlClickListener(this, position));
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in imageCache after removal, so a later createImageView call for the same
		// URL can reuse it once it is detached.
		container.removeView((View) object);
	}

	/**
	 * 计算中间开始位置
	 */
	public int getStartPosition() {
		int startPos = 500;
		int itemCount = ListUtils.sizeOf(imageUrls);
		if (itemCount == 0) {
			return 0;
		}
		// Rounds 500 down to a multiple of the image count so the start page shows image 0. With
		// three images, 500 % 3 is 2, giving page 498, which maps to index 0.
		return startPos - startPos % itemCount;
	}

}
