/*
 * analyze samples the bitmap into one intensity histogram and three channel histograms (red, green
 * and blue from the packed ARGB int). computeLevels then turns each histogram into an offset/scale
 * pair, and the pairs are stored in a new ColorLevels that toColorMatrix can apply. The histogram
 * arrays are reused and zeroed on each call.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;

import java.util.Arrays;

/**
 * Computes color levels of a bitmap from its histograms.
 */
public final class HistogramLevels {

	int histogram[] = new int[256];
	int channelHistograms[][] = new int[3][256];

	ColorLevels levels;

	private float offset, scale;

	private static LevelRange computeLevels(int histo[]) {
		int cumulative[] = new int[256];
		int total = 0;
		for (int i = 0; i < histo.length; i++) {
			total += histo[i];
			cumulative[i] = total;
		}
		// levels at the 3rd and 97th percentile
		int low = Arrays.binarySearch(cumulative, (total * 3) / 100);
		// A negative result encodes the insertion point, the first bucket whose cumulative count
		// exceeds the target.
		if (low < 0) {
			low = -(low + 1);
		}
		int high = Arrays.binarySearch(cumulative, (total * 97) / 100);
		if (high < 0) {
			high = -(high + 1);
		}
		// Moving one past the 97th percentile and forcing high above low keeps the divisor at
		// least 1, even for an empty or single-valued histogram.
		high++;
		if (high <= low)
			high = low + 1;

		LevelRange range = new LevelRange();

		// With low 20 and high 230, scale is about 1.21 and offset about 0.01, so through
		// ColorLevels 20 maps to about 0 and 230 to about 255.
		range.offset = (127f - low) / (high - low) - 0.5f;
		range.scale = 255 / (float) (high - low);

		return range;
	}

	public final void analyze(Bitmap source) {
		BitmapPool pool = BitmapPool.getInstance();

		int width = source.getWidth();
		int height = source.getHeight();

		int pixels[] = pool.getIntArray(width * height);

		source.getPixels(pixels, 0, width, 0, 0, width, height);

		Arrays.fill(histogram, 0);
		for (int[] channelHistogram : channelHistograms)
			Arrays.fill(channelHistogram, 0);

		// Only every fourth column of every fourth row is counted, one pixel in sixteen.
		for (int i = 0; i < height; i += 4) {
			int r = i * width;
			int end = r + width;
			for (; r < end; r += 4) {
				int intensity = (((pixels[r]) & 0xff)
						+ ((pixels[r] >> 8) & 0xff) + ((pixels[r] >> 16) & 0xff))
						/ 3;

				histogram[intensity]++;

				channelHistograms[0][(pixels[r] >> 16) & 0xff]++;
				channelHistograms[1][(pixels[r] >> 8) & 0xff]++;
				channelHistograms[2][(pixels[r]) & 0xff]++;
			}
		}

		LevelRange range = HistogramLevels.computeLevels(histogram);

		offset = range.offset;
		scale = range.scale;

		levels = new ColorLevels();
		levels.brightness = range.offset;
		levels.contrast = range.scale;
		levels.offsets = new float[3];
		levels.scales = new float[3];
		for (int i = 0; i < 3; i++) {
			range = HistogramLevels.computeLevels(channelHistograms[i]);
			levels.offsets[i] = range.offset;
			levels.scales[i] = range.scale;
		}

		pool.freeIntArray(pixels);
	}
}
