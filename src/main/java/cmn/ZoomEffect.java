package cmn;

/** The item click listener of HorizontalListView. */
public interface ZoomEffect {
    void onItemClick(int position);
}
