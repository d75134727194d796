/*
 * Turns either a single brightness/contrast pair or per-channel offsets and scales into a 4x5
 * color matrix that scales each RGB channel about 127 and passes alpha through.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.ColorMatrix;

/**
 * Adjustments to color levels of a bitmap.
 */
public final class ColorLevels {
	public float brightness = 0;
	public float contrast = 1;
	public float offsets[];
	public float scales[];

	public final void toColorMatrix(ColorMatrix m) {
		float mat[];
		if (offsets == null) {
			// Scaling is centred on 127, so with brightness 0 and contrast 2 offs is -127 and 127
			// still maps to 127.
			float offs = (255 * brightness) + 127 - (contrast * 127);
			mat = new float[] { contrast, 0, 0, 0, offs, 0, contrast, 0, 0,
					offs, 0, 0, contrast, 0, offs, 0, 0, 0, 1, 0, };
		} else {
			float offs[] = new float[3];
			for (int i = 0; i < 3; i++) {
				offs[i] = (255 * offsets[i]) + 127 - (scales[i] * 127);
			}
			mat = new float[] { scales[0], 0, 0, 0, offs[0], 0, scales[1], 0,
					0, offs[1], 0, 0, scales[2], 0, offs[2], 0, 0, 0, 1, 0, };
		}

		m.set(mat);
	}
}
