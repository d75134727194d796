package scm.paging;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the pages loaded so far, and what the last load gave: its Page, or the
 * RuntimeException that it failed with; null before the first load.
 */
public final class LoadedItems {
    public Object lastResult;
    public final List list = new ArrayList();
}
