package items;

/**
 * An item with its place in a list.
 */
public class SortableItem {
    public int order;
}
