/*
 * One promoted app parsed from configuration; the image, link and overlay may be null.
 */
package com.zalnonex.ads;

final class PromotionItem {
	String name;
	String packageName;
	String imageUrl;
	String href;
	String overlay;
}
