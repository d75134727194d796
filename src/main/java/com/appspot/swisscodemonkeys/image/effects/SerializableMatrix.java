/*
 * Makes an Android Matrix serializable: writeObject stores its nine values as one float array, and
 * readObject restores them with setValues, so both sides depend on that layout.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SerializableMatrix extends Matrix implements Serializable {
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		float v[] = (float[]) in.readObject();
		setValues(v);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		float v[] = new float[9];
		getValues(v);
		out.writeObject(v);
	}
}
