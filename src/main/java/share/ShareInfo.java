package share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One app the share sheet offers: either an allowed app that the program builds its own intent for
 * (its package), or any other app that takes a plain text share (what the system resolved).
 */
public class ShareInfo {

    private final PackageInfo customTarget;
    private final ResolveInfo resolveInfo;

    public ShareInfo(PackageInfo customTarget) {
        this.customTarget = customTarget;
        this.resolveInfo = null;
    }

    public ShareInfo(ResolveInfo resolveInfo) {
        this.customTarget = null;
        this.resolveInfo = resolveInfo;
    }

    public PackageInfo getCustomTarget() {
        return customTarget;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public String getPackageName() {
        return customTarget != null ? customTarget.packageName : resolveInfo.activityInfo.packageName;
    }

    public CharSequence getLabel(Context context) {
        return customTarget != null
                ? customTarget.applicationInfo.loadLabel(context.getPackageManager())
                : resolveInfo.loadLabel(context.getPackageManager());
    }

    public Drawable getIcon(Context context) {
        return customTarget != null
                ? customTarget.applicationInfo.loadIcon(context.getPackageManager())
                : resolveInfo.loadIcon(context.getPackageManager());
    }
}
