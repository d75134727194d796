/*
 * Pools released objects behind soft references so the garbage collector may reclaim them, and
 * hands one back when a subclass's matches hook accepts a request. Both acquire and release prune
 * entries whose referent is gone or that isReusable rejects, and clear calls onRelease on each
 * still-live object before emptying the list.
 */
package com.appspot.swisscodemonkeys.image;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A pool of soft-referenced objects. Override {@link #matches(Object, int, int, int)} to decide whether a pooled
 * object fits a request.
 */
@SuppressWarnings("unchecked")
public abstract class SoftObjectPool {
	private final List entries = new ArrayList();
	
	public final int size() {
		return entries.size();
	}

	/**
	 * Returns the first live, reusable entry that matches, in list order, and removes it from the
	 * pool, or null when none does.
	 */
	public final Object acquire(final int width, final int height, final int config) {
		Object object = null;
		for (final Iterator iter = entries.iterator(); iter.hasNext();) {
			final SoftReference ref = (SoftReference)iter.next();
			object = ref.get();
			if (object != null && isReusable(object)) {
				if (matches(object, width, height, config)) {
					iter.remove();
					break;
				}
			} else {
				iter.remove();
			}

			// Reset so a live entry that did not match is not returned when the loop runs out.
			object = null;
		}

		return object;
	}

	public void onRelease(Object object) {}

	public boolean matches(final Object object, final int size) {
		return false;
	}
	
	/**
	 * By default height and config are ignored, and the width-only check, which returns false,
	 * decides.
	 */
	public boolean matches(final Object object, final int width, final int height, final int config) {
		return matches(object, width);
	}
	
	public final void clear() {
		for (final Iterator iter = entries.iterator(); iter.hasNext();) {
			final SoftReference ref = (SoftReference)iter.next();
			Object object = ref.get();
			if (object != null) {
				onRelease(object);
			}
		}
		entries.clear();
	}
	
	public boolean isReusable(final Object object) { return true; }

	/**
	 * Returns false only when this same instance is already pooled; an object that isReusable
	 * rejects is not added but still yields true.
	 */
	public final boolean release(final Object object) {
		boolean result = true;
		if (isReusable(object)) {
			for (final Iterator iter = entries.iterator(); iter.hasNext();) {
				final SoftReference ref = (SoftReference)iter.next();
				final Object cachedObject = ref.get();
				if (cachedObject == null || !isReusable(cachedObject)) {
					iter.remove();
				}
				else {
					if (cachedObject == object) {
						return false;
					}
				}
			}

			// At 40 entries the whole list is emptied before adding, so it never holds more than
			// 40.
			if (entries.size() >= 40) {
				entries.clear();
			}
			entries.add(new SoftReference(object));
			result = true;
		}
		return result;
	}
}
