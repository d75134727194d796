/*
 * Shows each effect applied to the source bitmap, rendering rows one at a time in the background.
 * getView resets a row and pushes an EffectJob, and startNextTask turns the newest still-valid job
 * into an ApplyEffectTask. When that task finishes it clears currentTask and calls startNextTask
 * again, so at most one effect runs at a time. Rows recycled before their job runs are detected by
 * comparing the holder's position with the job's, and their jobs are dropped.
 */
package com.appspot.swisscodemonkeys.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cmn.BackgroundTask;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.image.effects.ImageEffect;
import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that is able to display a list of effects applied to a bitmap.
 */
public class EffectGalleryAdapter extends BaseAdapter {

  public final Context context;
  public List items;

  /**
   * The single task allowed to run; ApplyEffectTask compares itself against this by identity, and
   * startNextTask only launches a new one while it is null.
   */
  BackgroundTask currentTask;

  public Bitmap overlayBitmap;

  public final ViewResourceIds ids;

  public Bitmap sourceBitmap;

  private DrawableProvider placeholder;

  /**
   * Used as a stack: getView pushes and startNextTask pops from the end, so the most recently
   * requested row renders first.
   */
  private final List pendingJobs = new ArrayList();

  public EffectGalleryAdapter(Context context) {
    this(context, new ViewResourceIds());
  }

  private EffectGalleryAdapter(Context context, ViewResourceIds viewResourceIds) {
    this.context = context;
    this.ids = viewResourceIds;
  }

  /**
   * Example: jobs for positions 3, 4 and 5 are queued while scrolling, and the holder of job 5 has
   * since been reused for row 9; popping job 5 finds holder.position 9, not 5, so it is discarded
   * and job 4 is tried next.
   */
  final void startNextTask() {
    if (this.currentTask == null) {
      EffectJob job = null;
      while (pendingJobs.size() > 0) {
        EffectJob candidate = (EffectJob) pendingJobs.remove(pendingJobs.size() - 1);
        if (candidate.holder.position == candidate.position) {
          job = candidate;
          break;
        }
      }
      if (job != null) {
        currentTask = new ApplyEffectTask(this, job.effect, job.bitmap, job.holder, job.position);
        currentTask.executeOnExecutor(BackgroundTask.DEFAULT_EXECUTOR, new Void[0]);
      }
    }
  }

  /**
   * Items are effects or names of ImageEffects' constants; a name is replaced by its effect the
   * first time it is needed.
   */
  public final ImageEffect getEffect(int position) {
    Object item = items.get(position);
    if (item instanceof String) {
      item = ImageEffects.createEffect((String) item);
      // items must therefore be a list that supports set().
      items.set(position, item);
    }
    return (ImageEffect) item;
  }

  /**
   * Dropping the reference makes any still-running task discard its result on completion, since it
   * no longer matches currentTask.
   */
  public final void clear() {
    pendingJobs.clear();
    currentTask = null;
  }

  public int getCount() {
    // Nothing is shown until both the effect list and the source image are set.
    if (items != null && sourceBitmap != null) {
      return items.size();
    }
    return 0;
  }

  public Object getItem(int position) {
    return getEffect(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ItemViewHolder holder;
    if (convertView == null) {
      View view = LayoutInflater.from(context).inflate(ids.itemLayoutId, null);
      holder = new ItemViewHolder();
      holder.view = view;
      holder.titleView = (TextView) view.findViewById(ids.titleViewId);
      holder.imageView = (ImageView) view.findViewById(ids.imageViewId);
      holder.overlayView = (ImageView) view.findViewById(ids.overlayViewId);
      view.setTag(holder);
    } else {
      holder = (ItemViewHolder) convertView.getTag();
    }
    // Set before queuing, so that any job made earlier for this recycled holder with another
    // position is then seen as stale.
    holder.position = position;
    ImageEffect effect = getEffect(position);
    holder.titleView.setText(ImageEffects.getLocalizedName(context, effect.getName()));
    if (placeholder != null) {
      holder.overlayView.setImageDrawable(placeholder.getOverlayDrawable());
    }
    // The previous effect image belongs to the pool; it is freed and cleared so the row stays
    // blank until its new job finishes.
    Drawable currentDrawable = holder.imageView.getDrawable();
    if (currentDrawable instanceof BitmapDrawable) {
      BitmapPool.getInstance().freeBitmap(((BitmapDrawable) currentDrawable).getBitmap());
    }
    holder.imageView.setImageBitmap(null);

    // Add a job to the queue doing the actual effect application and start it if it isn't
    // already running.
    pendingJobs.add(new EffectJob(effect, sourceBitmap, holder, position));
    startNextTask();

    return holder.view;
  }

  static final String TAG = EffectGalleryAdapter.class.getSimpleName();
}
