package lanbetra.toolbox.full.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ViewMarginsUtil;
import base.util.format.FormatUtils;
import com.manager.loader.ColorManager;
import lanbetra.toolbox.full.command.CacheFileScanner;
import lanbetra.toolbox.full.command.FileCommand;

import clean.booster.phone.R;

/**
 * A flat list over the activity's items; every element must be a CacheEntry, or the casts below
 * throw.
 */
class CleanAdapter extends BaseAdapter {
    final AClean activity;

    CleanAdapter(AClean cleanActivity) {
        this.activity = cleanActivity;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public int getCount() {
        return this.activity.items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * An index at or past the end is ignored and triggers no refresh.
     */
    public void removeItem(int i) {
        if (this.activity.items.size() > i) {
            this.activity.items.remove(i);
            notifyDataSetChanged();
        }
    }

    public CacheEntry getItemAt(int i) {
        return (CacheEntry) this.activity.items.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CleanViewHolder2 cleanViewHolder2;
        // A new row is inflated and its holder tagged on it; recycled rows reuse that holder.
        if (view == null) {
            view = this.activity.getInflater().inflate(R.layout.bd, null, false);
            cleanViewHolder2 = new CleanViewHolder2(this.activity);
            cleanViewHolder2.icon = (ImageView) view.findViewById(R.id.gt);
            cleanViewHolder2.title = (TextView) view.findViewById(R.id.ud);
            cleanViewHolder2.subtitle = (TextView) view.findViewById(R.id.uc);
            view.setTag(cleanViewHolder2);
        } else {
            cleanViewHolder2 = (CleanViewHolder2) view.getTag();
        }
        CacheEntry item;
        // Only the read from items holds AClean.lock; the row views are filled after the lock is
        // released.
        synchronized (AClean.lock) {
            item = (CacheEntry) this.activity.items.get(i);
        }
        cleanViewHolder2.title.setTextColor(ColorManager.getInstance().getColor(R.color.ev));
        cleanViewHolder2.subtitle.setTextColor(ColorManager.getInstance().getColor(R.color.eu));
        cleanViewHolder2.title.setText(item.getPackageName());
        cleanViewHolder2.subtitle.setText(FormatUtils.formatSize(this.activity.getContext(), item.getSize()));
        // File entries pass a fallback drawable, while every other label, including cache files,
        // passes the image size.
        if (FileCommand.TYPE.equals(item.getLabel())) {
            this.activity.loadImage(cleanViewHolder2.icon, item.getPath(), R.drawable.ka, null);
        } else if (CacheFileScanner.TAG.equals(item.getLabel())) {
            this.activity.loadImage(cleanViewHolder2.icon, item.getPath(), ViewMarginsUtil.getDefaultIconId(), null);
        } else {
            this.activity.loadImage(cleanViewHolder2.icon, item.getPath(), ViewMarginsUtil.getDefaultIconId(), null);
        }
        return view;
    }
}
