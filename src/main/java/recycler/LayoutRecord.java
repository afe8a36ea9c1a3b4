package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pending layout pass of a RecyclerView: immediate passes first, then the faster, then the
 * nearer.
 */
public class LayoutRecord {
    public RecyclerView recyclerView;
    public boolean immediate;
    public int velocity;
    public int distance;
}
