package scm.paging;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cmn.BackgroundTask;

/**
 * An adapter that loads its items page by page, off the main thread, as the list nears its end.
 * Until the last page has loaded, one more row follows the items: the loading row while a page
 * loads, or the error row when the last load failed.
 */
public abstract class EndlessAdapter extends BaseAdapter {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ERROR = 2;

    private final Activity activity;
    protected int loadingLayout;
    public BackgroundTask loadTask;
    public int page;
    public final LoadedItems items;
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Loads the next page while the last rows come into view.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && rowType(totalItemCount - 1) == LOADING) {
                loadMore();
            }
        }
    };

    protected EndlessAdapter(Activity activity, LoadedItems items) {
        this.activity = activity;
        this.items = items;
    }

    protected abstract View createItemView(Activity activity);

    /** Runs off the main thread; a RuntimeException makes the error row show. */
    protected abstract Page loadPage();

    protected abstract void bindView(View view, Object item);

    protected abstract View createErrorView(Activity activity);

    private boolean finished() {
        return items.lastResult instanceof Page && ((Page) items.lastResult).finished;
    }

    private int rowType(int position) {
        if (position < items.list.size()) {
            return ITEM;
        }
        return items.lastResult instanceof RuntimeException ? ERROR : LOADING;
    }

    /** Starts loading the next page, unless a load runs or the last page is in. */
    public void loadMore() {
        if (loadTask != null || finished()) {
            return;
        }
        if (items.lastResult instanceof RuntimeException) {
            items.lastResult = null;
            notifyDataSetChanged();
        }
        loadTask = new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                try {
                    return loadPage();
                } catch (RuntimeException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                loadTask = null;
                if (result instanceof Page) {
                    items.list.addAll(((Page) result).items);
                    page++;
                }
                items.lastResult = result;
                notifyDataSetChanged();
            }
        };
        loadTask.execute();
    }

    @Override
    public int getCount() {
        return items.list.size() + (finished() ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        return position < items.list.size() ? items.list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return rowType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return rowType(position) == ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (rowType(position)) {
            case ITEM:
                View view = convertView != null ? convertView : createItemView(activity);
                bindView(view, items.list.get(position));
                return view;
            case ERROR:
                return convertView != null ? convertView : createErrorView(activity);
            default:
                loadMore();
                return convertView != null ? convertView : activity.getLayoutInflater().inflate(loadingLayout, parent, false);
        }
    }
}
