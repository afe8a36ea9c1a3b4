package app.quiz;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.Comparator;

import items.SortableItem;
import recycler.LayoutRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comparator whose ordering depends on its kind:
 * - 0 compares country JSON objects by lower-cased country name.
 * - 1 compares Long values in ascending order.
 * - 2 compares views by their top position.
 * - 3 compares sortable items by their order.
 * - 4 compares layout records: records without a RecyclerView last, immediate ones first,
 *   then by descending velocity and ascending distance.
 * - Any other kind compares views by descending z value.
 */
public final class SortingComparator implements Comparator {
    /**
     * Shared instance for kind 1.
     */
    public static final SortingComparator ascending = new SortingComparator(1);
    public final int kind;


    public SortingComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                JSONObject obj1 = (JSONObject)first;
                JSONObject obj2 = (JSONObject)second;
                int res = 0;

                try {
                    // A missing country_name makes the pair compare equal. Lower-casing uses the
                    // default locale.
                    res = obj1.getString("country_name").toLowerCase().compareTo(obj2.getString("country_name").toLowerCase());
                } catch (JSONException e) {
                }

                return res;

            case 1:
                Long left = (Long)first;
                Long right = (Long)second;
                // Long.compare avoids the overflow that subtracting two longs into an int result
                // would risk.
                return Long.compare(left, right);

            case 2:
                View view1 = (View)first;
                View view2 = (View)second;
                return view1.getTop() - view2.getTop();
            case 3:
                SortableItem item1 = (SortableItem)first;
                SortableItem item2 = (SortableItem)second;
                return item1.order - item2.order;
            case 4:
                LayoutRecord record1 = (LayoutRecord)first;
                LayoutRecord record2 = (LayoutRecord)second;
                // When exactly one record lacks a RecyclerView, that record sorts last.
                if ((record1.recyclerView == null) != (record2.recyclerView == null)) {
                    return record1.recyclerView == null ? 1 : -1;
                } else if (record1.immediate == record2.immediate) {
                    // Higher velocity first; when velocities match, shorter distance first.
                    int diff = record2.velocity - record1.velocity;
                    if (diff != 0) {
                        return diff;
                    } else {
                        return record1.distance - record2.distance;
                    }
                } else {
                    return record1.immediate ? -1 : 1;
                }
            default:
                final float z1 = ViewCompat.getZ((View) first);
                final float z2 = ViewCompat.getZ((View) second);
                // Highest z first. NaN compares equal to every value.
                return z1 > z2 ? -1 : (z1 < z2 ? 1 : 0);
        }
    }

}
