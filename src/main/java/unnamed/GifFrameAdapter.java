/*
 * Supplies one animated preview cell for each drawable id in the list it is given, and uses the
 * position as the item id. Each cell is square, as tall as the parent list, and is built new on
 * every call; convertView is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * The effect previews of the editor's list, one cell each.
 */
public final class GifFrameAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> drawableIds;

    public GifFrameAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GifImageView view = new GifImageView(context);
        // The parent must already have a height. HorizontalListView calls getView from onLayout,
        // when its height is known, and then measures each child to this width.
        int size = parent.getHeight();
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(drawableIds.get(position));
        return view;
    }
}
