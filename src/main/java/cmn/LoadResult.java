package cmn;

/** What DataLoader fetched: the body, or null when the load failed. */
public final class LoadResult {
    public final byte[] data;

    LoadResult(byte[] data) {
        this.data = data;
    }
}
