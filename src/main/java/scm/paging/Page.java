package scm.paging;

import java.util.ArrayList;
import java.util.List;

/** One loaded page: its items, and whether it is the last. */
public final class Page {
    public final List items = new ArrayList();
    public boolean finished;
}
