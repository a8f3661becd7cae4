/*
 * Backs a flat list of CacheEntry rows, held in the activity's items list. Each row shows the
 * entry's package name, its formatted size and an icon loaded from its path. Views are recycled
 * through a ChildViewHolder stored in the view tag. Text colors come from ColorManager on every
 * bind.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ViewMarginsUtil;
import base.util.format.FormatUtils;
import com.manager.loader.ColorManager;
import lanbetra.toolbox.full.command.ApkFileScanner;
import lanbetra.toolbox.full.command.ThumbnailScanner;

import clean.booster.phone.R;

class CleanAdapter extends BaseAdapter {
    /**
     * Owner of both the data list and the helpers used in getView: inflater, context and image
     * loading.
     */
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
        // The position serves as the id, so ids shift when an earlier row is removed.
        return i;
    }

    /**
     * Indexes at or beyond the current size are ignored; otherwise the entry is removed from the
     * activity's list and the view is refreshed.
     */
    public void removeItem(int i) {
        if (this.activity.items.size() > i) {
            this.activity.items.remove(i);
            notifyDataSetChanged();
        }
    }

    /**
     * Reads the activity's list directly, without taking AClean.lock as getView does.
     */
    public CacheEntry getItemAt(int i) {
        return this.activity.items.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            // Inflated with a null parent and no attach; the adapter view adds the returned row
            // itself.
            view = this.activity.getInflater().inflate(R.layout.bd, null, false);
            holder = new ChildViewHolder(this.activity);
            holder.icon = (ImageView) view.findViewById(R.id.gt);
            holder.title = (TextView) view.findViewById(R.id.ud);
            holder.subtitle = (TextView) view.findViewById(R.id.uc);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the lookups are skipped.
            holder = (ChildViewHolder) view.getTag();
        }
        CacheEntry item;
        // Reading under AClean.lock keeps this access in step with other code that locks the same
        // list.
        synchronized (AClean.lock) {
            item = this.activity.items.get(i);
        }
        // Colors are set on every bind, not only at inflation, so recycled rows pick up the
        // current ColorManager values.
        holder.title.setTextColor(ColorManager.getInstance().getColor(R.color.ev));
        holder.subtitle.setTextColor(ColorManager.getInstance().getColor(R.color.eu));
        holder.title.setText(item.getPackageName());
        holder.subtitle.setText(FormatUtils.formatSize(this.activity.getContext(), item.getSize()));
        // Thumbnail entries pass a fallback drawable, while every other label, APK files included,
        // passes the default icon id.
        if (ThumbnailScanner.TYPE.equals(item.getLabel())) {
            this.activity.loadImage(holder.icon, item.getPath(), R.drawable.ka, null);
        } else if (ApkFileScanner.TAG.equals(item.getLabel())) {
            this.activity.loadImage(holder.icon, item.getPath(), ViewMarginsUtil.getDefaultIconId(), null);
        } else {
            this.activity.loadImage(holder.icon, item.getPath(), ViewMarginsUtil.getDefaultIconId(), null);
        }
        return view;
    }
}
